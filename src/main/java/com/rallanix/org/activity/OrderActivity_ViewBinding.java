/*
 * Binds OrderActivity's annotated view fields to views in a layout and clears them again, in the
 * form ButterKnife uses. The constructor looks up each id in source and assigns the matching field
 * of target, checking the view's type where a class is given. unbind sets every field and the
 * stored target back to null, so the bindings last from construction until the first unbind call.
 */
package com.rallanix.org.activity;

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

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public OrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is missing
        // from the layout, so a layout lacking any of these ids fails at binding time rather than
        // at first use; statusBarView needs no cast because its field is a plain View.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        // The AsType lookups also cast to the given class and fail with a message naming the field
        // if the view found has a different type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_order_mall, "field 'rcShopGoods'", RecyclerView.class);
        target.tvOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'tvOrderTotal'", TextView.class);
        target.tvOrderSure = Utils.findRequiredViewAsType(source, R.id.tv_order_sure, "field 'tvOrderSure'", TextView.class);
        target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
        target.ivPayClose = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
        target.payZhifubaoRoot = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_root, "field 'payZhifubaoRoot'", LinearLayout.class);
        target.payWxRoot = Utils.findRequiredViewAsType(source, R.id.pay_wx_root, "field 'payWxRoot'", LinearLayout.class);
        target.ivPaySure = Utils.findRequiredViewAsType(source, R.id.iv_pay_sure, "field 'ivPaySure'", ImageView.class);
        target.rlPayRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rlPayRoot'", RelativeLayout.class);
        target.ivZhifubaoSelct = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selct, "field 'ivZhifubaoSelct'", ImageView.class);
        target.ivWxSelct = Utils.findRequiredViewAsType(source, R.id.iv_wx_selct, "field 'ivWxSelct'", ImageView.class);
        target.noAddressRoot = Utils.findRequiredViewAsType(source, R.id.no_address_root, "field 'noAddressRoot'", LinearLayout.class);
        target.tvOrderAddressName = Utils.findRequiredViewAsType(source, R.id.tv_order_address_name, "field 'tvOrderAddressName'", TextView.class);
        target.tvOrderAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address_address, "field 'tvOrderAddressAddress'", TextView.class);
        target.tvOrderAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_order_address_tel, "field 'tvOrderAddressTel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of passing silently, because the first call already
        // nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references lets the views be collected once bindings are cleared, even
        // while the activity object itself is still referenced.
        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        target.rcShopGoods = null;
        target.tvOrderTotal = null;
        target.tvOrderSure = null;
        target.addressRoot = null;
        target.ivPayClose = null;
        target.payZhifubaoRoot = null;
        target.payWxRoot = null;
        target.ivPaySure = null;
        target.rlPayRoot = null;
        target.ivZhifubaoSelct = null;
        target.ivWxSelct = null;
        target.noAddressRoot = null;
        target.tvOrderAddressName = null;
        target.tvOrderAddressAddress = null;
        target.tvOrderAddressTel = null;

        this.target = null;
    }
}
