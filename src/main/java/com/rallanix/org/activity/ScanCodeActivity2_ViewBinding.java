/*
 * Binds the view fields of a ScanCodeActivity2 to views in a given layout and clears them again.
 * The constructor assigns ten fields: the status bar and toolbar, the barcode and QR tab icons,
 * labels and roots, and the fragment container. unbind sets those fields and its own target
 * reference to null.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

public class ScanCodeActivity2_ViewBinding<T extends ScanCodeActivity2> implements Unbinder {
  protected T target;

  @UiThread
  public ScanCodeActivity2_ViewBinding(T target, View source) {
    this.target = target;

    // Only the status bar is bound as a plain View. Each other lookup also checks the view's class
    // and fails immediately on a missing id or wrong type.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.barCodeIv = Utils.findRequiredViewAsType(source, R.id.bar_code_iv, "field 'barCodeIv'", ImageView.class);
    target.barCodeTv = Utils.findRequiredViewAsType(source, R.id.bar_code_tv, "field 'barCodeTv'", TextView.class);
    target.barCodeRoot = Utils.findRequiredViewAsType(source, R.id.bar_code_root, "field 'barCodeRoot'", LinearLayout.class);
    target.qCodeIv = Utils.findRequiredViewAsType(source, R.id.q_code_iv, "field 'qCodeIv'", ImageView.class);
    target.qCodeTv = Utils.findRequiredViewAsType(source, R.id.q_code_tv, "field 'qCodeTv'", TextView.class);
    target.qCodeRoot = Utils.findRequiredViewAsType(source, R.id.q_code_root, "field 'qCodeRoot'", LinearLayout.class);
    // fl_bar_code is the container where the activity swaps its scanning fragments, so it must
    // exist in the layout.
    target.flBarCode = Utils.findRequiredViewAsType(source, R.id.fl_bar_code, "field 'flBarCode'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against a double unbind; the second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.statusBarView = null;
    target.ivBack = null;
    target.comresToolbarLayoutView = null;
    target.barCodeIv = null;
    target.barCodeTv = null;
    target.barCodeRoot = null;
    target.qCodeIv = null;
    target.qCodeTv = null;
    target.qCodeRoot = null;
    target.flBarCode = null;

    // Clearing target last lets the guard above detect any later unbind call.
    this.target = null;
  }
}
