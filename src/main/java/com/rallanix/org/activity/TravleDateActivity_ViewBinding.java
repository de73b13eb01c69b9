/*
 * Wires TravleDateActivity's view fields, including the SignDate2 calendar, to views found by id
 * under a source view. unbind nulls every field and then the target, so a second unbind throws
 * IllegalStateException.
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
import com.rallanix.org.sign.SignDate2;

public class TravleDateActivity_ViewBinding<T extends TravleDateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TravleDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is declared as a plain View, so it needs no type cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.comresToolbarTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'comresToolbarTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.fgTravleDate = Utils.findRequiredViewAsType(source, R.id.fg_travle_date, "field 'fgTravleDate'", SignDate2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.comresToolbarTitle = null;
    target.comresToolbarLayoutView = null;
    target.fgTravleDate = null;

    // Clearing the target ends this binding; it cannot be unbound again.
    this.target = null;
  }
}
