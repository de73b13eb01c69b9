/*
 * One callback delivering three TravleBean lists together, with a success flag, a message and a
 * pageNum.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.TravleBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITravleShopView extends IAndBaseMVPView {
    void onGetTravleShop(List<TravleBean> travleSectionBeans,
                         List<TravleBean> travleSectionBeanList,
                         List<TravleBean> travleContinentBeans, boolean isSuccess, String msg, int pageNum);
}
