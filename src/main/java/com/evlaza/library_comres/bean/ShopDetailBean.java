package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Url is the goods page to open; IsPay tells whether the shop pays back (false when absent).
 */
public class ShopDetailBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public String Url;
    public boolean IsPay;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
