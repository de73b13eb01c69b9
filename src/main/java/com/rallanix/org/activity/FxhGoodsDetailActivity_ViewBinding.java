/*
 * Binds the goods-detail activity's views and later clears them. The constructor looks up each
 * required ID in a source view and assigns the result to the matching field on the target. unbind
 * nulls those same fields. The constructor must run on the UI thread once the layout exists.
 * unbind may run only once; a second call throws because the target reference is already null.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.rallanix.org.R;
import com.rallanix.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Keeps the bound activity so unbind can reach the same fields the constructor filled; T lets any
 * subclass of the activity be bound through this class.
 */
public class FxhGoodsDetailActivity_ViewBinding<T extends FxhGoodsDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public FxhGoodsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the ID is missing from source or the view is not a
    // BannerView; the quoted field name only labels that error.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.fxh_shopdetai_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.fxh_shopdetai_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.fxhItemGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_title, "field 'fxhItemGoodsDetailTitle'", TextView.class);
    target.fxhItemGoodsDetailPrice = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_price, "field 'fxhItemGoodsDetailPrice'", TextView.class);
    target.fxhItemGoodsDetailSalenumber = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_salenumber, "field 'fxhItemGoodsDetailSalenumber'", TextView.class);
    target.fxhItemGoodsDetailWeight = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_weight, "field 'fxhItemGoodsDetailWeight'", TextView.class);
    target.fxhItemGoodsDetailOrdernumber = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_ordernumber, "field 'fxhItemGoodsDetailOrdernumber'", TextView.class);
    target.fxhItemGoodsDetailCreattime = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_creattime, "field 'fxhItemGoodsDetailCreattime'", TextView.class);
    target.fxhItemGoodsDetailSure = Utils.findRequiredViewAsType(source, R.id.fxh_item_goods_detail_sure, "field 'fxhItemGoodsDetailSure'", TextView.class);
    target.fxhIvGoodsDetailBack = Utils.findRequiredViewAsType(source, R.id.fxh_iv_goods_detail_back, "field 'fxhIvGoodsDetailBack'", RelativeLayout.class);
    target.fxhTvIsreturn = Utils.findRequiredViewAsType(source, R.id.fxh_tv_isreturn, "field 'fxhTvIsreturn'", TextView.class);
    // The layout must hold a TinyWebView, or a subclass of it, under progress_webview, or binding
    // fails here.
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since every field would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.fxhItemGoodsDetailTitle = null;
    target.fxhItemGoodsDetailPrice = null;
    target.fxhItemGoodsDetailSalenumber = null;
    target.fxhItemGoodsDetailWeight = null;
    target.fxhItemGoodsDetailOrdernumber = null;
    target.fxhItemGoodsDetailCreattime = null;
    target.fxhItemGoodsDetailSure = null;
    target.fxhIvGoodsDetailBack = null;
    target.fxhTvIsreturn = null;
    target.progressWebview = null;

    // Nulling the target last releases the activity and makes any later unbind hit the guard
    // above.
    this.target = null;
  }
}
