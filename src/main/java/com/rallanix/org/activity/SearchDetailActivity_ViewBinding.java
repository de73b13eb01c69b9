/*
 * Binds SearchDetailActivity's @BindView fields to views found by id in a source view, and clears
 * them again. The constructor fills each field with ButterKnife's required-view helpers, which
 * throw when an id is missing or, for the typed lookups, when the view has another class. unbind
 * nulls the same fields and drops the target, so calling it a second time throws
 * IllegalStateException.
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

import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.R;

public class SearchDetailActivity_ViewBinding<T extends SearchDetailActivity> implements Unbinder {
  /**
   * Kept until unbind so that the same fields can be cleared later.
   */
  protected T target;

  @UiThread
  public SearchDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView and view use the untyped lookup because their fields are declared as plain
    // View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
    target.IvSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_iv_salenum, "field 'IvSalenum'", ImageView.class);
    target.headerRootSalenum = Utils.findRequiredViewAsType(source, R.id.header_root_salenum, "field 'headerRootSalenum'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.searchDetailToolbarRoot = Utils.findRequiredViewAsType(source, R.id.search_detail_toolbar_root, "field 'searchDetailToolbarRoot'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops them from keeping the views alive after the activity's layout is
    // gone.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.IvDiscount = null;
    target.headerRootDiscount = null;
    target.IvSalenum = null;
    target.headerRootSalenum = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.nodataSearchRoot = null;
    target.searchDetailToolbarRoot = null;
    target.view = null;

    // Clearing the target is what makes the guard above fire on a repeated call.
    this.target = null;
  }
}
