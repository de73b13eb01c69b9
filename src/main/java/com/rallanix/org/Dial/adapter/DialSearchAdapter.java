package com.rallanix.org.Dial.adapter;

import android.content.Context;

import com.rallanix.org.Dial.animation.RcvBaseItemView;
import com.rallanix.org.Dial.bean.UserBean;
import com.rallanix.org.R;

import java.util.List;

/**
 * 拨号搜索结果：每行显示联系人姓名和号码。
 */
public class DialSearchAdapter extends RcvMutilAdapter<UserBean> {

    public DialSearchAdapter(Context context, List<UserBean> datas) {
        super(context, datas);
        addItemView(new RcvBaseItemView<UserBean>() {
            @Override
            public boolean isForViewType(UserBean item, int position) {
                return true;
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.core_item_dial_contact;
            }

            @Override
            public void setData(RcvHolder holder, UserBean userBean, int position) {
                holder.setText(R.id.core_dial_contact_name, userBean.getName());
                holder.setText(R.id.core_dial_contact_phone, userBean.getPhone());
            }
        });
    }
}
