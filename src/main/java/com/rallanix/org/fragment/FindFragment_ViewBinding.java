/*
 * Connects FindFragment's @BindView fields to views in an inflated layout and later disconnects
 * them. The constructor finds each view by ID in source, checks its type and stores it straight
 * into the matching field of target. Those fields are package-private, so this class must stay in
 * the same package. unbind nulls the same eight fields and then drops target, so a second unbind
 * throws IllegalStateException.
 */
package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.rallanix.org.R;
import com.rallanix.org.utils.AutoScrollTextView;
import com.rallanix.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  protected T target;

  @UiThread public FindFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is absent from source or the view is of another
    // type, and the quoted field description names the field in that error.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_find_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_find_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.autoScrollTextView = Utils.findRequiredViewAsType(source, R.id.advbanner_shopping_mall, "field 'autoScrollTextView'", AutoScrollTextView.class);
    target.mRecyclerViews = Utils.findRequiredViewAsType(source, R.id.rc_find_mall, "field 'mRecyclerViews'", RecyclerView.class);
    target.mRecyclerNewsViews = Utils.findRequiredViewAsType(source, R.id.rc_find_news_mall, "field 'mRecyclerNewsViews'", RecyclerView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.advbannerShoppingMallRoot = Utils.findRequiredViewAsType(source, R.id.advbanner_shopping_mall_root, "field 'advbannerShoppingMallRoot'", RelativeLayout.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // target is cleared only at the end, so this null check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.autoScrollTextView = null;
    target.mRecyclerViews = null;
    target.mRecyclerNewsViews = null;
    target.tvNewsTitle = null;
    target.progressWebview = null;
    target.advbannerShoppingMallRoot = null;

    this.target = null;
  }
}
