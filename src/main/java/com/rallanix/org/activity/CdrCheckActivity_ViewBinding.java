/*
 * Connects CdrCheckActivity's toolbar views, its three CirclePercentBar views and its two panels
 * to their views under a root. Each lookup fails if the view is missing or has the wrong type, so
 * the layout must contain all nine ids. unbind sets each field back to null and drops the target,
 * so a second call throws IllegalStateException.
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

import com.rallanix.org.R;
import com.rallanix.org.utils.CirclePercentBar;

public class CdrCheckActivity_ViewBinding<T extends CdrCheckActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null.
   */
  protected T target;

  @UiThread
  public CdrCheckActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is only used as a plain View, so it is looked up without a type check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.circleBar1 = Utils.findRequiredViewAsType(source, R.id.circle_bar_1, "field 'circleBar1'", CirclePercentBar.class);
    target.circleBar2 = Utils.findRequiredViewAsType(source, R.id.circle_bar_2, "field 'circleBar2'", CirclePercentBar.class);
    target.circleBar3 = Utils.findRequiredViewAsType(source, R.id.circle_bar_3, "field 'circleBar3'", CirclePercentBar.class);
    target.crdRoot = Utils.findRequiredViewAsType(source, R.id.crd_root, "field 'crdRoot'", LinearLayout.class);
    target.nodataCrdRoot = Utils.findRequiredViewAsType(source, R.id.nodata_crd_root, "field 'nodataCrdRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reached on any unbind after the first, because the target is cleared at the end of each
    // successful call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.statusBarView = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.ivBack = null;
    target.circleBar1 = null;
    target.circleBar2 = null;
    target.circleBar3 = null;
    target.crdRoot = null;
    target.nodataCrdRoot = null;

    this.target = null;
  }
}
