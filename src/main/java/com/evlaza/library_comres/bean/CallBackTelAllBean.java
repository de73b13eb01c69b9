package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Call-back service contact: Name and Logo of the agent's service number, Info its phone numbers.
 * Stored whole by DaoHelper and written to the phone's contacts by Util.insertDataToLocalAddress.
 */
public class CallBackTelAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public String Name;
    public String Logo;
    public List<String> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
