package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;

import java.io.Serializable;
import java.util.List;

/**
 * A banner row of a delegate list: its pages in data, the page last shown in curpos (0 at first)
 * and the row type, 0 for the banner row.
 */
public class BannerAllBean implements Serializable, DisplayItemable {
    public List<AdvBean> data;
    public int curpos;
    public int type;
}
