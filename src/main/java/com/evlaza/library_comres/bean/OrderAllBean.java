package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Pre-order reply; Info is the order generated from the cart.
 */
public class OrderAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public OrderListBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
