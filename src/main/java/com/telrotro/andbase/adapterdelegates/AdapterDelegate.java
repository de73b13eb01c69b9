package com.telrotro.andbase.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 一种item类型的委托,由BaseDelegationAdapter按类型分发
 *
 * @param <T> 数据集的类型
 */
public interface AdapterDelegate<T> {

    /**
     * 该委托负责的item类型
     */
    int getItemViewType();

    /**
     * 数据集中position处的item是否由该委托处理
     */
    boolean isForViewType(@NonNull T items, int position);

    @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);
}
