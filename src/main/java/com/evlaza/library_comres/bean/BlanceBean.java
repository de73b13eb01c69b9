package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * User info reply: the login user, the agent (shop), the number attribution and the bound Taobao,
 * QQ and WeChat accounts. Any of them may be null.
 */
public class BlanceBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public LoginBean User;
    public ShopInfoBean Agent;
    public AttributionBean Attribution;
    public TaobaoBean Taobao;
    public QQBean QQ;
    public WeXinBean Wechat;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
