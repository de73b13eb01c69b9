/*
 * Connects each @BindView field of TravleDetailActivity to the view with the matching id, and
 * clears those fields again. ButterKnife.bind(this) in the activity finds this class by the
 * activity's class name plus _ViewBinding, and calls the constructor with the activity as target
 * and its window's decor view as source. unbind reverses the binding and may be called only once.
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
import com.rallanix.org.web.TinyWebView;

/**
 * Generic over T, so a subclass of the activity can reuse these bindings.
 */
public class TravleDetailActivity_ViewBinding<T extends TravleDetailActivity> implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the bindings as cleared.
   */
  protected T target;

  @UiThread
  public TravleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field when the id is absent from
    // source. A layout missing any of these views therefore fails here, during onCreate, rather
    // than later at first use.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The AsType variant also casts the view and throws when it is not of the given class, for
    // example if the back icon in the layout were not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.travleDetailOrderTv = Utils.findRequiredViewAsType(source, R.id.travle_detail_order_tv, "field 'travleDetailOrderTv'", TextView.class);
    target.travleDetailTvAddress = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_address, "field 'travleDetailTvAddress'", TextView.class);
    target.travleDetailTvTime = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_time, "field 'travleDetailTvTime'", TextView.class);
    target.travleDetailTvTel = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_tel, "field 'travleDetailTvTel'", TextView.class);
    target.travleDetailTvChuanzhen = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_chuanzhen, "field 'travleDetailTvChuanzhen'", TextView.class);
    target.travleDetailTvAddress2 = Utils.findRequiredViewAsType(source, R.id.travle_detail_tv_address2, "field 'travleDetailTvAddress2'", TextView.class);
    target.itemGoodsDetailAddCart = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_add_cart, "field 'itemGoodsDetailAddCart'", TextView.class);
    target.itemGoodsDetailSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure, "field 'itemGoodsDetailSure'", TextView.class);
    target.travleDetailOrderIv = Utils.findRequiredViewAsType(source, R.id.travle_detail_order_iv, "field 'travleDetailOrderIv'", ImageView.class);
    // The layout's progress_webview must be a TinyWebView or a subclass of it, or this cast fails.
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.travleDetailLlTickerRoot = Utils.findRequiredViewAsType(source, R.id.travle_detail_ll_ticker_root, "field 'travleDetailLlTickerRoot'", LinearLayout.class);
    target.travleDetailTickerRv = Utils.findRequiredViewAsType(source, R.id.travle_detail_ticker_rv, "field 'travleDetailTickerRv'", RecyclerView.class);
    target.travleDetailTickerRoot = Utils.findRequiredViewAsType(source, R.id.travle_detail_ticker_root, "field 'travleDetailTickerRoot'", RelativeLayout.class);
    target.travleTickerNextTv = Utils.findRequiredViewAsType(source, R.id.travle_ticker_next_tv, "field 'travleTickerNextTv'", TextView.class);
    target.travleTickerCloseIv = Utils.findRequiredViewAsType(source, R.id.travle_ticker_close_iv, "field 'travleTickerCloseIv'", RelativeLayout.class);
    target.rvDetailTicker = Utils.findRequiredViewAsType(source, R.id.rv_detail_ticker, "field 'rvDetailTicker'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.travleDetailOrderTv = null;
    target.travleDetailTvAddress = null;
    target.travleDetailTvTime = null;
    target.travleDetailTvTel = null;
    target.travleDetailTvChuanzhen = null;
    target.travleDetailTvAddress2 = null;
    target.itemGoodsDetailAddCart = null;
    target.itemGoodsDetailSure = null;
    target.travleDetailOrderIv = null;
    target.progressWebview = null;
    target.travleDetailLlTickerRoot = null;
    target.travleDetailTickerRv = null;
    target.travleDetailTickerRoot = null;
    target.travleTickerNextTv = null;
    target.travleTickerCloseIv = null;
    target.rvDetailTicker = null;

    this.target = null;
  }
}
