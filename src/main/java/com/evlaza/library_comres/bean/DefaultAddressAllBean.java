package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Reply to an address update, carrying the address that is now the default.
 */
public class DefaultAddressAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public AddressBean Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
