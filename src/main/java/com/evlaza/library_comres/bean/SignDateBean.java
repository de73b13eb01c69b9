package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * One calendar cell: status is true for a signed day, isCurrent for today.
 */
public class SignDateBean implements Serializable {
    public boolean status;
    public boolean isCurrent;

    public SignDateBean(boolean status, boolean isCurrent) {
        this.status = status;
        this.isCurrent = isCurrent;
    }
}
