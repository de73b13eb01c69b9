/*
 * Serializable banner entry for display lists, built from a URL and an ad type. ColorSystem and
 * Url go through accessors, while the counters, status and ids are public.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;

import java.io.Serializable;

public class DialBannerBean implements Serializable, DisplayItemable {

    private String Url;
    public int AdType;
    private int ColorSystem;
    public int HitsCount;
    public int ShowCount;
    public boolean DataStatus;
    public String Path;
    public String CreateTime;
    public String ID;
    public String ParentId;

    public int getColorSystem() {
        return ColorSystem;
    }

    public void setColorSystem(int colorSystem) {
        ColorSystem = colorSystem;
    }

    /**
     * Sets only Url and AdType. Every other field keeps its default of 0, false or null until
     * something assigns it.
     */
    public DialBannerBean(String Url,int AdType)
    {
        this.Url = Url;
        this.AdType = AdType;
    }
    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
