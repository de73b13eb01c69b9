/*
 * One callback passing a WuLiuListBean with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.WuLiuListBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IWuLiuView extends IAndBaseMVPView {
    void onGetWuLiuBean(WuLiuListBean wuLiuBean, boolean isSuccess, String msg);
}
