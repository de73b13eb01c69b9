/*
 * Holds one contact entry as a name and a number, each read and written through a plain getter and
 * setter.
 */
package com.rallanix.org.Dial.bean;

public class MailistModel {
    private String mailname;
    private String mailnumber;
    public String getMailname() {
        return mailname;
    }
    public void setMailname(String mailname) {
        this.mailname = mailname;
    }
    public String getMailnumber() {
        return mailnumber;
    }
    public void setMailnumber(String mailnumber) {
        this.mailnumber = mailnumber;
    }
}
