/*
 * Binds the login screen's views into fields of a LoginActivity or subclass, then clears them
 * again on unbind. The constructor looks up each view by resource ID under the given root and
 * writes it straight into the target's field. unbind later sets the same fields to null. The two
 * lists must stay in step, so a field added to one needs its counterpart in the other, and unbind
 * may run only once per binding.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.ClearEditText;
import com.rallanix.org.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Generic in T so one binding serves LoginActivity and its subclasses; the fields it writes must
 * be reachable from this package.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not of the named class;
    // the quoted field name only feeds that error message.
    target.edtLoginAccount = Utils.findRequiredViewAsType(source, R.id.edt_login_account, "field 'edtLoginAccount'", ClearEditText.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.loginUiRoot = Utils.findRequiredViewAsType(source, R.id.login_ui_root, "field 'loginUiRoot'", RelativeLayout.class);
    target.loginStartImg = Utils.findRequiredViewAsType(source, R.id.login_start_img, "field 'loginStartImg'", ImageView.class);
    target.loginStartGif = Utils.findRequiredViewAsType(source, R.id.login_start_gif, "field 'loginStartGif'", GifImageView.class);
    target.tvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    target.loginTaobaoRoot = Utils.findRequiredViewAsType(source, R.id.login_taobao_root, "field 'loginTaobaoRoot'", LinearLayout.class);
    target.loginWeixinRoot = Utils.findRequiredViewAsType(source, R.id.login_weixin_root, "field 'loginWeixinRoot'", LinearLayout.class);
    target.loginQqRoot = Utils.findRequiredViewAsType(source, R.id.login_qq_root, "field 'loginQqRoot'", LinearLayout.class);
    target.loginZhifubaoRoot = Utils.findRequiredViewAsType(source, R.id.login_zhifubao_root, "field 'loginZhifubaoRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtLoginAccount = null;
    target.tvContinue = null;
    target.loginUiRoot = null;
    target.loginStartImg = null;
    target.loginStartGif = null;
    target.tvForgetPwd = null;
    target.loginTaobaoRoot = null;
    target.loginWeixinRoot = null;
    target.loginQqRoot = null;
    target.loginZhifubaoRoot = null;

    // Marks the binding as spent, so the check above can catch a repeat.
    this.target = null;
  }
}
