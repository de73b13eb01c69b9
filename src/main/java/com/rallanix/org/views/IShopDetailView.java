/*
 * Callbacks for a shop detail screen. onGetDoPay reports success as an int rather than a boolean,
 * alongside a daiJinCode string.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.LoginBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IShopDetailView extends IAndBaseMVPView {
    void onGetShopDetail(boolean isSuccess, String msg, boolean needFH);
    void onGetDoPay(int isSuccess, String msg, String daiJinCode);

    void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg);
}
