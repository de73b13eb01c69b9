/*
 * Serializable ad entry that can be shown as a display item. Every field is public except Text,
 * which goes through getText and setText.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;

import java.io.Serializable;

public class AdvBean implements Serializable, DisplayItemable {

    public String Agentid;
    public String DataStatus;
    public String Grade;
    public String ID;
    public String Logo;
    public String Type;
    private String Text;
    public String Url;
    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
