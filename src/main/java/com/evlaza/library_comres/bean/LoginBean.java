package com.evlaza.library_comres.bean;

import java.io.Serializable;

/**
 * The logged-in user, stored by DaoHelper. ID and ParentId are GUID strings. The three *Login
 * flags are the text "true" or "false". EndTime is the server date text "/Date(ms)/". The profile
 * fields edited in the settings screen are private with accessors.
 */
public class LoginBean implements Serializable {

    public String ID;
    public String ParentId;
    public String Mobile;
    public String Blance;
    public String EndTime;
    public String TaobaoLogin;
    public String QQLogin;
    public String WechatLogin;

    private String Pic;
    private String UserName;
    /**
     * "1" for 男, "2" for 女.
     */
    private String Gender;
    private String Email;
    private String Address;

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
