/*
 * One callback returning an AttributionBean with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AttributionBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface ICallBackView extends IAndBaseMVPView {
    void onGetDailResult(boolean isSuccess, String msg, AttributionBean attributionBean);
}
