package com.rallanix.org.Dial;

import com.rallanix.org.Dial.bean.UserBean;

import java.util.List;

/**
 * DialPresenter 的搜索结果回调。
 */
public interface DialView {

    //清空搜索结果
    void resetSearchResult();

    //显示"添加联系人"
    void showAddContact(String phoneNum);

    void closeAddContact();

    void onSearchResultEmpty(String text);

    void onSearchResultSuccess(List<UserBean> userBeans);
}
