package com.rallanix.org.Dial.adapter;

import android.content.Context;
import android.widget.TextView;

import com.rallanix.org.Dial.bean.MailistModel;

import java.util.List;

/**
 * 拨号页联系人列表：姓名和号码。列表由调用方持有并原地修改，改后调用 notifyDataSetChanged。
 */
public class MailistAdapter extends NameNumberAdapter<MailistModel> {

    public MailistAdapter(List<MailistModel> datas, Context context) {
        super(context);
        mDatas = datas;
    }

    @Override
    void bind(MailistModel model, TextView name, TextView phone) {
        name.setText(model.getMailname());
        phone.setText(model.getMailnumber());
    }
}
