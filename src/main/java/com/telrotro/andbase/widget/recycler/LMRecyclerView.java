package com.telrotro.andbase.widget.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑动到底部时回调加载更多的RecyclerView
 * <p>
 * 回调后直到loadCompleted前不会再次回调;没有更多数据时不回调
 */
public class LMRecyclerView extends RecyclerView {

    private OnRecyclerLoadMoreListener mLoadMoreListener;
    private boolean isLoading;
    private boolean hasMoreData = true;

    public LMRecyclerView(Context context) {
        super(context);
    }

    public LMRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LMRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnRecyclerLoadMoreListener(OnRecyclerLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /**
     * 加载更多结束
     *
     * @param isSuccess   是否加载成功
     * @param hasMoreData 是否还有更多数据
     */
    public void loadCompleted(boolean isSuccess, boolean hasMoreData) {
        this.isLoading = false;
        this.hasMoreData = hasMoreData;
        if (isSuccess) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 向上滑动且已不能继续向下滚动,即到达底部
        if (dy > 0 && !canScrollVertically(1) && !isLoading && hasMoreData && mLoadMoreListener != null) {
            isLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    public interface OnRecyclerLoadMoreListener {
        void onLoadMore();
    }
}
