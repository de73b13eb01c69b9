package com.rallanix.org.Dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallanix.org.Dial.bean.MailistModel;
import com.rallanix.org.R;

import java.util.List;

/**
 * 拨号页联系人列表：姓名和号码。列表由调用方持有并原地修改，改后调用 notifyDataSetChanged。
 */
public class MailistAdapter extends BaseAdapter {

    private List<MailistModel> mDatas;
    private LayoutInflater mInflater;

    public MailistAdapter(List<MailistModel> datas, Context context) {
        mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.core_item_dial_contact, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.core_dial_contact_name);
            holder.phone = convertView.findViewById(R.id.core_dial_contact_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MailistModel model = mDatas.get(position);
        holder.name.setText(model.getMailname());
        holder.phone.setText(model.getMailnumber());
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView phone;
    }
}
