package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * A finished sign-in activity; AvtivityID is the ID of its SignRuleBean.
 */
public class SignFinishBean implements Serializable {
    public String AvtivityID;
}
