/*
 * Assigns WuLiuActivity's annotated view fields from views looked up by id in the source view, and
 * releases them again. The constructor fills every field at once. unbind may run only once
 * afterwards, because it clears the target reference.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

public class WuLiuActivity_ViewBinding<T extends WuLiuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WuLiuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, and its message names the field. A layout
    // lacking any of these views therefore fails at bind time rather than on first use.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.rcWuliuList = Utils.findRequiredViewAsType(source, R.id.rc_wuliu_list, "field 'rcWuliuList'", RecyclerView.class);
    target.tvWuliuOrderid = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_orderid, "field 'tvWuliuOrderid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcWuliuList = null;
    target.tvWuliuOrderid = null;

    this.target = null;
  }
}
