/*
 * Callbacks for an order screen. They deliver a pre-order result as an OrderListBean, plus
 * AliPayBean and WxBean results, each with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.OrderListBean;
import com.evlaza.library_comres.bean.WxBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IOrderView extends IAndBaseMVPView {
    void onGetPreOrderBean(OrderListBean orderListBean, boolean isSuccess, String msg);

    void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String msg);

    void onGetWxBean(WxBean wxBean, boolean isSuccess, String msg);
}
