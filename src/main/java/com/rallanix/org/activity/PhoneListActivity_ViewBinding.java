/*
 * Binds the views of a PhoneListActivity layout to that activity's fields. The constructor looks
 * up each id under source and writes the result into the matching field of target. unbind later
 * sets each of those fields back to null and drops target. The constructor must run before any
 * bound field is read, and unbind may run only once per binding.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.rallanix.org.R;

public class PhoneListActivity_ViewBinding<T extends PhoneListActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null until unbind, and null afterwards
   * marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public PhoneListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is fetched as a plain View with no type check. The other lookups also check
    // and cast to the given class. The quoted string names the field in the error raised when the
    // id is missing from the layout.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_info_tabs, "field 'mTabLayout'", PagerSlidingTabStrip.class);
    target.IvPrice = Utils.findRequiredViewAsType(source, R.id.header_root_iv_price, "field 'IvPrice'", ImageView.class);
    target.headerRootPrice = Utils.findRequiredViewAsType(source, R.id.header_root_price, "field 'headerRootPrice'", LinearLayout.class);
    target.IvSize = Utils.findRequiredViewAsType(source, R.id.header_root_iv_size, "field 'IvSize'", ImageView.class);
    target.headerRootSize = Utils.findRequiredViewAsType(source, R.id.header_root_size, "field 'headerRootSize'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_icon, "field 'ivRight'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_info_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * Subclasses that override this must call it so these fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulled target
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.mTabLayout = null;
    target.IvPrice = null;
    target.headerRootPrice = null;
    target.IvSize = null;
    target.headerRootSize = null;
    target.ivRight = null;
    target.mViewPager = null;

    // Dropping target releases the activity and arms the check above for any later call.
    this.target = null;
  }
}
