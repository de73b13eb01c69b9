package com.evlaza.library_comres.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tracking record of a parcel: carrier code com, waybill number nu and the steps in data.
 */
public class WuLiuListBean implements Serializable {
    public String com;
    public String nu;
    public List<WuLiuBean> data;
}
