/*
 * Binds each annotated view field of TaobaoSearchActivity to the view with the matching id under
 * the given root. The Utils lookups fail if an id is absent or the view is of the wrong type, and
 * unbind sets every field back to null. ButterKnife.bind(this) in the activity's onCreate builds
 * this binding, so the fields are usable only after that call.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;
import com.rallanix.org.utils.FlowLayout;

public class TaobaoSearchActivity_ViewBinding<T extends TaobaoSearchActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is held until unbind clears it.
   */
  protected T target;

  /**
   * Must run on the UI thread. Each quoted field name is used in the exception message when a
   * lookup fails, so a missing view is reported by the field it was meant for.
   */
  @UiThread
  public TaobaoSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is declared as a plain View, so this lookup needs no type check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tbEdtSearch = Utils.findRequiredViewAsType(source, R.id.tb_edt_search, "field 'tbEdtSearch'", ClearEditText.class);
    target.ivTbSearchClose = Utils.findRequiredViewAsType(source, R.id.iv_tb_search_close, "field 'ivTbSearchClose'", RelativeLayout.class);
    target.rlTbSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_tb_search_shopping, "field 'rlTbSearchShopping'", LinearLayout.class);
    target.ivTbRecentSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_tb_recent_search_del, "field 'ivTbRecentSearchDel'", ImageView.class);
    target.recentTbSearchRoot = Utils.findRequiredViewAsType(source, R.id.recent_tb_search_root, "field 'recentTbSearchRoot'", LinearLayout.class);
    target.rcTbSearchRecentsearch = Utils.findRequiredViewAsType(source, R.id.rc_tb_search_recentsearch, "field 'rcTbSearchRecentsearch'", FlowLayout.class);
    target.bgTbSearchRoot = Utils.findRequiredViewAsType(source, R.id.bg_tb_search_root, "field 'bgTbSearchRoot'", LinearLayout.class);
    target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'LlIvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'LlIvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
    target.LlIvSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_sell, "field 'LlIvSell'", ImageView.class);
    target.llHeaderRootSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_sell, "field 'llHeaderRootSell'", LinearLayout.class);
    target.LlIvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'LlIvTime'", ImageView.class);
    target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
    target.rcSearch = Utils.findRequiredViewAsType(source, R.id.rc_search, "field 'rcSearch'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sprRoot = Utils.findRequiredViewAsType(source, R.id.spr_root, "field 'sprRoot'", LinearLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
    target.toolroot = Utils.findRequiredViewAsType(source, R.id.toolroot, "field 'toolroot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity no longer holds references to its views.
    target.statusBarView = null;
    target.tbEdtSearch = null;
    target.ivTbSearchClose = null;
    target.rlTbSearchShopping = null;
    target.ivTbRecentSearchDel = null;
    target.recentTbSearchRoot = null;
    target.rcTbSearchRecentsearch = null;
    target.bgTbSearchRoot = null;
    target.LlIvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.LlIvPrice = null;
    target.llHeaderRootPrice = null;
    target.LlIvSell = null;
    target.llHeaderRootSell = null;
    target.LlIvTime = null;
    target.llHeaderRootTime = null;
    target.rcSearch = null;
    target.refreshLayout = null;
    target.sprRoot = null;
    target.nodataSearchRoot = null;
    target.toolroot = null;

    this.target = null;
  }
}
