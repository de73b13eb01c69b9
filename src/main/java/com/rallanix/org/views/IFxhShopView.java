/*
 * One callback returning category beans and goods beans together, with a success flag, a message
 * and a pageNum.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.FxhShopCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IFxhShopView extends IAndBaseMVPView {
    void onGetFxhShopList(List<FxhShopCategoryAllBean> fxhShopCategoryAllBeans, List<FxhShopGoodsBean> fxhShopGoodsBeans, boolean isSuccess, String msg, int pageNum);
}
