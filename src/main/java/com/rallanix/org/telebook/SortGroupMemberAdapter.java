/*
 * Shows a contact list in a RecyclerView, one row per GroupMemberBean, with the member's name as
 * the title. Tapping a row opens TelDetailsActivity and passes the contact's name, phone and
 * contact id as extras. The adapter keeps the list by reference. setDatas swaps the list but does
 * not notify the adapter, so a refresh has to be triggered separately.
 */
package com.rallanix.org.telebook;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallanix.org.R;
import com.rallanix.org.activity.TelDetailsActivity;
import com.rallanix.org.telebook.recycle.contacts_recycle.ColorGenerator;
import com.rallanix.org.telebook.recycle.contacts_recycle.TextDrawable;

import java.util.List;

/**
 * 通讯录 列表
 */
public class SortGroupMemberAdapter extends RecyclerView.Adapter<SortGroupMemberAdapter.ViewHolder> {

    protected LayoutInflater mInflater;
    private Context mContext;

    /**
     * May be null; getItemCount then reports 0, so no row is ever bound against it.
     */
    private List<GroupMemberBean> mDatas = null;

    // sectionHeader случайным цветом тексты
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    // Округлая иконка
    private TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder().round();


    public SortGroupMemberAdapter(Context context, List<GroupMemberBean> datas) {
        mContext = context;
        mDatas = datas;
        mInflater = LayoutInflater.from(mContext);
    }


    public List<GroupMemberBean> getDatas() {
        return mDatas;
    }

    /**
     * Returns this so calls can chain; rows change only after a notify call on the adapter.
     */
    public SortGroupMemberAdapter setDatas(List<GroupMemberBean> datas) {
        mDatas = datas;
        return this;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.frag_group_member_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTitle.setText(mDatas.get(position).getName());

        // The listener reads mDatas at the bound position when tapped. If the list changes without
        // a rebind, the extras come from whichever item is at that index by then.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TelDetailsActivity.class);
                intent.putExtra("phone_name", mDatas.get(position).getName());
                intent.putExtra("phone_number", mDatas.get(position).getPhone());
                intent.putExtra("contact_id", mDatas.get(position).getContact_id());
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView iv_img;
        TextView tvLetter;
        TextView phone;
        LinearLayout content;

        public ViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
        }
    }


}
