package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Logistics reply; Info is the tracking record.
 */
public class WuLiuAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public WuLiuListBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
