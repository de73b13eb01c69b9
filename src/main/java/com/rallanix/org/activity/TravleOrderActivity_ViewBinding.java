/*
 * Connects the view fields of a TravleOrderActivity to the views in its layout, and later
 * disconnects them. The constructor looks up every field's view in the source tree by id and
 * assigns it to the activity. unbind sets the same fields back to null and then drops its
 * reference to the activity. Once bindings are cleared, a second unbind throws
 * IllegalStateException, so each instance supports one bind and one unbind in that order.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

public class TravleOrderActivity_ViewBinding<T extends TravleOrderActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are being filled; it stays set until unbind, and null
   * afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread after the activity's layout has been inflated into source.
   * Utils.findRequiredViewAsType fails when an id is absent or the view is not of the requested
   * class, so a layout change that drops or retypes any of these views breaks construction.
   */
  @UiThread
  public TravleOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field and is only used to build the error message if the lookup
    // fails.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
    target.travleOrderIv = Utils.findRequiredViewAsType(source, R.id.travle_order_iv, "field 'travleOrderIv'", ImageView.class);
    target.travleOrderTitleTv = Utils.findRequiredViewAsType(source, R.id.travle_order_title_tv, "field 'travleOrderTitleTv'", TextView.class);
    target.travleOrderTvDiscount = Utils.findRequiredViewAsType(source, R.id.travle_order_tv_discount, "field 'travleOrderTvDiscount'", TextView.class);
    target.travleOrderTvPrice = Utils.findRequiredViewAsType(source, R.id.travle_order_tv_price, "field 'travleOrderTvPrice'", TextView.class);
    target.rcTravleOrderPerson = Utils.findRequiredViewAsType(source, R.id.rc_travle_order_person, "field 'rcTravleOrderPerson'", RecyclerView.class);
    target.travleOrderPersonAddRoot = Utils.findRequiredViewAsType(source, R.id.travle_order_person_add_root, "field 'travleOrderPersonAddRoot'", LinearLayout.class);
    target.edtMark = Utils.findRequiredViewAsType(source, R.id.edt_mark, "field 'edtMark'", EditText.class);
    target.tvTravleOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_travle_order_total, "field 'tvTravleOrderTotal'", TextView.class);
    target.tvTravleOrderSure = Utils.findRequiredViewAsType(source, R.id.tv_travle_order_sure, "field 'tvTravleOrderSure'", TextView.class);
    // travleTickerCloseIv is looked up as a RelativeLayout, so the activity field must be declared
    // with a type that a RelativeLayout can be assigned to.
    target.travleTickerCloseIv = Utils.findRequiredViewAsType(source, R.id.travle_ticker_close_iv, "field 'travleTickerCloseIv'", RelativeLayout.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.edtAddName = Utils.findRequiredViewAsType(source, R.id.edt_add_name, "field 'edtAddName'", EditText.class);
    target.ivAddSexMan = Utils.findRequiredViewAsType(source, R.id.iv_add_sex_man, "field 'ivAddSexMan'", ImageView.class);
    // The two sex fields named edt are bound as LinearLayout containers, each paired with an
    // ImageView from the ivAddSex lookups.
    target.edtAddSexMan = Utils.findRequiredViewAsType(source, R.id.edt_add_sex_man, "field 'edtAddSexMan'", LinearLayout.class);
    target.ivAddSexWoman = Utils.findRequiredViewAsType(source, R.id.iv_add_sex_woman, "field 'ivAddSexWoman'", ImageView.class);
    target.edtAddSexWoman = Utils.findRequiredViewAsType(source, R.id.edt_add_sex_woman, "field 'edtAddSexWoman'", LinearLayout.class);
    target.edtAddId = Utils.findRequiredViewAsType(source, R.id.edt_add_id, "field 'edtAddId'", EditText.class);
    target.edtAddTel = Utils.findRequiredViewAsType(source, R.id.edt_add_tel, "field 'edtAddTel'", EditText.class);
    target.tvAddSure = Utils.findRequiredViewAsType(source, R.id.tv_add_sure, "field 'tvAddSure'", TextView.class);
    target.addPersonRoot = Utils.findRequiredViewAsType(source, R.id.add_person_root, "field 'addPersonRoot'", RelativeLayout.class);
    target.rvTickerSelct = Utils.findRequiredViewAsType(source, R.id.rv_ticker_selct, "field 'rvTickerSelct'", RecyclerView.class);
    target.tickerSelctRoot = Utils.findRequiredViewAsType(source, R.id.ticker_selct_root, "field 'tickerSelctRoot'", RelativeLayout.class);
    target.tickerSelctRootClose = Utils.findRequiredViewAsType(source, R.id.ticker_selct_root_close, "field 'tickerSelctRootClose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: after the first call target is null, so the second call
    // throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.toolroot = null;
    target.travleOrderIv = null;
    target.travleOrderTitleTv = null;
    target.travleOrderTvDiscount = null;
    target.travleOrderTvPrice = null;
    target.rcTravleOrderPerson = null;
    target.travleOrderPersonAddRoot = null;
    target.edtMark = null;
    target.tvTravleOrderTotal = null;
    target.tvTravleOrderSure = null;
    target.travleTickerCloseIv = null;
    target.spinner2 = null;
    target.edtAddName = null;
    target.ivAddSexMan = null;
    target.edtAddSexMan = null;
    target.ivAddSexWoman = null;
    target.edtAddSexWoman = null;
    target.edtAddId = null;
    target.edtAddTel = null;
    target.tvAddSure = null;
    target.addPersonRoot = null;
    target.rvTickerSelct = null;
    target.tickerSelctRoot = null;
    target.tickerSelctRootClose = null;

    // Cleared last, after all fields are nulled, so the guard above only trips once the whole
    // unbind has finished.
    this.target = null;
  }
}
