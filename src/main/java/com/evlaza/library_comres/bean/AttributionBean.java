package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Home location of a phone number: province, city and operator. Phone is filled by the app from
 * the login number.
 */
public class AttributionBean implements Serializable {

    public String Province;
    public String City;
    public String Operator;
    private String Phone;

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
