/*
 * Connects FxhCategoryActivity's annotated view fields to the views under a given root. The
 * constructor looks up each ID and assigns the matching field. unbind nulls them and drops the
 * target. unbind must follow construction and works only once.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

public class FxhCategoryActivity_ViewBinding<T extends FxhCategoryActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public FxhCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is a plain View, so it is looked up without a type check. The other fields use
    // findRequiredViewAsType, which also checks the class.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // A missing ID or a view of the wrong type throws here, with the field name in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.rlFxhCategoryShopping = Utils.findRequiredViewAsType(source, R.id.rl_fxh_category_shopping, "field 'rlFxhCategoryShopping'", LinearLayout.class);
    target.rvCategory1 = Utils.findRequiredViewAsType(source, R.id.rv_category_1, "field 'rvCategory1'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_fxh_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rlFxhCategoryShopping = null;
    target.rvCategory1 = null;
    target.mViewPager = null;

    // Dropping the target last is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
