package com.telrotro.andbase.adapterdelegates;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * 按item类型把创建与绑定分发给各AdapterDelegate的Adapter
 *
 * @param <T> 数据集类型,适配器直接持有该集合,集合变化后需调用notify方法
 */
public class BaseDelegationAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private T mItems;
    private final SparseArray<AdapterDelegate<T>> mDelegates = new SparseArray<>();

    public BaseDelegationAdapter(T items) {
        this.mItems = items;
    }

    /**
     * 同一类型再次添加时替换原委托
     */
    public void addDelegate(AdapterDelegate<T> delegate) {
        mDelegates.put(delegate.getItemViewType(), delegate);
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < mDelegates.size(); i++) {
            if (mDelegates.valueAt(i).isForViewType(mItems, position)) {
                return mDelegates.keyAt(i);
            }
        }
        throw new IllegalStateException("没有处理position " + position + " 的AdapterDelegate");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mDelegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mDelegates.get(holder.getItemViewType()).onBindViewHolder(mItems, position, holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
