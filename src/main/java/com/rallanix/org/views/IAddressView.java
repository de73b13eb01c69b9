/*
 * Callbacks for one address: a fetch outcome and an updated AddressBean, each with a success flag
 * and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.AddressBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface IAddressView extends IAndBaseMVPView {
    void onGetAddressBean(boolean isSuccess, String msg);

    void onUpdateAddressBean(AddressBean addressBean, boolean isSuccess, String msg);
}
