/*
 * Connects each @BindView field of PhoneDetailActivity to the view with the matching id inside a
 * given root view, and sets those fields back to null on unbind. ButterKnife.bind(this) in the
 * activity's onCreate creates this binding after setContentView, so every field is set before the
 * activity's own setup code reads it. unbind works only once: it clears target, and a second call
 * hits the guard.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.rallanix.org.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * The generic bound lets a subclass of PhoneDetailActivity use the same binding code.
 */
public class PhoneDetailActivity_ViewBinding<T extends PhoneDetailActivity> implements Unbinder {
  /**
   * Holds the activity between construction and unbind. null means the bindings are already
   * cleared.
   */
  protected T target;

  @UiThread
  public PhoneDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception if the id is not under source or the view is of a
    // different class. The quoted text names the field in that error, so a layout that lacks any
    // of these ids fails here and not later in the activity.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.shopdetai_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.itemGoodsDetailPrice = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_price, "field 'itemGoodsDetailPrice'", TextView.class);
    target.itemGoodsDetailDiscount = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_discount, "field 'itemGoodsDetailDiscount'", TextView.class);
    target.itemGoodsDetailTitle = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_title, "field 'itemGoodsDetailTitle'", TextView.class);
    target.ivGoodsDetailBack = Utils.findRequiredViewAsType(source, R.id.iv_goods_detail_back, "field 'ivGoodsDetailBack'", RelativeLayout.class);
    target.itemGoodsDetailAddCart = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_add_cart, "field 'itemGoodsDetailAddCart'", TextView.class);
    target.itemGoodsDetailSure = Utils.findRequiredViewAsType(source, R.id.item_goods_detail_sure, "field 'itemGoodsDetailSure'", TextView.class);
    target.ivCloseBottom = Utils.findRequiredViewAsType(source, R.id.iv_close_bottom, "field 'ivCloseBottom'", ImageView.class);
    target.itemCartIv = Utils.findRequiredViewAsType(source, R.id.item_cart_iv, "field 'itemCartIv'", ImageView.class);
    target.itemTvCartTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_cart_title, "field 'itemTvCartTitle'", TextView.class);
    target.itemTvCartDesc = Utils.findRequiredViewAsType(source, R.id.item_tv_cart_desc, "field 'itemTvCartDesc'", TextView.class);
    target.itemTvCartMoney = Utils.findRequiredViewAsType(source, R.id.item_tv_cart_money, "field 'itemTvCartMoney'", TextView.class);
    target.itemIvCartDel = Utils.findRequiredViewAsType(source, R.id.item_iv_cart_del, "field 'itemIvCartDel'", ImageView.class);
    target.itemTvCartNum = Utils.findRequiredViewAsType(source, R.id.item_tv_cart_num, "field 'itemTvCartNum'", TextView.class);
    target.itemIvCartAdd = Utils.findRequiredViewAsType(source, R.id.item_iv_cart_add, "field 'itemIvCartAdd'", ImageView.class);
    target.tvPhoneColor = Utils.findRequiredViewAsType(source, R.id.tv_phone_color, "field 'tvPhoneColor'", TextView.class);
    target.tvPhoneSize = Utils.findRequiredViewAsType(source, R.id.tv_phone_size, "field 'tvPhoneSize'", TextView.class);
    target.tvPayOrderSure = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_sure, "field 'tvPayOrderSure'", TextView.class);
    // payOrderRoot is the panel that showDial and closeDial animate, and its visibility drives the
    // toggle logic in onClick.
    target.payOrderRoot = Utils.findRequiredViewAsType(source, R.id.pay_order_root, "field 'payOrderRoot'", RelativeLayout.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops this object's hold on the views, so the activity keeps no stale
    // view references after unbinding.
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.itemGoodsDetailPrice = null;
    target.itemGoodsDetailDiscount = null;
    target.itemGoodsDetailTitle = null;
    target.ivGoodsDetailBack = null;
    target.itemGoodsDetailAddCart = null;
    target.itemGoodsDetailSure = null;
    target.ivCloseBottom = null;
    target.itemCartIv = null;
    target.itemTvCartTitle = null;
    target.itemTvCartDesc = null;
    target.itemTvCartMoney = null;
    target.itemIvCartDel = null;
    target.itemTvCartNum = null;
    target.itemIvCartAdd = null;
    target.tvPhoneColor = null;
    target.tvPhoneSize = null;
    target.tvPayOrderSure = null;
    target.payOrderRoot = null;
    target.scale = null;

    // Clearing target is what makes the guard above fail on any later call.
    this.target = null;
  }
}
