package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * One pre-order line sent to the server as JSON: the quantity as text and the item's prodSpareId.
 */
public class PreBean implements Serializable {
    private String num;
    private String prodSpareId;

    public PreBean(String num, String prodSpareId) {
        this.num = num;
        this.prodSpareId = prodSpareId;
    }
}
