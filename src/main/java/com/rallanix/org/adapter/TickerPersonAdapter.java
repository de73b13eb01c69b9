/*
 * Lists TravlePersonBean travellers in a RecyclerView, each row showing a check icon, a name, a
 * masked ID number and a masked mobile number. The icon is read from the bean's isChecked state on
 * each bind, and nothing here changes that state. A change to the check mark therefore shows only
 * once the bean is updated and the row is rebound. A click reports just the position to the
 * optional OnItemClickListener, and every accessor reads the caller's list directly.
 */
package com.rallanix.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.TravlePersonBean;
import com.rallanix.org.R;

import java.util.List;

public class TickerPersonAdapter extends RecyclerView.Adapter<TickerPersonAdapter.ViewHolder> {
    private Context mContext;
    private List<TravlePersonBean> mDatas;
    private OnItemClickListener mListener;

    public TickerPersonAdapter(Context context, List<TravlePersonBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_travle_ticker_person, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TravlePersonBean bean = mDatas.get(position);
        // Both branches set the icon, so a recycled row never keeps the previous person's check
        // mark.
        if(bean.isChecked()){
            holder.ivCheck.setImageResource(R.drawable.ic_circle_press);
        }else{
            holder.ivCheck.setImageResource(R.drawable.ic_circle_normal);
        }
       holder.name.setText(bean.Name);
        // Keeps the first 6 characters and everything from index 16 on; a shorter AcID keeps at
        // most its first 6 characters. An 18-character ID shows 6 characters, ten stars and the last 2.
        holder.id.setText(bean.AcID.length() >= 16
                ? bean.AcID.substring(0,6)+"**********"+bean.AcID.substring(16)
                : bean.AcID.substring(0, Math.min(6, bean.AcID.length()))+"**********");
        // Keeps the first 3 characters and everything from index 7 on, so 13812345678 becomes
        // 138****5678. Mobile needs at least 7 characters, and both AcID and Mobile must be
        // non-null.
        holder.tel.setText(bean.Mobile.substring(0,3)+"****"+bean.Mobile.substring(7));

        // The click reports the position bound here and does not toggle the check state itself.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClicked(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    public TravlePersonBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<TravlePersonBean> getmDatas() {
        return mDatas;
    }

    /**
     * Finds the row's three texts, check icon and clickable root once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView id,name,tel;
        LinearLayout root;
        ImageView ivCheck;
        public ViewHolder(View itemView) {
            super(itemView);
            id = (TextView) itemView.findViewById(R.id.travle_person_id);
            name = (TextView) itemView.findViewById(R.id.travle_person_name);
            tel = (TextView) itemView.findViewById(R.id.travle_person_tel);
            ivCheck = (ImageView) itemView.findViewById(R.id.travle_person_position_iv_check);
            root = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }

    /**
     * Only the position is passed, so callers fetch the bean through getItem.
     */
    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
