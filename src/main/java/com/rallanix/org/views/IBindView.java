/*
 * Callbacks for binding: a verification outcome with an extra info string, and a user result
 * carrying a LoginBean.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.LoginBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IBindView extends IAndBaseMVPView {
    void onGetVerficationResult(boolean isSuccess, String msg, String info);
    void onGetUserResult(boolean isSuccess, String msg, LoginBean loginBean);
}
