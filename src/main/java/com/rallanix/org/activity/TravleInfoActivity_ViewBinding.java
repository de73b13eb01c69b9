/*
 * Binds and unbinds the six view fields of TravleInfoActivity for ButterKnife.bind. It throws
 * IllegalStateException when a required id is missing from the layout or names a view of the wrong
 * type.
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

import com.rallanix.org.R;

public class TravleInfoActivity_ViewBinding<T extends TravleInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravleInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is typed View, so only its presence is checked, while the other views are also
    // cast to their field types.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.ivTravleInfoTelTv = Utils.findRequiredViewAsType(source, R.id.iv_travle_info_tel_tv, "field 'ivTravleInfoTelTv'", TextView.class);
    target.tvDialInfo = Utils.findRequiredViewAsType(source, R.id.tv_dial_info, "field 'tvDialInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.ivTravleInfoTelTv = null;
    target.tvDialInfo = null;

    this.target = null;
  }
}
