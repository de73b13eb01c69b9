/*
 * Connects BindActivity's @BindView fields to the views under a given root. The constructor looks
 * up each view by ID and assigns it to the matching field, and unbind sets them back to null.
 * ButterKnife's required-view helpers throw when an ID is absent or its view has the wrong type,
 * naming the field from the description string.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CountDownButton;
import com.rallanix.org.R;

public class BindActivity_ViewBinding<T extends BindActivity> implements Unbinder {
  /**
   * The activity being bound; null after unbind.
   */
  protected T target;

  @UiThread
  public BindActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup uses findRequiredView without a type, because statusBarView is a plain View.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.bindEdtAccount = Utils.findRequiredViewAsType(source, R.id.bind_edt_account, "field 'bindEdtAccount'", EditText.class);
    target.bindEdtPwd = Utils.findRequiredViewAsType(source, R.id.bind_edt_pwd, "field 'bindEdtPwd'", EditText.class);
    // The countdown button is bound as CountDownButton, so the layout view with this ID must be of
    // that type.
    target.bindBtnVerfication = Utils.findRequiredViewAsType(source, R.id.bind_btn_verfication, "field 'bindBtnVerfication'", CountDownButton.class);
    target.bindTvSureBind = Utils.findRequiredViewAsType(source, R.id.bind_tv_sure_bind, "field 'bindTvSureBind'", TextView.class);
    target.bindEdtVerfication = Utils.findRequiredViewAsType(source, R.id.bind_edt_verfication, "field 'bindEdtVerfication'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.bindEdtAccount = null;
    target.bindEdtPwd = null;
    target.bindBtnVerfication = null;
    target.bindTvSureBind = null;
    target.bindEdtVerfication = null;

    // Dropping the reference releases the activity and arms the check above.
    this.target = null;
  }
}
