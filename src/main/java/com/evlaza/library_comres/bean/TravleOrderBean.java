package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * One ticket order line, sent to the server as JSON. Users holds the traveller IDs joined by
 * commas; Date is "/Date(ms)/".
 */
public class TravleOrderBean implements Serializable {
    private String Sid;
    private String DiscountPrice;
    private String SalePrice;
    private String Supply_Price;
    private String Users;
    private String UserID;
    private String Date;
    private String Pid;

    public TravleOrderBean(String Sid, String DiscountPrice, String SalePrice, String Supply_Price, String Users, String UserID, String Date, String Pid) {
        this.Sid = Sid;
        this.DiscountPrice = DiscountPrice;
        this.SalePrice = SalePrice;
        this.Supply_Price = Supply_Price;
        this.Users = Users;
        this.UserID = UserID;
        this.Date = Date;
        this.Pid = Pid;
    }

    public String getPid() {
        return Pid;
    }

    public String getUsers() {
        return Users;
    }
}
