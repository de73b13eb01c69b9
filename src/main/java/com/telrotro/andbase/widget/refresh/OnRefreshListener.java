package com.telrotro.andbase.widget.refresh;

/**
 * PullRefreshLayout下拉刷新回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
