package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Phone category tab, passed between screens as an Intent extra.
 */
public class PhoneCatoryBean implements Serializable {
    public String name;

    public PhoneCatoryBean(String name) {
        this.name = name;
    }
}
