/*
 * Connects TaoBaoListActivity's @BindView fields to views in its layout, and disconnects them
 * again. The constructor looks up each view by id under source and casts it to the field's type.
 * The unbind method sets the same fields back to null. ButterKnife.bind in the activity's onCreate
 * creates this binding, so it must run before any bound view is used. Unbind may be called only
 * once.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallanix.org.R;

/**
 * T accepts the activity or any subclass of it, so the bound fields are reached through the type
 * the caller binds.
 */
public class TaoBaoListActivity_ViewBinding<T extends TaoBaoListActivity> implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public TaoBaoListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each of these fifteen lookups throws, naming the field, if the id is absent under source or
    // the view has another type. So a layout missing any of these ids cannot be bound.
    target.tbRcSearch = Utils.findRequiredViewAsType(source, R.id.tb_rc_search, "field 'tbRcSearch'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.tbSearchDetailToolbarRoot = Utils.findRequiredViewAsType(source, R.id.tb_search_detail_toolbar_root, "field 'tbSearchDetailToolbarRoot'", LinearLayout.class);
    target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'LlIvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'LlIvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
    target.LlIvSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_sell, "field 'LlIvSell'", ImageView.class);
    target.llHeaderRootSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_sell, "field 'llHeaderRootSell'", LinearLayout.class);
    target.LlIvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'LlIvTime'", ImageView.class);
    target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
  }

  /**
   * Clears every field the constructor set so the activity no longer holds its views, then drops
   * target. A second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbRcSearch = null;
    target.refreshLayout = null;
    target.nodataSearchRoot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.tbSearchDetailToolbarRoot = null;
    target.LlIvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.LlIvPrice = null;
    target.llHeaderRootPrice = null;
    target.LlIvSell = null;
    target.llHeaderRootSell = null;
    target.LlIvTime = null;
    target.llHeaderRootTime = null;

    this.target = null;
  }
}
