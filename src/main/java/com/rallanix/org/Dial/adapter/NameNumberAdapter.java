package com.rallanix.org.Dial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallanix.org.R;

import java.util.List;

/**
 * 拨号页的联系人行：姓名和号码（MailistAdapter、MobileAdapter 共用）。mDatas 为 null 时按空列表处理。
 */
abstract class NameNumberAdapter<T> extends BaseAdapter {

    List<T> mDatas;
    private LayoutInflater mInflater;

    NameNumberAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    abstract void bind(T item, TextView name, TextView phone);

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
        bind(mDatas.get(position), holder.name, holder.phone);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView phone;
    }
}
