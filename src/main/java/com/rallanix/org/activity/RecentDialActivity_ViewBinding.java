/*
 * Binds the view fields of a RecentDialActivity to views in a given layout and clears them again.
 * The constructor looks up each required view by its id and stores it in the target's field.
 * unbind sets all six fields and its own target reference to null, so it works only once.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

public class RecentDialActivity_ViewBinding<T extends RecentDialActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecentDialActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the source layout or the view
    // is not of the given class, so a layout change surfaces here instead of as a later null
    // field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.mLvRecentShow = Utils.findRequiredViewAsType(source, R.id.list_recent_tel, "field 'mLvRecentShow'", ListView.class);
    // The status bar spacer is bound as a plain View, so no type cast is checked for it.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.nodataSearchRoot = Utils.findRequiredViewAsType(source, R.id.nodata_search_root, "field 'nodataSearchRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tvTitle = null;
    target.mLvRecentShow = null;
    target.statusBarView = null;
    target.comresToolbarLayoutView = null;
    target.nodataSearchRoot = null;

    // Dropping the reference marks this binding as used and lets the activity be collected.
    this.target = null;
  }
}
