/*
 * Base class for a RecyclerView adapter delegate that handles one item view type. onBindViewHolder
 * casts the holder and item to this delegate's types and hands them to onBindData. It then
 * attaches fresh click and long-click listeners to the row. The listeners report this delegate's
 * viewType and the row's current adapter position. The listener fields are read only at click
 * time, so setting them after binding still takes effect.
 */
package com.telrotro.andbase.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * RecyclerView中Adapter委托类的抽象base类
 * <p>
 * 每种item类型由一个独立的委托类负责绑定与点击处理
 *
 * @param <I>  一个列表中可以是由几类数据类型组成的，用I来区分对待
 * @param <T>  将用于列表展示的数据集的类型作为泛型的依据定义
 * @param <VH> RecyclerView.ViewHolder
 */
public abstract class AbsAdapterDelegateBase<I extends T, T, VH extends RecyclerView.ViewHolder> implements AdapterDelegate<List<T>> {
    /**
     * Fixed per delegate and passed back in every click callback, so one listener can tell item
     * kinds apart.
     */
    protected int viewType;
    protected OnItemClikListener mOnItemClickListener;
    protected OnItemLongClickListener mOnItemLongClickListener;

    public AbsAdapterDelegateBase(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull List<T> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The casts are unchecked, so the adapter must only route holders and items of this
        // delegate's types here. A mismatch fails with ClassCastException once onBindData uses
        // them.
        onBindData((VH) holder, position, (I) items.get(position));
        setupItemClickListener((VH) holder, position);
        setUpItemLongClickListener((VH) holder, position);
    }

    /**
     * 绑定数据与布局
     *
     * @param holder   ViewHolder
     * @param position 当前索引
     * @param item     数据集合的当前索引对应的item数据
     */
    public abstract void onBindData(VH holder, int position, I item);

    /**
     * 定义item的点击行为
     *
     * @param holder RecyclerView.ViewHolder
     */
    protected void setupItemClickListener(final VH holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The live adapter position is used instead of the bound position, because
                    // inserts or removals can move the row without a rebind. NO_POSITION means the
                    // row has left the adapter, and the click is then dropped.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        mOnItemClickListener.onItemClicked(viewType, adapterPosition);
                }
            }
        });
    }

    /**
     * 定义item的长按行为
     *
     * @param holder RecyclerView.ViewHolder
     */
    protected void setUpItemLongClickListener(final VH holder, final int position) {
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemLongClickListener != null) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        mOnItemLongClickListener.onItemLongClicked(viewType, adapterPosition);
                }
                // Returning false leaves the long press unconsumed, so the normal click can still
                // fire on release.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClikListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Receives the delegate's viewType and the row's current adapter position.
     */
    public interface OnItemClikListener {
        void onItemClicked(int viewType, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClicked(int viewType, int position);
    }
}
