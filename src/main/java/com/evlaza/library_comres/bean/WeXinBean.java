package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The bound WeChat account: nickname and avatar URL.
 */
public class WeXinBean implements Serializable {
    public String Name;
    public String Profile_image_url;
}
