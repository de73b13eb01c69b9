/*
 * Goods response carrying Code and Mess for the result interface, with goods held in Info as
 * GoodsBean and in Info2 as MiaoShaBean.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

public class TaobaoGoodsAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;

    public List<GoodsBean> Info;

    public List<MiaoShaBean> Info2;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
