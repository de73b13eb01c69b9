/*
 * Binds the views of a pay-card layout to a PayCardFragment: the constructor looks up seven views
 * by id in the given root and stores them in the target's fields, and unbind clears those fields
 * and its own target reference. Each binding is single use: unbind follows construction and may
 * run only once.
 */
package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;
import com.rallanix.org.utils.RoundAngleImageView;
import com.rallanix.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class PayCardFragment_ViewBinding<T extends PayCardFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks this binding as already cleared.
   */
  protected T target;

  @UiThread
  public PayCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so the layout must contain all seven ids.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundAngleImageView.class);
    target.edtPayAccount = Utils.findRequiredViewAsType(source, R.id.edt_pay_account, "field 'edtPayAccount'", ClearEditText.class);
    target.edtPayPayPassword = Utils.findRequiredViewAsType(source, R.id.edt_pay_pay_password, "field 'edtPayPayPassword'", ClearEditText.class);
    target.tvPaySure = Utils.findRequiredViewAsType(source, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.progressWebview = null;
    target.ivBanner = null;
    target.edtPayAccount = null;
    target.edtPayPayPassword = null;
    target.tvPaySure = null;

    // Dropping the reference lets the fragment be collected even if this binder object is still
    // held.
    this.target = null;
  }
}
