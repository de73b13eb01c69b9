/*
 * Binds the Taobao goods fragment's views from its inflated layout into the fragment's fields by
 * resource id, and clears them again in unbind. The constructor and unbind share the target
 * reference, which is non-null only between binding and the single permitted unbind. Here spr is
 * looked up as a SmartRefreshLayout, and the lookup searches only the source view passed in.
 */
package com.rallanix.org.fragment;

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
import com.rallanix.org.R;

public class TaoBaoFragment_ViewBinding<T extends TaoBaoFragment> implements Unbinder {
  /**
   * Holds the fragment between construction and unbind. Null afterwards, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Call on the UI thread with the fragment's root view. A missing id or a view that cannot be
   * cast to the class given makes the library throw an IllegalStateException naming the field, and
   * binding stops at that point.
   */
  @UiThread
  public TaoBaoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvTaobaoShopGoods = Utils.findRequiredViewAsType(source, R.id.rv_taobao_shop_goods, "field 'rvTaobaoShopGoods'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The four sort headers, discount, price, sell and time, each bind an icon and its containing
    // row as separate fields. A new sort option needs both lookups here and both nulls in unbind.
    target.LlIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'LlIvDiscount'", ImageView.class);
    target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
    target.LlIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'LlIvPrice'", ImageView.class);
    target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);
    target.LlIvSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_sell, "field 'LlIvSell'", ImageView.class);
    target.llHeaderRootSell = Utils.findRequiredViewAsType(source, R.id.ll_header_root_sell, "field 'llHeaderRootSell'", LinearLayout.class);
    target.LlIvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'LlIvTime'", ImageView.class);
    target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
    target.llHeaderOrderRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_order_root, "field 'llHeaderOrderRoot'", LinearLayout.class);
    target.ivTaobaoSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_taobao_search_back, "field 'ivTaobaoSearchBack'", ImageView.class);
    target.rlTaobaoSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_taobao_search_shopping, "field 'rlTaobaoSearchShopping'", LinearLayout.class);
    target.mainTaobaoSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_taobao_shop_search_root, "field 'mainTaobaoSearchRoot'", LinearLayout.class);
    target.downRoot = Utils.findRequiredViewAsType(source, R.id.down_root, "field 'downRoot'", RelativeLayout.class);
    target.taobaoGuideSureIv = Utils.findRequiredViewAsType(source, R.id.taobao_guide_sure_iv, "field 'taobaoGuideSureIv'", ImageView.class);
    target.taobaoGuideRoot = Utils.findRequiredViewAsType(source, R.id.taobao_guide_root, "field 'taobaoGuideRoot'", RelativeLayout.class);
  }

  /**
   * Clears every view field so the fragment holds no views after its view is gone. A second call
   * throws, and an override must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These nulls mirror the constructor's lookups one for one, and the two lists must be kept in
    // step.
    target.rvTaobaoShopGoods = null;
    target.refreshLayout = null;
    target.LlIvDiscount = null;
    target.llHeaderRootDiscount = null;
    target.LlIvPrice = null;
    target.llHeaderRootPrice = null;
    target.LlIvSell = null;
    target.llHeaderRootSell = null;
    target.LlIvTime = null;
    target.llHeaderRootTime = null;
    target.llHeaderOrderRoot = null;
    target.ivTaobaoSearchBack = null;
    target.rlTaobaoSearchShopping = null;
    target.mainTaobaoSearchRoot = null;
    target.downRoot = null;
    target.taobaoGuideSureIv = null;
    target.taobaoGuideRoot = null;

    // Set last, so the binding counts as released only after all fields have been cleared.
    this.target = null;
  }
}
