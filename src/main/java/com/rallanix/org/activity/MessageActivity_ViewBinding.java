/*
 * Fills MessageActivity's @BindView fields from the inflated layout and clears them on unbind.
 * ButterKnife.bind in the activity's onCreate finds this class by its name and runs the
 * constructor, so the fields are set before the toolbar and list setup that follows. unbind nulls
 * the same fields and then its own target, so a second call throws.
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

import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Only the status bar view is fetched without a type check; every other field must match its
    // declared class, or binding throws.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    // The RecyclerView and SpringView must resolve here because onCreate configures both right
    // after binding.
    target.rcMessage = Utils.findRequiredViewAsType(source, R.id.rc_message, "field 'rcMessage'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.spr, "field 'springView'", SpringView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.ivMessageFirst = Utils.findRequiredViewAsType(source, R.id.iv_message_first, "field 'ivMessageFirst'", ImageView.class);
    target.tvMessageFirst = Utils.findRequiredViewAsType(source, R.id.tv_message_first, "field 'tvMessageFirst'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, since the first call clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, activity callbacks that touch these fields, such as onGetMessageListBean, would
    // see null.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.rcMessage = null;
    target.springView = null;
    target.tvMessageTime = null;
    target.ivMessageFirst = null;
    target.tvMessageFirst = null;

    this.target = null;
  }
}
