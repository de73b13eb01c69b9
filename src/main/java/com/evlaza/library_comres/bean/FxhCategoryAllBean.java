package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class FxhCategoryAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public List<FxhCategoryBean> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
