/*
 * Callbacks for an account screen. They receive a check result with an AttributionBean, a
 * registration result with an info string, a login result carrying LoginBean and ShopInfoBean, and
 * a list of DialBannerBean entries.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ICheckAccountView extends IAndBaseMVPView {
    void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean);

    void onGetRegisterResult(boolean isSuccess, String msg, String info);

    void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean);

    void onGetAllBanners(List<DialBannerBean> bannerList, boolean isSuccess, String msg);
}
