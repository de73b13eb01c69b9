/*
 * Shows MiaoShaBean items in a RecyclerView using item_taobao_ms rows, each with a picture, a
 * title, the original price and a sold count. The list given to the constructor is kept by
 * reference and read directly by getItemCount, getItem and getmDatas, so changes to it appear
 * after the caller notifies the adapter. Row clicks go to one optional listener set through
 * setOnItemClickListener, which receives only the position.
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

import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.bean.MiaoShaBean;
import com.rallanix.org.R;

import java.util.List;

public class MsRecAdapter extends RecyclerView.Adapter<MsRecAdapter.ViewHolder> {
    private Context mContext;
    private List<MiaoShaBean> mDatas;
    private OnItemClickListener mListener;

    public MsRecAdapter(Context context,List<MiaoShaBean> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the row's root layout attributes from the XML are not resolved
        // against the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_taobao_ms, null, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MiaoShaBean bean = mDatas.get(position);

        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound with.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read when the click happens, so a listener set after binding still
                // receives clicks.
                if (mListener != null) {
                    mListener.onItemClicked(position);
                }
            }
        });

        ComApp.displayImg(mContext,bean.Pic,R.drawable.bg_default_iv,holder.v1);
        holder.title.setText(bean.Title);
        holder.price.setText("￥"+bean.Org_Price);
        holder.salenum.setText("已售:"+bean.Sales_num);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; getItem and onBindViewHolder index the list directly.
        return mDatas == null ? 0 : mDatas.size();
    }

    public MiaoShaBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<MiaoShaBean> getmDatas() {
        return mDatas;
    }

    /**
     * Looks up the row's views once per inflated row, so binding never calls findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, price, salenum;
        ImageView v1;
        LinearLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            v1 = (ImageView) itemView.findViewById(R.id.item_miaosha_iv_1);
            title = (TextView) itemView.findViewById(R.id.item_miaosha_tv_title_1);
            price = (TextView) itemView.findViewById(R.id.item_miaosha_tv_price_1);
            salenum = (TextView) itemView.findViewById(R.id.item_miaosha_tv_sell_1);
            root = (LinearLayout) itemView.findViewById(R.id.item_miaosha_root_1);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
