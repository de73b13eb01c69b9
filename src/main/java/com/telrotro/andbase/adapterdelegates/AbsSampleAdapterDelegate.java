package com.telrotro.andbase.adapterdelegates;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 使用RecyclerViewHolder、由布局id创建item的委托
 *
 * @param <I> 该委托处理的数据类型
 * @param <T> 数据集中item的类型
 */
public abstract class AbsSampleAdapterDelegate<I extends T, T> extends AbsAdapterDelegateBase<I, T, RecyclerViewHolder> {

    protected Context mContext;
    private int mItemLayoutId;

    public AbsSampleAdapterDelegate(Context context, int itemLayoutId, int viewType) {
        super(viewType);
        this.mContext = context;
        this.mItemLayoutId = itemLayoutId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false));
    }
}
