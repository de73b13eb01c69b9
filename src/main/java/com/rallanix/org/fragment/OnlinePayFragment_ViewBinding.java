/*
 * Binds the views of an OnlinePayFragment. The constructor looks up each view by id in the
 * inflated layout, checks its type and stores it in the matching fragment field. unbind sets those
 * fields back to null and forgets the fragment. Lookups fail at bind time, not later at use, when
 * a view is missing or has another type.
 */
package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

public class OnlinePayFragment_ViewBinding<T extends OnlinePayFragment> implements Unbinder {
    /**
     * Fragment whose fields are filled; it is null once unbind has run, which marks the binding as
     * cleared.
     */
    protected T target;

    @UiThread
    public OnlinePayFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws as soon as the id is absent from source or the view has
        // another class; the quoted text names the field in that error.
        target.tvOnlinePayPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_online_pay_phonenumber, "field 'tvOnlinePayPhonenumber'", TextView.class);
        target.ivOnlinePayEdit = Utils.findRequiredViewAsType(source, R.id.iv_online_pay_edit, "field 'ivOnlinePayEdit'", RelativeLayout.class);
        target.rcOnlinePayList = Utils.findRequiredViewAsType(source, R.id.rc_online_pay_list, "field 'rcOnlinePayList'", RecyclerView.class);
        target.ivOnlinePaySure = Utils.findRequiredViewAsType(source, R.id.iv_online_pay_sure, "field 'ivOnlinePaySure'", TextView.class);
        target.ivPayClose = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
        target.ivZhifubaoSelct = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selct, "field 'ivZhifubaoSelct'", ImageView.class);
        target.payZhifubaoRoot = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_root, "field 'payZhifubaoRoot'", LinearLayout.class);
        target.ivWxSelct = Utils.findRequiredViewAsType(source, R.id.iv_wx_selct, "field 'ivWxSelct'", ImageView.class);
        target.payWxRoot = Utils.findRequiredViewAsType(source, R.id.pay_wx_root, "field 'payWxRoot'", LinearLayout.class);
        target.ivPaySure = Utils.findRequiredViewAsType(source, R.id.iv_pay_sure, "field 'ivPaySure'", TextView.class);
        target.rlPayRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rlPayRoot'", RelativeLayout.class);

        // The address label is bound last, but order does not matter because each lookup is
        // independent.
        target.tvOnlinePayPhonenumberAdr = Utils.findRequiredViewAsType(source, R.id.tv_online_pay_phonenumber_adr, "field 'tvOnlinePayPhonenumberAdr'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is cleared, so the fragment stops holding views
        // from the destroyed layout.
        target.tvOnlinePayPhonenumber = null;
        target.ivOnlinePayEdit = null;
        target.rcOnlinePayList = null;
        target.ivOnlinePaySure = null;
        target.ivPayClose = null;
        target.ivZhifubaoSelct = null;
        target.payZhifubaoRoot = null;
        target.ivWxSelct = null;
        target.payWxRoot = null;
        target.ivPaySure = null;
        target.rlPayRoot = null;
        target.tvOnlinePayPhonenumberAdr = null;

        // Dropping the reference also lets the fragment be collected independently of this binder.
        this.target = null;
    }
}
