/*
 * Callbacks receiving a picture URL and, through onDownSuccess, a path.
 */
package com.rallanix.org.views;

import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IStartView extends IAndBaseMVPView {
    void onGetPic(String picUrl, boolean isSuccess, String msg);
    void onDownSuccess(String path, boolean isSuccess, String msg);
}
