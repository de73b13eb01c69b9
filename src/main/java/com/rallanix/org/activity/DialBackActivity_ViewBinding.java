/*
 * Connects DialBackActivity's annotated view fields to the views under a given root. The
 * constructor looks up each ID and assigns the matching field. unbind nulls every one of those
 * fields and drops the target. The constructor must run before unbind, and unbind can succeed only
 * once.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.rallanix.org.R;
import com.rallanix.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class DialBackActivity_ViewBinding<T extends DialBackActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  @UiThread
  public DialBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the ID is absent from
    // source or the view has another type.
    target.tvCallbackPhone = Utils.findRequiredViewAsType(source, R.id.tv_callback_phone, "field 'tvCallbackPhone'", TextView.class);
    target.tvCallbackAddress = Utils.findRequiredViewAsType(source, R.id.tv_callback_address, "field 'tvCallbackAddress'", TextView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_callback_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_callback_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.ivCallbackHandup = Utils.findRequiredViewAsType(source, R.id.iv_callback_handup, "field 'ivCallbackHandup'", ImageView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'tvToast'", TextView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so the activity holds no views after
    // unbinding.
    target.tvCallbackPhone = null;
    target.tvCallbackAddress = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.ivCallbackHandup = null;
    target.tvToast = null;
    target.progressWebview = null;
    target.scale = null;

    // Clearing the target last is what makes a later unbind hit the exception above.
    this.target = null;
  }
}
