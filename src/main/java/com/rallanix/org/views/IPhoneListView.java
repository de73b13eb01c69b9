/*
 * One callback delivering PhoneBean entries with a refresh flag, page number and fxhUserId, but no
 * success flag.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.PhoneBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IPhoneListView extends IAndBaseMVPView {
    void onGetPhoneListResult(List<PhoneBean> phoneBeans, boolean isRefresh, int pageNum, String fxhUserId);
}
