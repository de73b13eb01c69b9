/*
 * Connects the seven view fields of a PayCenterActivity2 to its layout: the constructor finds each
 * view by id under the source view and stores it on the target, failing if one is absent or has
 * the wrong class. unbind nulls the same seven fields and then the target reference, so any later
 * call throws.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.rallanix.org.R;

public class PayCenterActivity2_ViewBinding<T extends PayCenterActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public PayCenterActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Only the status bar is looked up without a class, matching its plain View field.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_info_tabs, "field 'mTabLayout'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_info_viewpager, "field 'mViewPager'", ViewPager.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.comresToolbarLayoutView = null;
    target.ivRight = null;

    this.target = null;
  }
}
