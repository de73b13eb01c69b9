package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;

/**
 * Verification code reply; Num is the code the server sent.
 */
public class VerificationBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public String Num;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
