package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * One tracking step: its time and description.
 */
public class WuLiuBean implements Serializable {
    private String time;
    private String context;

    /**
     * A local step with a description only; time stays null.
     */
    public WuLiuBean(String context) {
        this.context = context;
    }

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
