/*
 * Binds the views of the PhoneSearchActivity layout to that activity's fields, including the
 * search box, the recent-search flow layout, the result RecyclerView, the SpringView, the three
 * state panels and the sort headers. The constructor assigns each field from its id under source.
 * unbind nulls the same fields and then target. PhoneSearchActivity needs these fields filled
 * before it attaches listeners and adapters, and unbind may run only once per binding.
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

public class PhoneSearchActivity_ViewBinding<T extends PhoneSearchActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null until unbind, and null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public PhoneSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is taken as a plain View with no type check. Each later lookup also checks and
    // casts to the class given. The quoted text names the field in the error raised when the id is
    // not in the layout.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_recent_search_del, "field 'ivRecentSearchDel'", ImageView.class);
    target.recentSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_search_root, "field 'recentSearchRoot'", LinearLayout.class);
    // The recent-search chips container is the layout class FlowLayout, so the layout must declare
    // that type at this id.
    target.rcSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_search_recentsearch, "field 'rcSearchRecentsearch'", FlowLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    target.ivSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'ivSearchClose'", RelativeLayout.class);
    // The field rcShopGoods is bound to the id rc_search, which holds the result grid.
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcShopGoods'", RecyclerView.class);
    // The pull-to-refresh container. The activity sets its header, footer and listener after
    // binding.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    // The three state panels (background, no-data and results) are bound here. Their visibility is
    // switched by the activity's text watcher and result handler.
    target.bgSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_search_root, "field 'bgSearchRoot'", LinearLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.IvSize = Utils.findRequiredViewAsType(source, R.id.header_root_iv_size, "field 'IvSize'", ImageView.class);
    target.headerRootSize = Utils.findRequiredViewAsType(source, R.id.header_root_size, "field 'headerRootSize'", LinearLayout.class);
  }

  /**
   * Any subclass override must call this so every field below is still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.rlSearchShopping = null;
    target.ivRecentSearchDel = null;
    target.recentSearchRoot = null;
    target.rcSearchRecentsearch = null;
    target.edtSearch = null;
    target.ivSearchClose = null;
    target.rcShopGoods = null;
    target.springView = null;
    target.bgSearchRoot = null;
    target.nodataSearchRoot = null;
    target.sprRoot = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.IvSize = null;
    target.headerRootSize = null;

    // Releasing target drops the activity reference and makes any later unbind fail the check
    // above.
    this.target = null;
  }
}
