/*
 * Callbacks delivering a TravlePersonBean list and reporting an order outcome, each with a success
 * flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.TravlePersonBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ITravleOrderView extends IAndBaseMVPView {
    void onGetTravlePersonList(List<TravlePersonBean> travlePersonBeans, boolean isSuccess, String msg);
    void onGetTravleOrder(boolean isSuccess, String msg);
}
