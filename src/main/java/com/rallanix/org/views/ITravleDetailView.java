/*
 * Callbacks for a detail screen, one delivering a TickerPriceBean list and one a TravleTickerBean
 * list, each with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.TickerPriceBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITravleDetailView extends IAndBaseMVPView {
    void onGetTravlePriceBean(List<TickerPriceBean> tickerPriceBeans, boolean isSuccess, String msg);
    void onGetTravleTickeBean(List<TravleTickerBean> travleTickerBeans, boolean isSuccess, String msg);
}
