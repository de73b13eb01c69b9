/*
 * One callback delivering a list of CategoryBean entries together with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.CategoryBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ICategoryView extends IAndBaseMVPView {
    void onGetCategoryResult(List<CategoryBean> list, boolean isSuccess, String msg);
}
