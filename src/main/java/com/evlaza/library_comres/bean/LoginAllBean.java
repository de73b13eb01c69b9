/*
 * Login reply that pairs a LoginBean user and a ShopInfoBean shop with Code and Mess, which back
 * the response-result interface.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;
import com.telrotro.andbase.http.IResponseResult;

public class LoginAllBean implements IResponseResult, DisplayItemable {

    public int Code;
    public String Mess;
    public LoginBean User;
    public ShopInfoBean Shop;


    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
