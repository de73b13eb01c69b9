/*
 * One callback delivering two category and phone list pairs, a plain one and an fxh one, plus
 * banner strings, a refresh flag and fxhUserId.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPhoneShopView extends IAndBaseMVPView {
    void onGetPhoneShopResult(List<CategoryBean> categoryBeans, List<PhoneBean> phoneBeans, List<CategoryBean> fxhCategoryBeans, List<PhoneBean> fxhPhoneBeans, List<String> bannerBeans, boolean isRefresh, String fxhUserId);
}
