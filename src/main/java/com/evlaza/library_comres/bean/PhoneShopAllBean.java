package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Phone shop reply: Cate and New category rows, rm recommended phones, Info the phone list,
 * AllCate the banner pictures (may be absent).
 */
public class PhoneShopAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public List<CategoryBean> Cate;
    public List<PhoneBean> rm;
    public List<CategoryBean> New;
    public List<PhoneBean> Info;
    public AllCateBean AllCate;

    public static class AllCateBean implements Serializable {
        public List<String> data;
    }

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
