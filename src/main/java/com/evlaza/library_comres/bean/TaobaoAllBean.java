/*
 * Response carrying Code and Mess for the result interface, plus three CategoryBean lists named c,
 * c1 and c2.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TaobaoAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;

    public List<CategoryBean> c;
    public List<CategoryBean> c1;
    public List<CategoryBean> c2;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
