package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Find page reply: Info holds the adverts, New the news items.
 */
public class FindAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public List<AdvBean> Info;
    public List<NewsBean> New;

    @Override
    public int getCode() {
        return Code;
    }

    @Override
    public String getMessage() {
        return Mess;
    }
}
