/*
 * Gives Splash2Activity its five @BindView fields. The constructor looks up each id in source
 * through ButterKnife's Utils, and unbind sets the same fields back to null.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

import pl.droidsonroids.gif.GifImageView;

public class Splash2Activity_ViewBinding<T extends Splash2Activity> implements Unbinder {
  protected T target;

  @UiThread
  public Splash2Activity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing from source or the view has another
    // type, instead of leaving the field null.
    target.loginStartGif = Utils.findRequiredViewAsType(source, R.id.login_start_gif, "field 'loginStartGif'", GifImageView.class);
    target.loginStartImg = Utils.findRequiredViewAsType(source, R.id.main_start_img, "field 'loginStartImg'", ImageView.class);
    target.viewpagerRoot = Utils.findRequiredViewAsType(source, R.id.viewpager_root, "field 'viewpagerRoot'", RelativeLayout.class);
    target.itemGoto = Utils.findRequiredViewAsType(source, R.id.item_goto, "field 'itemGoto'", TextView.class);
    // This field is a plain View, so it is looked up without a type check.
    target.splashStartImgBgView = Utils.findRequiredView(source, R.id.splash_start_img_bg_view, "field 'splashStartImgBgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is cleared at the end, a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginStartGif = null;
    target.loginStartImg = null;
    target.viewpagerRoot = null;
    target.itemGoto = null;
    target.splashStartImgBgView = null;

    // Dropping the reference means the binding no longer holds on to the activity.
    this.target = null;
  }
}
