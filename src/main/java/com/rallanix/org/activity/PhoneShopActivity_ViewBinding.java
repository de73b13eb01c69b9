/*
 * Binds and unbinds PhoneShopActivity's annotated view fields for ButterKnife. The constructor
 * looks up each view by id in source and assigns it to the matching field of target. unbind later
 * sets every one of those fields back to null. Each lookup is required, so a layout missing any of
 * these ids, or holding one of the wrong type, makes binding throw rather than leave a null field.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.R;
import com.rallanix.org.utils.AlphaScrollView;
import com.rallanix.org.utils.RoundAngleImageView;

/**
 * Generic over T so subclasses of PhoneShopActivity can use the same binding; target is held until
 * unbind clears it.
 */
public class PhoneShopActivity_ViewBinding<T extends PhoneShopActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. The quoted field description in each call appears in the error message
   * when that view is missing or of the wrong type.
   */
  @UiThread
  public PhoneShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundAngleImageView.class);
    target.rcPhoneShopList = Utils.findRequiredViewAsType(source, R.id.rc_phone_shop_list, "field 'rcPhoneShopList'", RecyclerView.class);
    target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.ivPhoneShopIphone = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_iphone, "field 'ivPhoneShopIphone'", ImageView.class);
    target.ivPhoneShopHuawei = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_huawei, "field 'ivPhoneShopHuawei'", ImageView.class);
    target.ivPhoneShopXiaomi = Utils.findRequiredViewAsType(source, R.id.iv_phone_shop_xiaomi, "field 'ivPhoneShopXiaomi'", ImageView.class);
    target.tvPhoneShopIphone = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_iphone, "field 'tvPhoneShopIphone'", TextView.class);
    target.tvPhoneShopHuawei = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_huawei, "field 'tvPhoneShopHuawei'", TextView.class);
    target.tvPhoneShopXiaomi = Utils.findRequiredViewAsType(source, R.id.tv_phone_shop_xiaomi, "field 'tvPhoneShopXiaomi'", TextView.class);
    target.vpHomeShuf = Utils.findRequiredViewAsType(source, R.id.vp_home_shuf, "field 'vpHomeShuf'", ViewPager.class);
    target.rlHomeShuf = Utils.findRequiredViewAsType(source, R.id.rl_home_shuf, "field 'rlHomeShuf'", RelativeLayout.class);
    // The field name differs from the id main_tel_search_root; only the id decides which view is
    // found.
    target.mainShopSearchRoot2 = Utils.findRequiredViewAsType(source, R.id.main_tel_search_root, "field 'mainShopSearchRoot2'", LinearLayout.class);
    target.cateRoot1 = Utils.findRequiredViewAsType(source, R.id.cate_root_1, "field 'cateRoot1'", LinearLayout.class);
    target.cateRoot2 = Utils.findRequiredViewAsType(source, R.id.cate_root_2, "field 'cateRoot2'", LinearLayout.class);
    target.cateRoot3 = Utils.findRequiredViewAsType(source, R.id.cate_root_3, "field 'cateRoot3'", LinearLayout.class);
    target.moreRoot = Utils.findRequiredViewAsType(source, R.id.more_root, "field 'moreRoot'", LinearLayout.class);
    target.ivTelSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_tel_search_back, "field 'ivTelSearchBack'", ImageView.class);
    target.ivShopLeft = Utils.findRequiredViewAsType(source, R.id.iv_shop_left, "field 'ivShopLeft'", ImageView.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.ivBanner = null;
    target.rcPhoneShopList = null;
    target.alphaScrollView = null;
    target.springView = null;
    target.ivPhoneShopIphone = null;
    target.ivPhoneShopHuawei = null;
    target.ivPhoneShopXiaomi = null;
    target.tvPhoneShopIphone = null;
    target.tvPhoneShopHuawei = null;
    target.tvPhoneShopXiaomi = null;
    target.vpHomeShuf = null;
    target.rlHomeShuf = null;
    target.mainShopSearchRoot2 = null;
    target.cateRoot1 = null;
    target.cateRoot2 = null;
    target.cateRoot3 = null;
    target.moreRoot = null;
    target.ivTelSearchBack = null;
    target.ivShopLeft = null;
    target.rlSearchShopping = null;

    // Dropping the reference releases the activity and marks the binding as cleared for the check
    // above.
    this.target = null;
  }
}
