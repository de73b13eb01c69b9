package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * One call-log entry: the cached contact name (may be null) and the number.
 */
public class MobileBean implements Serializable {
    private String name;
    private String phone;

    public MobileBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
