package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Category sections (each with its goods) in Category, the plain goods list in Info.
 */
public class FxhShopAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public List<FxhShopCategoryAllBean> Category;
    public List<FxhShopGoodsBean> Info;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
