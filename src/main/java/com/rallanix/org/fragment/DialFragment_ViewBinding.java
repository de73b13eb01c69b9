package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

/**
 * ButterKnife binding for DialFragment. Every field is required, so a missing id or wrong view type
 * fails at bind time.
 */
public class DialFragment_ViewBinding<T extends DialFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DialFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusView'");
    target.tvDialRoot = Utils.findRequiredViewAsType(source, R.id.tv_dial_root, "field 'tvDialRoot'", TextView.class);
    target.tvPhonebookRoot = Utils.findRequiredViewAsType(source, R.id.tv_phonebook_root, "field 'tvPhonebookRoot'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusView = null;
    target.tvDialRoot = null;
    target.tvPhonebookRoot = null;
    target.mViewpager = null;

    this.target = null;
  }
}
