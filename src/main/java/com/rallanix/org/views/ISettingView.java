/*
 * Callbacks for updating info, one returning an info string and one without it.
 */
package com.rallanix.org.views;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface ISettingView extends IAndBaseMVPView {
    void onUpdateInfo(String info, boolean isSuccess, String msg);
    void onUpdateInfoNoPic(boolean isSuccess, String msg);
}
