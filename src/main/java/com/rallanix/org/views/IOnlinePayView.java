/*
 * Callbacks for an online payment screen. They deliver a list of OnlinePayBean entries, an
 * attribution check, and two payment results, AliPayBean and WxBean, each with a success flag and
 * message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.OnlinePayBean;
import com.evlaza.library_comres.bean.WxBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IOnlinePayView extends IAndBaseMVPView {
    void onGetOnlinePayList(List<OnlinePayBean> list, boolean isSuccess, String msg);

    void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean);

    void onGetAliPayBean(AliPayBean aliPayBean, boolean isSuccess, String msg);

    void onGetWxBean(WxBean wxBean, boolean isSuccess, String msg);
}
