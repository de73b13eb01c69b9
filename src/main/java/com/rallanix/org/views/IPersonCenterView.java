/*
 * Callbacks for a personal-center screen. One call delivers LoginBean, ShopInfoBean,
 * AttributionBean, TaobaoBean, QQBean and WeXinBean together under a single success flag. The
 * others deliver a banner list and the URL string of onGetAdatarUrl.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.bean.DialBannerBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.QQBean;
import com.evlaza.library_comres.bean.ShopInfoBean;
import com.evlaza.library_comres.bean.TaobaoBean;
import com.evlaza.library_comres.bean.WeXinBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPersonCenterView extends IAndBaseMVPView {
    void onGetLoginBean(LoginBean loginBean, ShopInfoBean shopInfoBean,
                        AttributionBean attributionBean, TaobaoBean taobaoBean, QQBean qqBean, WeXinBean weXinBean, boolean isSuccess, String msg);

    void onGetAllBanners(List<DialBannerBean> bannerList, boolean isSuccess, String msg);
    void onGetAdatarUrl(String url, boolean isSuccess, String msg);
}
