package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Sign-in rule; Grade is its level as text ("2" to "6").
 */
public class SignRuleBean implements Serializable {
    public String ID;
    public String Grade;
}
