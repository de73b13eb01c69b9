/*
 * Connects the ten ImageView fields of ZhuangXiuFragment to views found by id in its inflated
 * layout. unbind later nulls them and the target, so one binding can be cleared only once.
 */
package com.rallanix.org.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

public class ZhuangXiuFragment_ViewBinding<T extends ZhuangXiuFragment> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null.
   */
  protected T target;

  @UiThread
  public ZhuangXiuFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and be an ImageView. The quoted field name labels the
    // exception thrown otherwise, so a layout missing one of these ids fails when it is bound.
    target.fgZhuangxiuTopIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_top_iv, "field 'fgZhuangxiuTopIv'", ImageView.class);
    target.fgZhuangxiuMeituIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_meitu_iv, "field 'fgZhuangxiuMeituIv'", ImageView.class);
    target.fgZhuangxiuGonglvIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_gonglv_iv, "field 'fgZhuangxiuGonglvIv'", ImageView.class);
    target.fgZhuangxiuZxConmpanyIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_zx_conmpany_iv, "field 'fgZhuangxiuZxConmpanyIv'", ImageView.class);
    target.fgZhuangxiuShejishiIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_shejishi_iv, "field 'fgZhuangxiuShejishiIv'", ImageView.class);
    target.fgZhuangxiuQuestionIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_question_iv, "field 'fgZhuangxiuQuestionIv'", ImageView.class);
    target.fgZhuangxiuFreeShejiIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_free_sheji_iv, "field 'fgZhuangxiuFreeShejiIv'", ImageView.class);
    target.fgZhuangxiuFreeBaojiaIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_free_baojia_iv, "field 'fgZhuangxiuFreeBaojiaIv'", ImageView.class);
    target.fgZhuangxiuBaoxianIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_baoxian_iv, "field 'fgZhuangxiuBaoxianIv'", ImageView.class);
    target.fgZhuangxiuDaikuanIv = Utils.findRequiredViewAsType(source, R.id.fg_zhuangxiu_daikuan_iv, "field 'fgZhuangxiuDaikuanIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws rather than running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fgZhuangxiuTopIv = null;
    target.fgZhuangxiuMeituIv = null;
    target.fgZhuangxiuGonglvIv = null;
    target.fgZhuangxiuZxConmpanyIv = null;
    target.fgZhuangxiuShejishiIv = null;
    target.fgZhuangxiuQuestionIv = null;
    target.fgZhuangxiuFreeShejiIv = null;
    target.fgZhuangxiuFreeBaojiaIv = null;
    target.fgZhuangxiuBaoxianIv = null;
    target.fgZhuangxiuDaikuanIv = null;

    this.target = null;
  }
}
