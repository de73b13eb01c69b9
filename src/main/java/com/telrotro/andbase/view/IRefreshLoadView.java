package com.telrotro.andbase.view;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

/**
 * 下拉刷新、上拉加载列表的View接口
 */
public interface IRefreshLoadView<T> extends IAndBaseMVPView {

    /**
     * 刷新结束
     *
     * @param code 大于0表示刷新失败
     */
    void completeRefresh(List<T> datas, boolean isSuccess, int code, String msg);

    /**
     * 加载更多结束
     */
    void completeLoadMore(List<T> datas, boolean isSuccess);
}
