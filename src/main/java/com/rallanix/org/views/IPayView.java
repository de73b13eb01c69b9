/*
 * Callbacks for a payment screen: a pay result with order number and info strings, and a banner
 * list.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPayView extends IAndBaseMVPView {
    void onGetPayResult(boolean isSuccess, String msg, String orderNo, String info);

    void onGetAllBanners(List<DialBannerBean> bannerList, boolean isSuccess, String msg);

}
