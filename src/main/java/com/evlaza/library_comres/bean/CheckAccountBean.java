/*
 * Account-check reply that pairs an AttributionBean with Code and a message, which it reports
 * through the response-result interface.
 */
package com.evlaza.library_comres.bean;

import android.text.TextUtils;

import com.telrotro.andbase.DisplayItemable;
import com.telrotro.andbase.http.IResponseResult;

public class CheckAccountBean implements IResponseResult, DisplayItemable {

    public int Code;
    public String Info;
    public String Mess;
    public AttributionBean Attribution;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        // Prefers Mess. When Mess is null or empty, Info is returned instead, even if Info is null
        // too.
        return TextUtils.isEmpty(Mess) ? Info : Mess;
    }
}
