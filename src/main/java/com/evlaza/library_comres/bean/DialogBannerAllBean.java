package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Banner list reply; Info is null when the key is missing.
 */
public class DialogBannerAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public List<DialBannerBean> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
