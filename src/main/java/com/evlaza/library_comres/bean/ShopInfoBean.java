/*
 * Serializable shop or agent record for display lists, held in LoginAllBean as Shop. The account,
 * version, agent and balance values are public strings, so money values such as Blance and
 * Overdraft arrive as text and need parsing before any arithmetic.
 */
package com.evlaza.library_comres.bean;

import com.telrotro.andbase.DisplayItemable;

import java.io.Serializable;

public class ShopInfoBean implements Serializable, DisplayItemable {

    /**
     * ID and UserName are the only private fields, reached through the accessors below.
     */
    private String ID;
    private String UserName;
    public String Password;
    public String LoginTime;
    public String LoginIp;
    public String ContantName;
    public String CallType;
    public String IOSPath;
    public String IOSVersion;
    public String AndroidPath;
    public String AndroidVersion;
    public String Role;
    public String ParentId;
    public String NextAgent;
    public String OneAgent;
    public String AgentLogo;
    public String Sale;
    public String Pic;
    public String RegiMoney;
    public String DataStatus;
    public String LineBlance;
    public String Blance;
    public String Overdraft;
    public String SXXH;
    public String FreeRoute;
    public String Prefix;
    public String AddCard;
    public String Mobile;
    public String CreateTime;


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }


}
