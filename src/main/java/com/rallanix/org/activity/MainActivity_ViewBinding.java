/*
 * Binds the main screen's views into fields of a MainActivity and clears them on unbind. The views
 * include the content frame, the menu rows, the start image and GIF, the dial pad with its keys
 * and input, and a tip panel. The constructor resolves every field from the root view before
 * returning, so the activity can use them once construction ends. unbind reverses this field by
 * field and drops its own target so it cannot run twice, and the fields set in both methods must
 * match.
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

import com.rallanix.org.Dial.DigitsEditText;
import com.rallanix.org.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Generic in T so the same binding serves MainActivity and any subclass; the fields it writes must
 * be reachable from this package.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    // Kept so unbind can clear the same activity later; it is the only state this object holds.
    this.target = target;

    // The class passed with each lookup is checked against the found view, so a mismatch between
    // layout and field type fails at bind time rather than on first use.
    target.mContentFL = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mContentFL'", FrameLayout.class);
    target.layoutMainMenu0Ll = Utils.findRequiredViewAsType(source, R.id.layout_main_menu_0_ll, "field 'layoutMainMenu0Ll'", LinearLayout.class);
    target.layoutMainMenu1Ll = Utils.findRequiredViewAsType(source, R.id.layout_main_menu_1_ll, "field 'layoutMainMenu1Ll'", LinearLayout.class);
    target.mainStartImg = Utils.findRequiredViewAsType(source, R.id.main_start_img, "field 'mainStartImg'", ImageView.class);
    // Bound as a plain View with findRequiredView, so only its presence is checked and not its
    // class; the same holds for tipQqViewBg.
    target.mainStartImgBgView = Utils.findRequiredView(source, R.id.main_start_img_bg_view, "field 'mainStartImgBgView'");
    target.ivDailBack = Utils.findRequiredViewAsType(source, R.id.iv_dail_back, "field 'ivDailBack'", ImageView.class);
    target.mEdInput = Utils.findRequiredViewAsType(source, R.id.ed_dial_input, "field 'mEdInput'", DigitsEditText.class);
    target.btnDialInputDelete = Utils.findRequiredViewAsType(source, R.id.btn_dial_input_delete, "field 'btnDialInputDelete'", RelativeLayout.class);
    target.tvDailAddress = Utils.findRequiredViewAsType(source, R.id.tv_dail_address, "field 'tvDailAddress'", TextView.class);
    target.layoutMainDialRoot = Utils.findRequiredViewAsType(source, R.id.layout_main_dial_root, "field 'layoutMainDialRoot'", RelativeLayout.class);
    // Digit keys are RelativeLayout containers, so the activity's fields for them must be declared
    // as RelativeLayout or a supertype.
    target.btnDialDigist1 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_1, "field 'btnDialDigist1'", RelativeLayout.class);
    target.btnDialDigist2 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_2, "field 'btnDialDigist2'", RelativeLayout.class);
    target.btnDialDigist3 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_3, "field 'btnDialDigist3'", RelativeLayout.class);
    target.btnDialDigist4 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_4, "field 'btnDialDigist4'", RelativeLayout.class);
    target.btnDialDigist5 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_5, "field 'btnDialDigist5'", RelativeLayout.class);
    target.btnDialDigist6 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_6, "field 'btnDialDigist6'", RelativeLayout.class);
    target.btnDialDigist7 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_7, "field 'btnDialDigist7'", RelativeLayout.class);
    target.btnDialDigist8 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_8, "field 'btnDialDigist8'", RelativeLayout.class);
    target.btnDialDigist9 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_9, "field 'btnDialDigist9'", RelativeLayout.class);
    // Only the IDs tie each field to a key, and each lookup is independent, so the order of these
    // lines has no effect on the layout.
    target.btnDialDigistOther2 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_other2, "field 'btnDialDigistOther2'", RelativeLayout.class);
    target.btnDialDigist0 = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_0, "field 'btnDialDigist0'", RelativeLayout.class);
    target.btnDialDigistOther = Utils.findRequiredViewAsType(source, R.id.btn_dial_digist_other, "field 'btnDialDigistOther'", RelativeLayout.class);
    // The field name and the resource ID differ here, since the ID carries a _main suffix, so
    // renaming either side needs care.
    target.ivDailDialback = Utils.findRequiredViewAsType(source, R.id.iv_dail_dialback_main, "field 'ivDailDialback'", ImageView.class);
    target.tvDailRecentdial = Utils.findRequiredViewAsType(source, R.id.tv_dail_recentdial, "field 'tvDailRecentdial'", TextView.class);
    target.tvDailTelbook = Utils.findRequiredViewAsType(source, R.id.tv_dail_telbook, "field 'tvDailTelbook'", TextView.class);
    target.mainStartGif = Utils.findRequiredViewAsType(source, R.id.iv_main_start_gif, "field 'mainStartGif'", GifImageView.class);
    target.ivOpenQq = Utils.findRequiredViewAsType(source, R.id.iv_open_qq, "field 'ivOpenQq'", ImageView.class);
    target.tvOpenQq = Utils.findRequiredViewAsType(source, R.id.tv_open_qq, "field 'tvOpenQq'", TextView.class);
    target.llTipQq = Utils.findRequiredViewAsType(source, R.id.ll_tip_qq, "field 'llTipQq'", LinearLayout.class);
    target.tipQqViewBg = Utils.findRequiredView(source, R.id.tip_qq_view_bg, "field 'tipQqViewBg'");
    target.ivQqClose = Utils.findRequiredViewAsType(source, R.id.iv_qq_close, "field 'ivQqClose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because the first call nulls this.target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be released while the activity object remains; any
    // MainActivity code that reads these fields after unbind sees null.
    target.mContentFL = null;
    target.layoutMainMenu0Ll = null;
    target.layoutMainMenu1Ll = null;
    target.mainStartImg = null;
    target.mainStartImgBgView = null;
    target.ivDailBack = null;
    target.mEdInput = null;
    target.btnDialInputDelete = null;
    target.tvDailAddress = null;
    target.layoutMainDialRoot = null;
    target.btnDialDigist1 = null;
    target.btnDialDigist2 = null;
    target.btnDialDigist3 = null;
    target.btnDialDigist4 = null;
    target.btnDialDigist5 = null;
    target.btnDialDigist6 = null;
    target.btnDialDigist7 = null;
    target.btnDialDigist8 = null;
    target.btnDialDigist9 = null;
    target.btnDialDigistOther2 = null;
    target.btnDialDigist0 = null;
    target.btnDialDigistOther = null;
    target.ivDailDialback = null;
    target.tvDailRecentdial = null;
    target.tvDailTelbook = null;
    target.mainStartGif = null;
    target.ivOpenQq = null;
    target.tvOpenQq = null;
    target.llTipQq = null;
    target.tipQqViewBg = null;
    target.ivQqClose = null;

    // Marks the binding as spent for the check above.
    this.target = null;
  }
}
