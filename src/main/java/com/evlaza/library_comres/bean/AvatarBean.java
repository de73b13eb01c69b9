package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Reply to an avatar or profile upload; Pic is the stored picture path.
 */
public class AvatarBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public String Pic;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
