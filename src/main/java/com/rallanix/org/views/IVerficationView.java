/*
 * One callback with a success flag, message and result string.
 */
package com.rallanix.org.views;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IVerficationView extends IAndBaseMVPView {
    void onGetVerficationResult(boolean isSuccess, String msg, String result);
}
