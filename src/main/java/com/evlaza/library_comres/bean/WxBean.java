package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * WeChat pay reply. The strings go unchanged into the PayReq: OrderNum as prepayId, Nostr as
 * nonceStr, Time as timeStamp.
 */
public class WxBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public String OrderNum;
    public String Nostr;
    public String Time;
    public String Sign;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
