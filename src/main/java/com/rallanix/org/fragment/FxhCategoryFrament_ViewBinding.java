/*
 * Assigns FxhCategoryFrament's three bound view fields from an inflated layout by ID, with a type
 * check on each, and unbind sets them to null before dropping target. A lookup fails if an ID is
 * missing or its view has another type. A second unbind throws IllegalStateException because
 * target is already null.
 */
package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;
import com.rallanix.org.utils.RoundAngleImageView;

public class FxhCategoryFrament_ViewBinding<T extends FxhCategoryFrament> implements Unbinder {
  protected T target;

  @UiThread public FxhCategoryFrament_ViewBinding(T target, View source) {
    this.target = target;

    target.fxhCategory2Roundimg = Utils.findRequiredViewAsType(source, R.id.fxh_category_2_roundimg, "field 'fxhCategory2Roundimg'", RoundAngleImageView.class);
    target.fxhCategoryTvTitle = Utils.findRequiredViewAsType(source, R.id.fxh_category_tv_title, "field 'fxhCategoryTvTitle'", TextView.class);
    target.rvCategory2 = Utils.findRequiredViewAsType(source, R.id.rv_category_2, "field 'rvCategory2'", RecyclerView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fxhCategory2Roundimg = null;
    target.fxhCategoryTvTitle = null;
    target.rvCategory2 = null;

    this.target = null;
  }
}
