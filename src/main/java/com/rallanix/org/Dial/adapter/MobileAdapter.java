package com.rallanix.org.Dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlaza.library_comres.bean.MobileBean;
import com.rallanix.org.R;

import java.util.List;

/**
 * 最近通话列表：姓名和号码。数据由 setmDatas 给出，可能为 null（按空列表处理）。
 */
public class MobileAdapter extends BaseAdapter {

    private List<MobileBean> mDatas;
    private LayoutInflater mInflater;

    public MobileAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setmDatas(List<MobileBean> datas) {
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas != null ? mDatas.size() : 0;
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
        MobileBean bean = mDatas.get(position);
        holder.name.setText(bean.getName());
        holder.phone.setText(bean.getPhone());
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView phone;
    }
}
