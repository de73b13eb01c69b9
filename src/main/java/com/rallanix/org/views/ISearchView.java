/*
 * Callbacks for a search screen. They deliver category and goods lists, a LoginBean, and a second
 * goods list. Each carries a refresh flag and a user id in place of a success flag.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ISearchView extends IAndBaseMVPView {
    void onGetSearchResult(List<CategoryBean> categoryBeans, List<GoodsBean> goodsBeans, boolean isRefresh, int pageNum, String fxhUserId);

    void onGetLoginBean(LoginBean loginBean, boolean isRefresh, String fxhUserId);

    void onGetZyjShopAllInfo(List<GoodsBean> goodsList, boolean isRefresh, int pageNum, String userId);

}
