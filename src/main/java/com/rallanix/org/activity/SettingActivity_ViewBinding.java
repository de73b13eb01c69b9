/*
 * Wires SettingActivity's view fields to views found by ID under the given root, and clears them
 * again. The constructor assigns each field through a required, type-checked lookup whose
 * description string names the field in the error raised when a view is missing. unbind sets the
 * same fields to null and drops the target, so a second unbind call throws IllegalStateException.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CircleImageView;
import com.rallanix.org.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_setting_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.avatarRoot = Utils.findRequiredViewAsType(source, R.id.avatar_root, "field 'avatarRoot'", LinearLayout.class);
    target.phoneRoot = Utils.findRequiredViewAsType(source, R.id.phone_root, "field 'phoneRoot'", LinearLayout.class);
    target.nameRoot = Utils.findRequiredViewAsType(source, R.id.name_root, "field 'nameRoot'", LinearLayout.class);
    target.sexRoot = Utils.findRequiredViewAsType(source, R.id.sex_root, "field 'sexRoot'", LinearLayout.class);
    target.emailRoot = Utils.findRequiredViewAsType(source, R.id.email_root, "field 'emailRoot'", LinearLayout.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.tvSettingSex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tvSettingSex'", TextView.class);
    target.tvSettingAddress = Utils.findRequiredViewAsType(source, R.id.tv_setting_address, "field 'tvSettingAddress'", TextView.class);
    target.tvSettingAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting_account, "field 'tvSettingAccount'", TextView.class);
    // statusBarView is declared as a plain View, so the untyped lookup is used and no cast is
    // needed.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.tvPersonExit = Utils.findRequiredViewAsType(source, R.id.tv_person_exit, "field 'tvPersonExit'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; this check turns a second call into an explicit
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivAvatar = null;
    target.avatarRoot = null;
    target.phoneRoot = null;
    target.nameRoot = null;
    target.sexRoot = null;
    target.emailRoot = null;
    target.addressRoot = null;
    target.edtName = null;
    target.edtEmail = null;
    target.tvSettingSex = null;
    target.tvSettingAddress = null;
    target.tvSettingAccount = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.tvPersonExit = null;

    // Clearing target last leaves this binding unusable and lets the next unbind call hit the
    // check above.
    this.target = null;
  }
}
