/*
 * Connects each of CartActivity's view fields to the view with its id under a given root, and
 * clears them again. The constructor looks up each id and fails if the view is missing or has the
 * wrong type. unbind sets every field back to null and then drops the target, so the binding can
 * be used for one bind/unbind cycle.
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

public class CartActivity_ViewBinding<T extends CartActivity> implements Unbinder {
  /**
   * Holds the activity being bound. Set to null at the end of unbind, which marks the binding as
   * spent.
   */
  protected T target;

  @UiThread
  public CartActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is typed as a plain View, so no type check is needed. The quoted field name
    // appears in the failure message if the id is missing.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_cart_mall, "field 'rcShopGoods'", RecyclerView.class);
    target.cartSeltIv = Utils.findRequiredViewAsType(source, R.id.cart_selt_iv, "field 'cartSeltIv'", ImageView.class);
    target.cartSeltRoot = Utils.findRequiredViewAsType(source, R.id.cart_selt_root, "field 'cartSeltRoot'", LinearLayout.class);
    target.tvCartTotal = Utils.findRequiredViewAsType(source, R.id.tv_cart_total, "field 'tvCartTotal'", TextView.class);
    target.tvCartSure = Utils.findRequiredViewAsType(source, R.id.tv_cart_sure, "field 'tvCartSure'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here because the target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.statusBarView = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcShopGoods = null;
    target.cartSeltIv = null;
    target.cartSeltRoot = null;
    target.tvCartTotal = null;
    target.tvCartSure = null;
    target.ivBack = null;

    // Dropping the reference stops the binding from keeping the activity alive.
    this.target = null;
  }
}
