/*
 * One callback delivering a list of OrderListBean entries with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.OrderListBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IOrderListView extends IAndBaseMVPView {
    void onGetOrderListBean(List<OrderListBean> list, boolean isSuccess, String msg);
}
