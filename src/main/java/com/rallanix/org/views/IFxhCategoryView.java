/*
 * One callback delivering a list of FxhCategoryBean entries with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.FxhCategoryBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IFxhCategoryView extends IAndBaseMVPView {
    void onGetFxhCategoryListBean(List<FxhCategoryBean> list, boolean isSuccess, String msg);
}
