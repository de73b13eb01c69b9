package com.evlaza.library_comres.bean;

import com.telrotro.andbase.http.IResponseResult;

import java.io.Serializable;
import java.util.List;

/**
 * Sign-in reply: Info the days already signed, Activity the finished activities.
 */
public class SignAllBean implements IResponseResult, Serializable {
    public int Code;
    public String Mess;
    public List<InfoBean> Info;
    public List<SignFinishBean> Activity;

    /**
     * One signed day. Time is the server date text "/Date(ms)/"; Status is the sign state as text.
     */
    public static class InfoBean implements Serializable {
        public String Time;
        public String Status;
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
