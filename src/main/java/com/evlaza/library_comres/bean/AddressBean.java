/*
 * Serializable holder for one delivery address: its ID, owning UserID, active flag, address text,
 * phone and recipient name. Each value sits in a private field behind a getter and setter.
 */
package com.evlaza.library_comres.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    private String ID;
    private String UserID;
    /**
     * The accessors drop the Is prefix and are named isActive and setActive, while the field
     * itself stays IsActive.
     */
    private boolean IsActive;
    private String U_Address;
    private String U_Tel;
    private String U_UserName;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getUserID() {
        return UserID;
    }

    /**
     * The parameter is lower-camel but the field keeps its capital first letter, so the assignment
     * needs no this.
     */
    public void setUserID(String userID) {
        UserID = userID;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public String getU_Address() {
        return U_Address;
    }

    public void setU_Address(String u_Address) {
        U_Address = u_Address;
    }

    public String getU_Tel() {
        return U_Tel;
    }

    public void setU_Tel(String u_Tel) {
        U_Tel = u_Tel;
    }

    public String getU_UserName() {
        return U_UserName;
    }

    public void setU_UserName(String u_UserName) {
        U_UserName = u_UserName;
    }
}
