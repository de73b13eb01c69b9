package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Shop home reply: Model adverts, News headlines, Category and SjCate category rows, Comm goods.
 */
public class ShopAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public List<AdvBean> Model;
    public List<NewsBean> News;
    public List<CategoryBean> Category;
    public List<CategoryBean> SjCate;
    public List<GoodsBean> Comm;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
