package com.rallanix.org.Dial;

import android.text.TextUtils;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Dial.bean.MailistModel;
import com.rallanix.org.Dial.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拨号搜索：在本地缓存的联系人里找号码包含输入数字的人，结果回给 DialView。
 */
public class DialPresenter {

    private DialView mDialView;

    public DialPresenter(DialView dialView) {
        mDialView = dialView;
    }

    public void searchUsers(String text) {
        // 输入清空时恢复初始状态
        if (TextUtils.isEmpty(text)) {
            mDialView.closeAddContact();
            mDialView.resetSearchResult();
            return;
        }
        List<UserBean> userBeans = new ArrayList<>();
        for (MailistModel model : DaoHelper.getInstance().getMailistModel()) {
            if (model.getMailnumber().contains(text)) {
                UserBean userBean = new UserBean();
                userBean.setName(model.getMailname());
                userBean.setPhone(model.getMailnumber());
                userBeans.add(userBean);
            }
        }
        if (userBeans.isEmpty()) {
            // 没有匹配的联系人时提示添加
            mDialView.onSearchResultEmpty(text);
            mDialView.showAddContact(text);
        } else {
            mDialView.closeAddContact();
            mDialView.onSearchResultSuccess(userBeans);
        }
    }
}
