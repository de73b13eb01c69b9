/*
 * Callbacks for a shop screen. onGetShopAllInfo and onGetZyjShopAllInfo each hand over several
 * lists at once (AdvBean, NewsBean, CategoryBean and GoodsBean, the first with two category lists)
 * under one success flag. The others deliver a LoginBean and a SignAllBean with an int count.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IShopView extends IAndBaseMVPView {
    void onGetShopAllInfo(List<AdvBean> advBeans,
                          List<NewsBean> newsBeans,
                          List<CategoryBean> categoryBeans,
                          List<CategoryBean> categoryBeanList,
                          List<GoodsBean> goodsBeans,
                          boolean isSuccess, String msg);

    void onGetZyjShopAllInfo(List<AdvBean> advBeanList, List<NewsBean> newsBeans, List<CategoryBean> categoryBeanList, List<GoodsBean> goodsList, boolean isSuccess, String msgF);

    void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg);

    /**
     * Takes a count and message but no success flag.
     */
    void onGetSignInfo(SignAllBean signRuleBeans, int count, String msg);
}
