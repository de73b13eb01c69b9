/*
 * Serializable price row made entirely of public string fields.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class TickerPriceBean implements Serializable {

    public String ID;
    public String Pid;
    public String Sale_Price;
    public String Mk_Price;
    public String Supply_Price;
    public String Storage;
    public String I_Start;
    public String WeekDays;
public String Sid;

    /**
     * Sets only Sale_Price, Supply_Price and I_Start. ID, Pid, Mk_Price, Storage, WeekDays and Sid
     * stay null.
     */
    public TickerPriceBean(String Sale_Price, String Supply_Price, String I_Start)
    {
        this.Sale_Price = Sale_Price;
        this.Supply_Price = Supply_Price;
        this.I_Start = I_Start;
    }
}
