/*
 * Looks up each of the shop fragment's views by resource id in the supplied root view and stores
 * it straight into the matching field of the fragment, then nulls those same fields again on
 * request. The constructor and unbind form a pair: the constructor fills every field, and unbind
 * clears them and marks the binding as used. Because the fields are assigned directly from this
 * class in the same package, the fragment's fields cannot be private. Both methods work on one
 * shared reference, target, which is non-null between construction and the single allowed unbind.
 */
package com.rallanix.org.fragment;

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

import com.evlaza.library_banner.view.BannerView;
import com.fivehundredpx.android.blur.BlurringView;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.R;
import com.rallanix.org.sign.SignDate;
import com.rallanix.org.utils.AlphaScrollView2;
import com.rallanix.org.utils.FlipLayout;
import com.rallanix.org.utils.UPMarqueeView;

import me.relex.circleindicator.CircleIndicator;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  /**
   * The bound fragment. It is set once in the constructor and cleared at the end of unbind, so a
   * null value means unbind has already run.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source. Each
   * lookup is by id, so a view missing from that layout, or of a type that cannot be cast to the
   * class given, makes the library throw an IllegalStateException. The quoted field text is only
   * used to name the field in that message. One bad id therefore stops binding partway, leaving
   * the earlier fields set and the later ones null.
   */
  @UiThread
  public ShopFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups are independent of each other, so their order does not matter. Only the id and
    // the class passed decide what each field receives.
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_shop_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'upview1'", UPMarqueeView.class);
    target.mRecyclerViews = Utils.findRequiredViewAsType(source, R.id.rc_shop_mall, "field 'mRecyclerViews'", RecyclerView.class);
    target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rc_shop_goods, "field 'rcShopGoods'", RecyclerView.class);
    target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView2.class);
    target.mainShopSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_shop_search_root2, "field 'mainShopSearchRoot'", LinearLayout.class);
    target.rlSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_search_shopping, "field 'rlSearchShopping'", LinearLayout.class);
    target.ivShopppingMore = Utils.findRequiredViewAsType(source, R.id.iv_shoppping_more, "field 'ivShopppingMore'", ImageView.class);
    // The sign-in block, ids fg_sign through iv_sign_money_close2, is bound like everything else,
    // so these views must exist in the layout even while that block is not shown.
    target.fgSign = Utils.findRequiredViewAsType(source, R.id.fg_sign, "field 'fgSign'", SignDate.class);
    target.tvSignTop = Utils.findRequiredViewAsType(source, R.id.tv_sign_top, "field 'tvSignTop'", TextView.class);
    target.tvSignBottom = Utils.findRequiredViewAsType(source, R.id.tv_sign_bottom, "field 'tvSignBottom'", TextView.class);
    // The class argument, not the field name, decides the cast, so ivSignClose must be declared as
    // a RelativeLayout or a supertype of it.
    target.ivSignClose = Utils.findRequiredViewAsType(source, R.id.iv_sign_close, "field 'ivSignClose'", RelativeLayout.class);
    target.tvSignSure = Utils.findRequiredViewAsType(source, R.id.tv_sign_sure, "field 'tvSignSure'", TextView.class);
    target.signRoot = Utils.findRequiredViewAsType(source, R.id.sign_root, "field 'signRoot'", RelativeLayout.class);
    target.tvSearchLocation = Utils.findRequiredViewAsType(source, R.id.tv_search_location, "field 'tvSearchLocation'", TextView.class);
    target.signGuizeRoot = Utils.findRequiredViewAsType(source, R.id.sign_guize_root, "field 'signGuizeRoot'", LinearLayout.class);
    target.ivSignImage = Utils.findRequiredViewAsType(source, R.id.iv_sign_image, "field 'ivSignImage'", ImageView.class);
    target.signRootLl = Utils.findRequiredViewAsType(source, R.id.sign_root_ll, "field 'signRootLl'", LinearLayout.class);
    target.tvSignMoney = Utils.findRequiredViewAsType(source, R.id.tv_sign_money, "field 'tvSignMoney'", TextView.class);
    target.signMoneyRl = Utils.findRequiredViewAsType(source, R.id.sign_money_rl, "field 'signMoneyRl'", RelativeLayout.class);
    target.mBlurringView = Utils.findRequiredViewAsType(source, R.id.blurring_view2, "field 'mBlurringView'", BlurringView.class);
    target.ivSignMoneyClose2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_money_close2, "field 'ivSignMoneyClose2'", ImageView.class);
    // The six flip views are separate fields bound from ids flow_1 to flow_6. Adding a seventh
    // needs a new field here, a new lookup here and a matching null in unbind.
    target.flow1 = Utils.findRequiredViewAsType(source, R.id.flow_1, "field 'flow1'", FlipLayout.class);
    target.flow2 = Utils.findRequiredViewAsType(source, R.id.flow_2, "field 'flow2'", FlipLayout.class);
    target.flow3 = Utils.findRequiredViewAsType(source, R.id.flow_3, "field 'flow3'", FlipLayout.class);
    target.flow4 = Utils.findRequiredViewAsType(source, R.id.flow_4, "field 'flow4'", FlipLayout.class);
    target.flow5 = Utils.findRequiredViewAsType(source, R.id.flow_5, "field 'flow5'", FlipLayout.class);
    target.flow6 = Utils.findRequiredViewAsType(source, R.id.flow_6, "field 'flow6'", FlipLayout.class);
    target.flipRoot = Utils.findRequiredViewAsType(source, R.id.flip_root, "field 'flipRoot'", LinearLayout.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    target.ivZhuangxiu1 = Utils.findRequiredViewAsType(source, R.id.iv_zhuangxiu_1, "field 'ivZhuangxiu1'", ImageView.class);
    target.ivZhuangxiu2 = Utils.findRequiredViewAsType(source, R.id.iv_zhuangxiu_2, "field 'ivZhuangxiu2'", ImageView.class);
    target.ivZhuangxiu3 = Utils.findRequiredViewAsType(source, R.id.iv_zhuangxiu_3, "field 'ivZhuangxiu3'", ImageView.class);
    target.ivZhuangxiu4 = Utils.findRequiredViewAsType(source, R.id.iv_zhuangxiu_4, "field 'ivZhuangxiu4'", ImageView.class);
    target.ivRecomm1 = Utils.findRequiredViewAsType(source, R.id.iv_recomm_1, "field 'ivRecomm1'", ImageView.class);
    target.ivRecomm2 = Utils.findRequiredViewAsType(source, R.id.iv_recomm_2, "field 'ivRecomm2'", ImageView.class);
    target.ivRecomm3 = Utils.findRequiredViewAsType(source, R.id.iv_recomm_3, "field 'ivRecomm3'", ImageView.class);
    target.ivRecomm4 = Utils.findRequiredViewAsType(source, R.id.iv_recomm_4, "field 'ivRecomm4'", ImageView.class);
    target.ivRecomm5 = Utils.findRequiredViewAsType(source, R.id.iv_recomm_5, "field 'ivRecomm5'", ImageView.class);
    target.zyjShopCategoryRoot = Utils.findRequiredViewAsType(source, R.id.zyj_shop_category_root, "field 'zyjShopCategoryRoot'", LinearLayout.class);
    target.zyjShopMorelistRoot = Utils.findRequiredViewAsType(source, R.id.zyj_shop_morelist_root, "field 'zyjShopMorelistRoot'", LinearLayout.class);
  }

  /**
   * Releases the fragment's references to its views so they can be garbage-collected once the view
   * is destroyed. It may run only once per binding. A subclass that overrides it must call this
   * version, as the CallSuper annotation requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only record of whether unbind has run. A second call sees null
    // and throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here. A field added to one list but not the
    // other would either keep an old view alive or never be bound.
    target.springView = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.upview1 = null;
    target.mRecyclerViews = null;
    target.rcShopGoods = null;
    target.alphaScrollView = null;
    target.mainShopSearchRoot = null;
    target.rlSearchShopping = null;
    target.ivShopppingMore = null;
    target.fgSign = null;
    target.tvSignTop = null;
    target.tvSignBottom = null;
    target.ivSignClose = null;
    target.tvSignSure = null;
    target.signRoot = null;
    target.tvSearchLocation = null;
    target.signGuizeRoot = null;
    target.ivSignImage = null;
    target.signRootLl = null;
    target.tvSignMoney = null;
    target.signMoneyRl = null;
    target.mBlurringView = null;
    target.ivSignMoneyClose2 = null;
    target.flow1 = null;
    target.flow2 = null;
    target.flow3 = null;
    target.flow4 = null;
    target.flow5 = null;
    target.flow6 = null;
    target.flipRoot = null;
    target.scale = null;
    target.ivZhuangxiu1 = null;
    target.ivZhuangxiu2 = null;
    target.ivZhuangxiu3 = null;
    target.ivZhuangxiu4 = null;
    target.ivRecomm1 = null;
    target.ivRecomm2 = null;
    target.ivRecomm3 = null;
    target.ivRecomm4 = null;
    target.ivRecomm5 = null;
    target.zyjShopCategoryRoot = null;
    target.zyjShopMorelistRoot = null;

    // Cleared last, after all fields are nulled, so that only a completed unbind marks the binding
    // as used.
    this.target = null;
  }
}
