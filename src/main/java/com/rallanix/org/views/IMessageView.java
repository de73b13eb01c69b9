/*
 * One callback delivering a list of MessageBean entries with a success flag and message text.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.MessageBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IMessageView extends IAndBaseMVPView {
    void onGetMessageListBean(List<MessageBean> list, boolean isSuccess, String msg);
}
