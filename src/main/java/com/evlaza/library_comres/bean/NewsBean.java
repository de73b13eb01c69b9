package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * Headline entry; CreateTime is the server date text "/Date(ms)/".
 */
public class NewsBean implements Serializable {
    public String Title;
    public String Pic;
    public String Url;
    public String CreateTime;
}
