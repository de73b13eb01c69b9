/*
 * Callbacks delivering a SignRuleBean list, a SignAllBean with an int count, and an
 * onGetFinishActivityInfo outcome with a success flag and message.
 */
package com.rallanix.org.views;

import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.SignRuleBean;
import com.telrotro.andbase.mvpbase.IAndBaseMVPView;

import java.util.List;

public interface ISignView extends IAndBaseMVPView {
    void onGetSignRuleInfo(List<SignRuleBean> signRuleBeans, boolean isSuccess, String msg);
    void onGetSignInfo(SignAllBean signRuleBean, int count, String msg);
    void onGetFinishActivityInfo(boolean isSuccess, String msg);
}
