package com.rallanix.org.Dial.adapter;

import android.content.Context;
import android.widget.TextView;

import com.evlaza.library_comres.bean.MobileBean;

import java.util.List;

/**
 * 最近通话列表：姓名和号码。数据由 setmDatas 给出，可能为 null（按空列表处理）。
 */
public class MobileAdapter extends NameNumberAdapter<MobileBean> {

    public MobileAdapter(Context context) {
        super(context);
    }

    public void setmDatas(List<MobileBean> datas) {
        mDatas = datas;
    }

    @Override
    void bind(MobileBean bean, TextView name, TextView phone) {
        name.setText(bean.getName());
        phone.setText(bean.getPhone());
    }
}
