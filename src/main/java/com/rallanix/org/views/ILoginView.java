/*
 * Callbacks for a login screen. One is a login result carrying LoginBean and ShopInfoBean,
 * registration and onGetForgetPwdResult outcomes carry only a flag and message, and one delivers a
 * banner list.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ILoginView extends IAndBaseMVPView {
    void onGetLoginResult(boolean isSuccess, String msg, LoginBean loginBean, ShopInfoBean shopInfoBean);

    void onGetRegisterResult(boolean isSuccess, String msg);

    void onGetForgetPwdResult(boolean isSuccess, String msg);

    void onGetAllBanners(List<DialBannerBean> bannerList, boolean isSuccess, String msg);
}
