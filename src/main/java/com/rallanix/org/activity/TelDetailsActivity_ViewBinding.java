/*
 * Wires TelDetailsActivity's view fields to views found by id under a source view, and clears them
 * again. The constructor looks up each required view, and findRequiredViewAsType casts it to the
 * field's type. unbind nulls every field and then the stored target, so a second call throws
 * IllegalStateException.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CircleImageView;
import com.rallanix.org.R;

public class TelDetailsActivity_ViewBinding<T extends TelDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public TelDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
    target.messageRoot = Utils.findRequiredViewAsType(source, R.id.message_root, "field 'messageRoot'", LinearLayout.class);
    target.dailRoot = Utils.findRequiredViewAsType(source, R.id.dail_root, "field 'dailRoot'", LinearLayout.class);
    target.loveRoot = Utils.findRequiredViewAsType(source, R.id.love_root, "field 'loveRoot'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rc_phone_detail_root, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPhoneDetailName = Utils.findRequiredViewAsType(source, R.id.tv_phone_detail_name, "field 'tvPhoneDetailName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_phone_detail_avatar, "field 'ivAvatar'", CircleImageView.class);
    // statusBarView is declared as a plain View, so it is looked up without a type cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the fields were already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views.
    target.ivBack = null;
    target.tvRight = null;
    target.messageRoot = null;
    target.dailRoot = null;
    target.loveRoot = null;
    target.mRecyclerView = null;
    target.tvPhoneDetailName = null;
    target.ivAvatar = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;

    // Clearing target makes each binding instance usable for one unbind only.
    this.target = null;
  }
}
