/*
 * Connects TelBookActivity's view fields to the views in its inflated layout, and clears them
 * again later. The constructor looks up each view by id in source and writes it into the matching
 * field of target. unbind sets those fields to null and drops target. ButterKnife.bind in the
 * activity creates this binding before any of the fields are used.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.rallanix.org.R;
import com.rallanix.org.telebook.ClearEditText;
import com.rallanix.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds the target between construction and unbind; a null target marks the binding as cleared.
 */
public class TelBookActivity_ViewBinding<T extends TelBookActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TelBookActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error. Every lookup here is
    // required, so the layout must contain all of these ids.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.maillist_banner, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.maillist_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.filterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'filterEdit'", ClearEditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.llsearch = Utils.findRequiredViewAsType(source, R.id.llsearch, "field 'llsearch'", LinearLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.tvNofriends = Utils.findRequiredViewAsType(source, R.id.title_layout_no_friends, "field 'tvNofriends'", TextView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.tel_book_progress_webview, "field 'progressWebview'", TinyWebView.class);
    // statusBarView is a plain View, so no type check is made, but findRequiredView still throws
    // if the id is absent.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point the activity's view fields all hold null, so any use of them after unbind
    // meets null.
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.filterEdit = null;
    target.btnSearch = null;
    target.llsearch = null;
    target.title_layout = null;
    target.mRv = null;
    target.mIndexBar = null;
    target.tvNofriends = null;
    target.mTvSideBarHint = null;
    target.pbLoading = null;
    target.progressWebview = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.scale = null;
    target.nodataSearchRoot = null;

    // Cleared last, after the fields, so the guard above trips on repeat calls.
    this.target = null;
  }
}
