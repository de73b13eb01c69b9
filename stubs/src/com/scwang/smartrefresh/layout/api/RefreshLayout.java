package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout (com.scwang.smartrefresh.layout), which no
 * registry serves: the refresh container as its listeners see it, with the calls the app makes
 * to end a refresh or a load-more.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    /** Ends the load-more and marks that there is nothing more to load. */
    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);
}
