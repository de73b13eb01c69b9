/*
 * Serializable payment option with public amount and status fields. It also has a private isCheck
 * flag, false by default, kept through accessors.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class OnlinePayBean implements Serializable {
    public String ID;
    public String Money;
    public String AliMoney;
    public String Greade;
    public String DataStatus;
    public String AgentID;

    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

}
