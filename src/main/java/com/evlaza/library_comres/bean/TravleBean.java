package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Travel product. All values are text: Area is "region|place", CreateTime "/Date(ms)/", Tel and
 * Fax "0" when unknown.
 */
public class TravleBean implements Serializable {
    public String Sid;
    public String Prodid;
    public String Title;
    public String ImgPath;
    public String Area;
    public String CreateTime;
    public String Tel;
    public String Fax;
    public String Address;
}
