package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Travel shop reply: rm the recommended items, current the items of the current section, Info the
 * list page.
 */
public class TravleAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public List<TravleBean> rm;
    public List<TravleBean> current;
    public List<TravleBean> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
