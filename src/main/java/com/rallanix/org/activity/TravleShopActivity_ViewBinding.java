/*
 * Connects the layout's views to the activity's fields: the constructor looks up each id in the
 * source view and assigns it, and unbind clears the same fields. It must be unbound at most once,
 * since the second call finds the target already cleared.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.R;
import com.rallanix.org.utils.AlphaScrollView;

public class TravleShopActivity_ViewBinding<T extends TravleShopActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view by id and casts it to the declared type; the quoted field name is
   * used in the error raised when the view is missing or of another type.
   */
  @UiThread
  public TravleShopActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_travle_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.travleCateRoot1 = Utils.findRequiredViewAsType(source, R.id.travle_cate_root_1, "field 'travleCateRoot1'", LinearLayout.class);
    target.travleCateRoot2 = Utils.findRequiredViewAsType(source, R.id.travle_cate_root_2, "field 'travleCateRoot2'", LinearLayout.class);
    target.vpHomeShuf = Utils.findRequiredViewAsType(source, R.id.vp_travle_home_shuf, "field 'vpHomeShuf'", ViewPager.class);
    target.rlTravleHomeShuf = Utils.findRequiredViewAsType(source, R.id.rl_travle_home_shuf, "field 'rlTravleHomeShuf'", RelativeLayout.class);
    target.rcTravleShopList = Utils.findRequiredViewAsType(source, R.id.rc_travle_shop_list, "field 'rcTravleShopList'", RecyclerView.class);
    target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.ivTravleSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_travle_search_back, "field 'ivTravleSearchBack'", ImageView.class);
    target.rlTravleSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_travle_search_shopping, "field 'rlTravleSearchShopping'", LinearLayout.class);
    target.mainTravleSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_travle_search_root, "field 'mainTravleSearchRoot'", LinearLayout.class);
    target.mBannerCurrent = Utils.findRequiredViewAsType(source, R.id.layout_travle_banner_current, "field 'mBannerCurrent'", BannerView.class);
    target.itemTravleGoLeft = Utils.findRequiredViewAsType(source, R.id.item_travle_go_left, "field 'itemTravleGoLeft'", ImageView.class);
    target.itemTravleGoRight = Utils.findRequiredViewAsType(source, R.id.item_travle_go_right, "field 'itemTravleGoRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of this method, so a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.travleCateRoot1 = null;
    target.travleCateRoot2 = null;
    target.vpHomeShuf = null;
    target.rlTravleHomeShuf = null;
    target.rcTravleShopList = null;
    target.alphaScrollView = null;
    target.springView = null;
    target.ivTravleSearchBack = null;
    target.rlTravleSearchShopping = null;
    target.mainTravleSearchRoot = null;
    target.mBannerCurrent = null;
    target.itemTravleGoLeft = null;
    target.itemTravleGoRight = null;

    this.target = null;
  }
}
