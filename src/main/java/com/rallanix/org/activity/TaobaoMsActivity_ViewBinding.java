/*
 * Fills each view field of TaobaoMsActivity by looking up its id in the source view and casting it
 * to the field's type. findRequiredViewAsType throws if the view is missing or has the wrong type.
 * The constructor needs the layout to be inflated first, which is why onCreate binds after
 * setContentView. unbind nulls every field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.rallanix.org.R;

public class TaobaoMsActivity_ViewBinding<T extends TaobaoMsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaobaoMsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tbRcMs = Utils.findRequiredViewAsType(source, R.id.tb_rc_ms, "field 'tbRcMs'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.spr, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataMsRoot = Utils.findRequiredViewAsType(source, R.id.nodata_ms_root, "field 'nodataMsRoot'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tbMsDetailToolbarRoot = Utils.findRequiredViewAsType(source, R.id.tb_ms_detail_toolbar_root, "field 'tbMsDetailToolbarRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tbRcMs = null;
    target.refreshLayout = null;
    target.nodataMsRoot = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tbMsDetailToolbarRoot = null;

    this.target = null;
  }
}
