package com.rallanix.org.telebook;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * 通讯录里的一个联系人：姓名、号码、系统联系人 id。按姓名建索引（索引字母由 IndexBar 写入）。
 */
public class GroupMemberBean extends BaseIndexPinyinBean {

    private String name;
    private String phone;
    private int contact_id;

    public GroupMemberBean() {
    }

    /**
     * 只有号码的一行（如联系人详情里的号码列表）。
     */
    public GroupMemberBean(String phone) {
        this.phone = phone;
    }

    @Override
    public String getTarget() {
        return name;
    }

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

    public int getContact_id() {
        return contact_id;
    }

    public void setContact_id(int contact_id) {
        this.contact_id = contact_id;
    }
}
