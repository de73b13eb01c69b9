/*
 * One callback delivering DialBannerBean entries, the type DialNetworkImageHolderView displays,
 * with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.DialBannerBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IDialView extends IAndBaseMVPView {
    void onGetDialBanners(List<DialBannerBean> dialBannerList, boolean isSuccess, String msg);
}
