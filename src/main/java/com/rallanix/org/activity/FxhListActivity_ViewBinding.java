/*
 * Binds the goods-list activity's toolbar, sort-header, list and pull-to-refresh views from a
 * source view into the target's fields, and nulls them again on unbind. The constructor fills the
 * same set of fields that unbind clears, so a field added to one must also be added to the other.
 * unbind throws if it is called after the bindings are already cleared.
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

/**
 * Typed on T so any subclass of the list activity can be bound through this class.
 */
public class FxhListActivity_ViewBinding<T extends FxhListActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings are gone.
   */
  protected T target;

  @UiThread
  public FxhListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Uses findRequiredView instead of the typed variant because statusBarView is a plain View, so
    // any view class under that ID is accepted.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.IvAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_all, "field 'IvAll'", ImageView.class);
    target.llHeaderRootAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_all, "field 'llHeaderRootAll'", LinearLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.IvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'IvTime'", ImageView.class);
    target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
    // The layout must contain a RecyclerView under rc_fxh_search_list, or construction fails.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_fxh_search_list, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of writing nulls into an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.IvAll = null;
    target.llHeaderRootAll = null;
    target.IvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.IvTime = null;
    target.llHeaderRootTime = null;
    target.IvPrice = null;
    target.llHeaderRootPrice = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.toolroot = null;

    // Clearing the reference last releases the activity and makes any later unbind hit the guard
    // above.
    this.target = null;
  }
}
