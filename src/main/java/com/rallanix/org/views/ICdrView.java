/*
 * One callback passing a CdrBean with a success flag and message text.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.CdrBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

public interface ICdrView extends IAndBaseMVPView {
    void onGetCrd(CdrBean cdrBean, boolean isSuccess, String msg);
}
