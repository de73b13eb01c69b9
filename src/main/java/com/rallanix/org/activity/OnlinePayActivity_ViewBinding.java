/*
 * Connects each @BindView field of an OnlinePayActivity to its view in source, and clears the
 * fields again later. The constructor looks up every id with Utils.findRequiredView or
 * findRequiredViewAsType. These throw if a view is missing or has another class, and the quoted
 * field name goes into that error text. unbind sets the same fields and target to null, so a
 * second call finds target null and throws. The lookups need the layout already set, which
 * onCreate ensures by calling ButterKnife.bind after setContentView.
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

public class OnlinePayActivity_ViewBinding<T extends OnlinePayActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as released.
   */
  protected T target;

  @UiThread
  public OnlinePayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is a plain View, so it needs no class check; the other lookups also verify the
    // expected widget class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.tvOnlinePayPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_online_pay_phonenumber, "field 'tvOnlinePayPhonenumber'", TextView.class);
    target.ivOnlinePayEdit = Utils.findRequiredViewAsType(source, R.id.iv_online_pay_edit, "field 'ivOnlinePayEdit'", RelativeLayout.class);
    target.rcOnlinePayList = Utils.findRequiredViewAsType(source, R.id.rc_online_pay_list, "field 'rcOnlinePayList'", RecyclerView.class);
    target.ivOnlinePaySure = Utils.findRequiredViewAsType(source, R.id.iv_online_pay_sure, "field 'ivOnlinePaySure'", ImageView.class);
    target.ivPayClose = Utils.findRequiredViewAsType(source, R.id.iv_pay_close, "field 'ivPayClose'", ImageView.class);
    target.ivZhifubaoSelct = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_selct, "field 'ivZhifubaoSelct'", ImageView.class);
    target.payZhifubaoRoot = Utils.findRequiredViewAsType(source, R.id.pay_zhifubao_root, "field 'payZhifubaoRoot'", LinearLayout.class);
    target.ivWxSelct = Utils.findRequiredViewAsType(source, R.id.iv_wx_selct, "field 'ivWxSelct'", ImageView.class);
    target.payWxRoot = Utils.findRequiredViewAsType(source, R.id.pay_wx_root, "field 'payWxRoot'", LinearLayout.class);
    target.ivPaySure = Utils.findRequiredViewAsType(source, R.id.iv_pay_sure, "field 'ivPaySure'", ImageView.class);
    target.rlPayRoot = Utils.findRequiredViewAsType(source, R.id.rl_pay_root, "field 'rlPayRoot'", RelativeLayout.class);
    target.tvOnlinePayPhonenumberAdr = Utils.findRequiredViewAsType(source, R.id.tv_online_pay_phonenumber_adr, "field 'tvOnlinePayPhonenumberAdr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, so releasing bindings twice fails loudly instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference means the activity no longer holds the old view tree once
    // bindings are released.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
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

    this.target = null;
  }
}
