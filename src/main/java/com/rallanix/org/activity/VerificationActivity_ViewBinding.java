package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.telrotro.andbase.widget.ClearEditText;
import com.telrotro.andbase.widget.CountDownButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

/**
 * ButterKnife binding for VerificationActivity. Every field is required, so a missing id or wrong view type
 * fails at bind time.
 */
public class VerificationActivity_ViewBinding<T extends VerificationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvVerficaionPhone = Utils.findRequiredViewAsType(source, R.id.tv_verficaion_phone, "field 'tvVerficaionPhone'", TextView.class);
    target.tvVerficaionAddress = Utils.findRequiredViewAsType(source, R.id.tv_verficaion_address, "field 'tvVerficaionAddress'", TextView.class);
    target.verificationCodeBtn = Utils.findRequiredViewAsType(source, R.id.verification_code_btn, "field 'verificationCodeBtn'", CountDownButton.class);
    target.edtVerficationCode = Utils.findRequiredViewAsType(source, R.id.edt_verfication_code, "field 'edtVerficationCode'", ClearEditText.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvVerficaionPhone = null;
    target.tvVerficaionAddress = null;
    target.verificationCodeBtn = null;
    target.edtVerficationCode = null;
    target.tvContinue = null;

    this.target = null;
  }
}
