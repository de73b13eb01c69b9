package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Notice entry. An empty Url means the article page is opened by ID; CreateTime is "/Date(ms)/".
 */
public class MessageBean implements Serializable {
    public String ID;
    public String Title;
    public String Pic;
    public String Url;
    public String CreateTime;
}
