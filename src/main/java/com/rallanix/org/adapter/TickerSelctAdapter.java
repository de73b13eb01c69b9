/*
 * Adapts a list of TravleTickerBean for a RecyclerView. Each row inflates item_ticker_selct, shows
 * the bean's Title and getDate(), and reports taps on its root layout to the listener given to
 * setOnItemClickListener. The constructor keeps the caller's list reference as it is, so getmDatas
 * returns that same list, and changes made to it appear only after the caller notifies the
 * adapter.
 */
package com.rallanix.org.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlaza.library_comres.bean.TravleTickerBean;
import com.rallanix.org.R;

import java.util.List;

public class TickerSelctAdapter extends RecyclerView.Adapter<TickerSelctAdapter.ViewHolder> {
    private Context mContext;
    private List<TravleTickerBean> mDatas;

    public TickerSelctAdapter(Context context, List<TravleTickerBean> list) {
        mContext = context;
        mDatas = list;
    }

    @Override
    public TickerSelctAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TickerSelctAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_ticker_selct, parent, false));
    }

    @Override
    public void onBindViewHolder(TickerSelctAdapter.ViewHolder holder, final int position) {
        TravleTickerBean bean = mDatas.get(position);
        holder.title.setText(bean.Title);
        holder.time.setText(bean.getDate());
        // The click handler uses the position captured at bind time. It reads mListener only when
        // the click happens, so a listener set after rows were bound still receives their clicks.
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
        // A null list counts as zero rows, so RecyclerView never asks to bind a row from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    public TravleTickerBean getItem(int position) {
        return mDatas.get(position);
    }

    public List<TravleTickerBean> getmDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    /**
     * Looks up the three child views once per inflated row, so each rebind only sets text and the
     * click listener on existing views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        LinearLayout root;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_selct_tv_title);
            time = (TextView) itemView.findViewById(R.id.item_selct_tv_time);
            root = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }

    /**
     * Stays null until setOnItemClickListener is called, and row taps are ignored until then.
     */
    private OnItemClickListener mListener;

}
