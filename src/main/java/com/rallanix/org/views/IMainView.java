/*
 * Callbacks for a main screen. onGetLoginBean delivers six beans in one call (LoginBean,
 * ShopInfoBean, AttributionBean, TaobaoBean, QQBean and WeXinBean) under one success flag, so they
 * arrive together. The others report an attribution check, a DialBannerBean list, a
 * CallBackTelAllBean and a picture URL string.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IMainView extends IAndBaseMVPView {
    void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean,
                        AttributionBean attributionBean,
                        TaobaoBean taobaoBean,
                        QQBean qqBean,
                        WeXinBean weXinBean, boolean isSuccess, String msg);

    void onGetCheckResult(boolean isSuccess, String msg, AttributionBean attributionBean);

    void onGetAllBanners(List<DialBannerBean> bannerList, boolean isSuccess, String msg);

    void onGetAgentTels(CallBackTelAllBean bean, boolean isSuccess, String msg);

    void onGetPic(String url, boolean isSuccess, String msg);
}
