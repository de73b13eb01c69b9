/*
 * Binds the views of a shop screen layout to the fields of an FxhShopActivity and later releases
 * them. The constructor looks up each field's view by resource ID inside the given root view and
 * stores it on the target. unbind sets those same fields to null and drops the target reference.
 * The constructor has to run before the activity reads any of these fields, and unbind may run
 * only once per binding, since a second call finds the target already cleared.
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

import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.R;
import com.rallanix.org.utils.AlphaScrollView;

/**
 * @描述 butterknife注解框架的实现类, 实现View的与属性的绑定
 */
public class FxhShopActivity_ViewBinding<T extends FxhShopActivity> implements Unbinder {
    /**
     * Activity whose fields get filled; a null value marks a binding that has already been
     * unbound, which unbind checks before clearing anything.
     */
    protected T target;

    /**
     * Each required lookup throws an exception naming the field when the ID is absent from source
     * or the view is not of the requested class. A layout change that drops or retypes one of
     * these views therefore stops the constructor at that field, with the fields assigned before
     * it already set.
     */
    @UiThread
    public FxhShopActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_fxh_shop_banner_bannerview, "field 'mBannerView'", ImageView.class);
        target.fxhShopIvUp = Utils.findRequiredViewAsType(source, R.id.fxh_shop_iv_up, "field 'fxhShopIvUp'", ImageView.class);
        target.alphaScrollView = Utils.findRequiredViewAsType(source, R.id.alphaScrollView, "field 'alphaScrollView'", AlphaScrollView.class);


        target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);

        // Kept as a plain View with no cast, so any view type carrying this ID is accepted.
        target.statusBarViewSearch = Utils.findRequiredView(source, R.id.status_bar_view_search, "field 'statusBarViewSearch'");

        target.rlFxhSearchShopping = Utils.findRequiredViewAsType(source, R.id.rl_fxh_search_shopping, "field 'rlFxhSearchShopping'", LinearLayout.class);

        target.mainFxhSearchRoot = Utils.findRequiredViewAsType(source, R.id.main_fxh_search_root, "field 'mainFxhSearchRoot'", LinearLayout.class);

        target.ivFxhSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_fxh_search_back, "field 'ivFxhSearchBack'", ImageView.class);

        target.bannerRootRl = Utils.findRequiredViewAsType(source, R.id.banner_root_rl, "field 'bannerRootRl'", RelativeLayout.class);

        target.rvFxhCategory = Utils.findRequiredViewAsType(source, R.id.rv_fxh_category, "field 'rvFxhCategory'", RecyclerView.class);

        // Four image and container pairs for all, discount, time and price under the header_root
        // IDs; a second set of the same four pairs follows under the ll_header_root IDs, so both
        // copies must exist in the layout.
        target.IvAll = Utils.findRequiredViewAsType(source, R.id.header_root_iv_all, "field 'IvAll'", ImageView.class);
        target.headerRootAll = Utils.findRequiredViewAsType(source, R.id.header_root_all, "field 'headerRootAll'", LinearLayout.class);
        target.IvDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_iv_discount, "field 'IvDiscount'", ImageView.class);
        target.headerRootDiscount = Utils.findRequiredViewAsType(source, R.id.header_root_discount, "field 'headerRootDiscount'", LinearLayout.class);
        target.IvTime = Utils.findRequiredViewAsType(source, R.id.header_root_iv_time, "field 'IvTime'", ImageView.class);
        target.headerRootTime = Utils.findRequiredViewAsType(source, R.id.header_root_time, "field 'headerRootTime'", LinearLayout.class);
        target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
        target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);

        target.rcShopGoods = Utils.findRequiredViewAsType(source, R.id.rv_fxh_shop_goods, "field 'rcShopGoods'", RecyclerView.class);

        target.llHeaderRootIvAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_all, "field 'llHeaderRootIvAll'", ImageView.class);
        target.llHeaderRootAll = Utils.findRequiredViewAsType(source, R.id.ll_header_root_all, "field 'llHeaderRootAll'", LinearLayout.class);
        target.llHeaderRootIvDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_discount, "field 'llHeaderRootIvDiscount'", ImageView.class);
        target.llHeaderRootDiscount = Utils.findRequiredViewAsType(source, R.id.ll_header_root_discount, "field 'llHeaderRootDiscount'", LinearLayout.class);
        target.llHeaderRootIvTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_time, "field 'llHeaderRootIvTime'", ImageView.class);
        target.llHeaderRootTime = Utils.findRequiredViewAsType(source, R.id.ll_header_root_time, "field 'llHeaderRootTime'", LinearLayout.class);
        target.llHeaderRootIvPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_iv_price, "field 'llHeaderRootIvPrice'", ImageView.class);
        target.llHeaderRootPrice = Utils.findRequiredViewAsType(source, R.id.ll_header_root_price, "field 'llHeaderRootPrice'", LinearLayout.class);

        // headerRoot is bound to ll_header_order_root and headerRootLl to header_order_root, so
        // the field names and IDs are crossed; check the ID rather than the name when changing
        // either one.
        target.headerRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_order_root, "field 'headerRoot'", LinearLayout.class);
        target.headerRootLl = Utils.findRequiredViewAsType(source, R.id.header_order_root, "field 'headerRootLl'", LinearLayout.class);
        target.fxhShopMoreCategory = Utils.findRequiredViewAsType(source, R.id.fxh_shop_more_category, "field 'fxhShopMoreCategory'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, because it is where the activity's view
     * references are dropped.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Makes a second unbind fail with a clear message instead of a null dereference on the
        // first field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the view hierarchy be collected even while the activity
        // object itself is still referenced.
        target.mBannerView = null;
        target.fxhShopIvUp = null;
        target.alphaScrollView = null;
        target.springView = null;
        target.statusBarViewSearch = null;
        target.rlFxhSearchShopping = null;
        target.mainFxhSearchRoot = null;
        target.ivFxhSearchBack = null;
        target.bannerRootRl = null;
        target.rvFxhCategory = null;
        target.IvAll = null;
        target.headerRootAll = null;
        target.IvDiscount = null;
        target.headerRootDiscount = null;
        target.IvTime = null;
        target.headerRootTime = null;
        target.IvPrice = null;
        target.headerRootPrice = null;
        target.rcShopGoods = null;

        target.llHeaderRootIvAll = null;
        target.llHeaderRootAll = null;
        target.llHeaderRootIvDiscount = null;
        target.llHeaderRootDiscount = null;
        target.llHeaderRootIvTime = null;
        target.llHeaderRootTime = null;
        target.llHeaderRootIvPrice = null;
        target.llHeaderRootPrice = null;

        target.headerRoot = null;
        target.headerRootLl = null;
        target.fxhShopMoreCategory = null;
        // Cleared last so that a repeated unbind is caught by the check above.
        this.target = null;
    }
}
