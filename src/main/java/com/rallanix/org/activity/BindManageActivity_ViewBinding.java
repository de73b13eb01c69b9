/*
 * Connects each @BindView field of BindManageActivity to the view with the matching id under a
 * given root, and clears those fields again on unbind. The constructor looks up every id with
 * Utils.findRequiredView or findRequiredViewAsType, each passing a field description for the
 * failure message if the view is absent or of the wrong type. unbind nulls the same fields and
 * drops target, so a second unbind throws. Lookups must follow setContentView, since they search
 * the source view.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CircleImageView;
import com.rallanix.org.R;

/**
 * Generic in T so a subclass of BindManageActivity can be bound through the same class.
 */
public class BindManageActivity_ViewBinding<T extends BindManageActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks that the bindings were cleared.
   */
  protected T target;

  @UiThread
  public BindManageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // statusBarView is a plain View, so the untyped lookup is used with no cast check.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The string names the field for the error message if id comres_toolbar_back_icon is missing
    // or is not an ImageView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
    target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
    target.bindManageIvPhone = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_phone, "field 'bindManageIvPhone'", ImageView.class);
    target.bindManageTvAccount = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_account, "field 'bindManageTvAccount'", TextView.class);
    target.bindManageAccountRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_account_root, "field 'bindManageAccountRoot'", LinearLayout.class);
    target.bindManageIvTaobao = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_taobao, "field 'bindManageIvTaobao'", CircleImageView.class);
    target.bindManageTaobaoTv = Utils.findRequiredViewAsType(source, R.id.bind_manage_taobao_tv, "field 'bindManageTaobaoTv'", TextView.class);
    target.bindManageTaobaoRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_taobao_root, "field 'bindManageTaobaoRoot'", LinearLayout.class);
    target.bindManageIvWx = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_wx, "field 'bindManageIvWx'", CircleImageView.class);
    target.bindManageWxTv = Utils.findRequiredViewAsType(source, R.id.bind_manage_wx_tv, "field 'bindManageWxTv'", TextView.class);
    target.bindManageWxRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_wx_root, "field 'bindManageWxRoot'", LinearLayout.class);
    target.bindManageIvQq = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_qq, "field 'bindManageIvQq'", CircleImageView.class);
    target.bindManageQqTv = Utils.findRequiredViewAsType(source, R.id.bind_manage_qq_tv, "field 'bindManageQqTv'", TextView.class);
    target.bindManageQqRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_qq_root, "field 'bindManageQqRoot'", LinearLayout.class);
    target.bindManageIvZfb = Utils.findRequiredViewAsType(source, R.id.bind_manage_iv_zfb, "field 'bindManageIvZfb'", CircleImageView.class);
    target.bindManageZfbTv = Utils.findRequiredViewAsType(source, R.id.bind_manage_zfb_tv, "field 'bindManageZfbTv'", TextView.class);
    target.bindManageZfbRoot = Utils.findRequiredViewAsType(source, R.id.bind_manage_zfb_root, "field 'bindManageZfbRoot'", LinearLayout.class);
    target.bindManageTvTaobao = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_taobao, "field 'bindManageTvTaobao'", TextView.class);
    target.bindManageTvWx = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_wx, "field 'bindManageTvWx'", TextView.class);
    target.bindManageTvQq = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_qq, "field 'bindManageTvQq'", TextView.class);
    target.bindManageTvZfb = Utils.findRequiredViewAsType(source, R.id.bind_manage_tv_zfb, "field 'bindManageTvZfb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the null check and the field clearing use the same reference.
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view hierarchy once the views are
    // gone.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.comresToolbarLayoutView = null;
    target.bindManageIvPhone = null;
    target.bindManageTvAccount = null;
    target.bindManageAccountRoot = null;
    target.bindManageIvTaobao = null;
    target.bindManageTaobaoTv = null;
    target.bindManageTaobaoRoot = null;
    target.bindManageIvWx = null;
    target.bindManageWxTv = null;
    target.bindManageWxRoot = null;
    target.bindManageIvQq = null;
    target.bindManageQqTv = null;
    target.bindManageQqRoot = null;
    target.bindManageIvZfb = null;
    target.bindManageZfbTv = null;
    target.bindManageZfbRoot = null;
    target.bindManageTvTaobao = null;
    target.bindManageTvWx = null;
    target.bindManageTvQq = null;
    target.bindManageTvZfb = null;

    // Cleared last, so a later unbind hits the IllegalStateException above.
    this.target = null;
  }
}
