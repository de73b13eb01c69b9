/*
 * Connects DialKeyFragment's annotated fields to the views of its inflated layout. The constructor
 * looks up each required view by id and casts it to the field's type, and unbind sets every field
 * back to null.
 */
package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.rallanix.org.Dial.DialPadView;
import com.rallanix.org.R;
import com.rallanix.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class DialKeyFragment_ViewBinding<T extends DialKeyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DialKeyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.mLvShow = Utils.findRequiredViewAsType(source, R.id.list_maillist, "field 'mLvShow'", ListView.class);
    target.mDialPadView = Utils.findRequiredViewAsType(source, R.id.dialpad, "field 'mDialPadView'", DialPadView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_dial_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_dial_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mLvRecentShow = Utils.findRequiredViewAsType(source, R.id.list_recent_tel, "field 'mLvRecentShow'", ListView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLvShow = null;
    target.mDialPadView = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.mLvRecentShow = null;
    target.progressWebview = null;

    // Dropping the target ends the binding and marks it as used up.
    this.target = null;
  }
}
