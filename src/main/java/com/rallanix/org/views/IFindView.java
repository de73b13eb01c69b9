/*
 * One callback delivering two lists at once, AdvBean entries and NewsBean entries, under a single
 * success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AdvBean;
import com.evlaza.library_comres.bean.NewsBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IFindView extends IAndBaseMVPView {
    void onGetFindResult(List<AdvBean> advBeanList, List<NewsBean> newsBeanList, boolean isSuccess, String msg);
}
