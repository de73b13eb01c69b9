/*
 * Callbacks for an address list: one delivers the fetched AddressBean list, one reports a
 * deletion, and one returns an updated AddressBean.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AddressBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface IAddressListView extends IAndBaseMVPView {
    void onGetAddressListBean(List<AddressBean> list, boolean isSuccess, String msg);
    void onDelAddressBean(boolean isSuccess, String msg);
    void onUpdateAddressBean(AddressBean addressBean, boolean isSuccess, String msg);
}
