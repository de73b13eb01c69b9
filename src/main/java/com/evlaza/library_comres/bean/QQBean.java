package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The bound QQ account: nickname and avatar URL.
 */
public class QQBean implements Serializable {
    public String Name;
    public String Profile_image_url;
}
