package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Start picture reply; pic is the picture URL, null when absent.
 */
public class StartGetPicBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public String pic;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
