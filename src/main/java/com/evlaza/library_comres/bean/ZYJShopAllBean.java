/*
 * Response payload with a status code, a message and four lists (categories, goods, adverts,
 * news); getCode and getMessage expose Code and Mess for IResponseResult.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public  class ZYJShopAllBean implements IResponseResult,Serializable {

    public int Code ;
    public String Mess;
    public List<CategoryBean> Cate ;
    public List<GoodsBean> Comm ;
    public List<AdvBean> Model ;
    public List<NewsBean> New ;

    @Override
    public int getCode() {
        return Code;
    }


    @Override
    public String getMessage() {
        return Mess;
    }
}
