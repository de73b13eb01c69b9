/*
 * Connects AddressDetailActivity's @BindView fields to the views under a given root. The
 * constructor looks up each view by ID and stores it in the matching field, and unbind later sets
 * them all back to null. ButterKnife's findRequiredView helpers throw when an ID is absent or its
 * view has the wrong type, and the description string names the field in that error.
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

import com.rallanix.org.R;

public class AddressDetailActivity_ViewBinding<T extends AddressDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public AddressDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is declared as a plain View, so this lookup needs no type argument or cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.edtAddressName = Utils.findRequiredViewAsType(source, R.id.edt_address_name, "field 'edtAddressName'", EditText.class);
    target.edtAddressTel = Utils.findRequiredViewAsType(source, R.id.edt_address_tel, "field 'edtAddressTel'", EditText.class);
    target.tvAddressAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_address, "field 'tvAddressAddress'", TextView.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.address_root, "field 'addressRoot'", LinearLayout.class);
    target.edtAddressDetail = Utils.findRequiredViewAsType(source, R.id.edt_address_detail, "field 'edtAddressDetail'", EditText.class);
    target.settingDefaultRoot = Utils.findRequiredViewAsType(source, R.id.setting_default_root, "field 'settingDefaultRoot'", LinearLayout.class);
    target.tvAddressSave = Utils.findRequiredViewAsType(source, R.id.tv_address_save, "field 'tvAddressSave'", TextView.class);
    target.ivAddressDetailDefault = Utils.findRequiredViewAsType(source, R.id.iv_address_detail_default, "field 'ivAddressDetailDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.edtAddressName = null;
    target.edtAddressTel = null;
    target.tvAddressAddress = null;
    target.addressRoot = null;
    target.edtAddressDetail = null;
    target.settingDefaultRoot = null;
    target.tvAddressSave = null;
    target.ivAddressDetailDefault = null;

    // Clearing the reference drops the hold on the activity and makes any later unbind hit the
    // check above.
    this.target = null;
  }
}
