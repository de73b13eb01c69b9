package com.rallanix.org.Dial.bean;

/**
 * 拨号搜索结果里的一个联系人：姓名和号码。
 */
public class UserBean {
    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
