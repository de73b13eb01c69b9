/*
 * One callback delivering a LoginBean with a success flag and message text.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.LoginBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IBindManageView extends IAndBaseMVPView {
    void onGetLoginBean(LoginBean loginBean, boolean isSuccess, String msg);
}
