/*
 * Connects the activity's @BindView fields to views in the inflated layout and later disconnects
 * them. The constructor looks up each ID in source and casts it to its field's type, so a missing
 * view or a wrong type fails at bind time with the field name in the message. unbind nulls the
 * same fields and then drops target, and calling it a second time throws IllegalStateException.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;
import com.rallanix.org.utils.FlowLayout;

/**
 * Created when FxhSearchActivity calls ButterKnife.bind(this); the type parameter lets the same
 * binding serve subclasses of the activity.
 */
public class FxhSearchActivity_ViewBinding<T extends FxhSearchActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public FxhSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is declared as a plain View, so no cast is needed, only the required-view
    // check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // Each ID and type here must match the layout and the matching @BindView field, or binding
    // fails when the activity is created.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", RelativeLayout.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_recent_search_del, "field 'ivRecentSearchDel'", ImageView.class);
    target.recentSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_search_root, "field 'recentSearchRoot'", LinearLayout.class);
    target.rcSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_recentsearch, "field 'rcSearchRecentsearch'", FlowLayout.class);
    target.hotSearchRoot = Utils.findRequiredViewAsType(source, R.id.hot_search_root, "field 'hotSearchRoot'", LinearLayout.class);
    target.rcSearchHotsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_hotsearch, "field 'rcSearchHotsearch'", FlowLayout.class);
    target.bgSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_search_root, "field 'bgSearchRoot'", LinearLayout.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcShopGoods'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.IvAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_all, "field 'IvAll'", ImageView.class);
    target.llHeaderRootAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_all, "field 'llHeaderRootAll'", LinearLayout.class);
    target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.IvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'IvTime'", ImageView.class);
    target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind instead of nulling fields on an object that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the same fields the constructor set, so the activity holds no views after unbinding.
    target.statusBarView = null;
    target.edtSearch = null;
    target.ivSearchClose = null;
    target.rlSearchShopping = null;
    target.ivRecentSearchDel = null;
    target.recentSearchRoot = null;
    target.rcSearchRecentsearch = null;
    target.hotSearchRoot = null;
    target.rcSearchHotsearch = null;
    target.bgSearchRoot = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.sprRoot = null;
    target.nodataSearchRoot = null;
    target.IvAll = null;
    target.llHeaderRootAll = null;
    target.IvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.IvTime = null;
    target.llHeaderRootTime = null;
    target.IvPrice = null;
    target.llHeaderRootPrice = null;

    // Clearing the reference arms the guard above and stops this binding from keeping the activity
    // alive.
    this.target = null;
  }
}
