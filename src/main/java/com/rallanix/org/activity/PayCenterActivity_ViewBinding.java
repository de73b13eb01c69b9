/*
 * Connects the view fields of a PayCenterActivity to its layout. The constructor finds each of
 * thirteen views by id under the source view and assigns it to the target, failing if a view is
 * absent or has the wrong class. unbind reverses this by nulling the same thirteen fields and the
 * target reference. A second unbind throws because the target is gone.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlaza.library_banner.view.BannerView;
import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;
import com.rallanix.org.utils.RoundAngleImageView;
import com.rallanix.org.web.TinyWebView;

import me.relex.circleindicator.CircleIndicator;

public class PayCenterActivity_ViewBinding<T extends PayCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayCenterActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can clear the fields this constructor filled.
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_bannerview, "field 'mBannerView'", BannerView.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.layout_pay_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    target.edtPayAccount = Utils.findRequiredViewAsType(source, R.id.edt_pay_account, "field 'edtPayAccount'", ClearEditText.class);
    target.edtPayPayPassword = Utils.findRequiredViewAsType(source, R.id.edt_pay_pay_password, "field 'edtPayPayPassword'", ClearEditText.class);
    target.tvPaySure = Utils.findRequiredViewAsType(source, R.id.tv_pay_sure, "field 'tvPaySure'", TextView.class);
    target.progressWebview = Utils.findRequiredViewAsType(source, R.id.progress_webview, "field 'progressWebview'", TinyWebView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", RoundAngleImageView.class);
    // statusBarView is the only field found without a class argument, matching its plain View
    // declaration.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.scale = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reaching this with a null target means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mBannerView = null;
    target.mCircleIndicator = null;
    target.edtPayAccount = null;
    target.edtPayPayPassword = null;
    target.tvPaySure = null;
    target.progressWebview = null;
    target.ivBanner = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.scale = null;

    // Dropping the reference lets the activity be released and marks this binding as cleared for
    // any later call.
    this.target = null;
  }
}
