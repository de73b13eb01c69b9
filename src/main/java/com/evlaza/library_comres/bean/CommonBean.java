package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Reply shared by most write calls. Besides Code and Mess it may carry ID (register), ShopID and
 * Name (card pay) or Money (discount code); absent keys stay null.
 */
public class CommonBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public String ID;
    public String ShopID;
    public String Name;
    public String Money;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
