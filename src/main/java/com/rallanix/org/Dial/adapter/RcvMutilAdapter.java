package com.rallanix.org.Dial.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallanix.org.Dial.animation.RcvBaseItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多种 item 的 RecyclerView 适配器：每种 item 由一个 RcvBaseItemView 描述，数据之后可追加 FootView。
 */
public class RcvMutilAdapter<T> extends RecyclerView.Adapter<RcvHolder> {

    private static final int VIEW_TYPE_FOOT_BASE = 100000;

    /**
     * 点击数据 item（FootView 不回调）。
     */
    public interface onItemClickListener<T> {
        void onItemClick(View view, RcvHolder holder, T t, int position);
    }

    protected Context mContext;
    protected List<T> mDatas = new ArrayList<>();
    private List<RcvBaseItemView<T>> mItemViews = new ArrayList<>();
    private List<View> mFootViews = new ArrayList<>();
    private onItemClickListener<T> mOnItemClickListener;

    public RcvMutilAdapter(Context context, List<T> datas) {
        mContext = context;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    protected void addItemView(RcvBaseItemView<T> itemView) {
        mItemViews.add(itemView);
    }

    public void setOnItemClickListener(onItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 替换全部数据并刷新；null 视为空。
     */
    public void refreshDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addFootView(View footView) {
        mFootViews.add(footView);
    }

    public void clearFootViews() {
        mFootViews.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= mDatas.size()) {
            return VIEW_TYPE_FOOT_BASE + position - mDatas.size();
        }
        T item = mDatas.get(position);
        for (int i = 0; i < mItemViews.size(); i++) {
            if (mItemViews.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No RcvBaseItemView for position " + position);
    }

    @Override
    public RcvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= VIEW_TYPE_FOOT_BASE) {
            return new RcvHolder(mFootViews.get(viewType - VIEW_TYPE_FOOT_BASE));
        }
        View view = LayoutInflater.from(mContext).inflate(mItemViews.get(viewType).getItemViewLayoutId(), parent, false);
        return new RcvHolder(view);
    }

    @Override
    public void onBindViewHolder(final RcvHolder holder, int position) {
        if (position >= mDatas.size()) {
            return;
        }
        final T item = mDatas.get(position);
        mItemViews.get(getItemViewType(position)).setData(holder, item, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, holder, item, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + mFootViews.size();
    }
}
