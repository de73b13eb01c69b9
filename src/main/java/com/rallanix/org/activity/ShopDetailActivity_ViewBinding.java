/*
 * Assigns each view the layout provides to its ShopDetailActivity field by id, and later clears
 * those fields. The constructor fetches all ten views with findRequiredViewAsType, which fails
 * with the quoted field description if a view is missing or has the wrong type. unbind nulls the
 * same ten fields and drops the target, so a second call throws.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.rallanix.org.R;

import me.relex.circleindicator.CircleIndicator;

public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public ShopDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_price, "field 'tvPrice'", TextView.class);
    target.tvOldprice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_oldprice, "field 'tvOldprice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_discount, "field 'tvDiscount'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_back, "field 'ivBack'", RelativeLayout.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsTodetailRoot = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_todetail_root, "field 'tvGoodsTodetailRoot'", LinearLayout.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Thrown on a second unbind, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.tvPrice = null;
    target.tvOldprice = null;
    target.tvDiscount = null;
    target.ivBack = null;
    target.tvGoodsTitle = null;
    target.tvGoodsDesc = null;
    target.tvGoodsTodetailRoot = null;
    target.tvSure = null;

    // Dropping the reference means this binding no longer keeps the activity reachable.
    this.target = null;
  }
}
