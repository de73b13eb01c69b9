/*
 * Binds SignActivity's views by looking up each layout id in the given root view and assigning the
 * result to the matching field; unbind sets those fields back to null. The fields are assigned
 * directly from outside the class, so SignActivity must keep them non-private. Each required
 * lookup fails when an id is missing or the view has another type, and its message names the
 * field. The constructor must run before the activity touches any bound view, as onCreate does
 * through ButterKnife.bind right after setContentView.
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

import com.rallanix.org.R;
import com.rallanix.org.sign.SignDate;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
    /**
     * Kept so unbind clears the same activity; null after unbind marks the bindings as cleared.
     */
    protected T target;

    /**
     * Runs on the UI thread and fills every field at once, so later code can use the views without
     * null checks.
     */
    @UiThread
    public SignActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A plain lookup, since this field is typed View; the other lookups also check and cast to
        // the given class.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_right_menu_text, "field 'tvRight'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        // fgSign is the SignDate calendar whose adapter receives the status list built in
        // SignActivity.
        target.fgSign = Utils.findRequiredViewAsType(source, R.id.fg_sign, "field 'fgSign'", SignDate.class);
        target.tvSignMoney = Utils.findRequiredViewAsType(source, R.id.tv_sign_money, "field 'tvSignMoney'", TextView.class);
        target.ivSignMoneyClose2 = Utils.findRequiredViewAsType(source, R.id.iv_sign_money_close2, "field 'ivSignMoneyClose2'", ImageView.class);
        target.signMoneyRl = Utils.findRequiredViewAsType(source, R.id.sign_money_rl, "field 'signMoneyRl'", RelativeLayout.class);
        target.signRuleRl = Utils.findRequiredViewAsType(source, R.id.sign_rule_rl, "field 'signRuleRl'", RelativeLayout.class);
        target.tvAddressSave = Utils.findRequiredViewAsType(source, R.id.tv_address_save, "field 'tvAddressSave'", TextView.class);
        target.tvGrade2Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_2_finished, "field 'tvGrade2Finished'", TextView.class);
        target.llGrade2Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_2_root, "field 'llGrade2Root'", LinearLayout.class);
        target.tvGrade2 = Utils.findRequiredViewAsType(source, R.id.tv_grade_2, "field 'tvGrade2'", TextView.class);
        target.tvGrade3Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_3_finished, "field 'tvGrade3Finished'", TextView.class);
        target.llGrade3Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_3_root, "field 'llGrade3Root'", LinearLayout.class);
        target.tvGrade3 = Utils.findRequiredViewAsType(source, R.id.tv_grade_3, "field 'tvGrade3'", TextView.class);
        target.tvGrade4Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_4_finished, "field 'tvGrade4Finished'", TextView.class);
        target.llGrade4Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_4_root, "field 'llGrade4Root'", LinearLayout.class);
        target.tvGrade4 = Utils.findRequiredViewAsType(source, R.id.tv_grade_4, "field 'tvGrade4'", TextView.class);
        target.tvGrade5Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_5_finished, "field 'tvGrade5Finished'", TextView.class);
        target.llGrade5Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_5_root, "field 'llGrade5Root'", LinearLayout.class);
        target.tvGrade5 = Utils.findRequiredViewAsType(source, R.id.tv_grade_5, "field 'tvGrade5'", TextView.class);
        target.tvGrade6Finished = Utils.findRequiredViewAsType(source, R.id.tv_grade_6_finished, "field 'tvGrade6Finished'", TextView.class);
        target.llGrade6Root = Utils.findRequiredViewAsType(source, R.id.ll_grade_6_root, "field 'llGrade6Root'", LinearLayout.class);
        target.tvGrade6 = Utils.findRequiredViewAsType(source, R.id.tv_grade_6, "field 'tvGrade6'", TextView.class);
        target.tvGrade4Doget = Utils.findRequiredViewAsType(source, R.id.tv_grade_4_doget, "field 'tvGrade4Doget'", TextView.class);
        target.tvGrade5Doget = Utils.findRequiredViewAsType(source, R.id.tv_grade_5_doget, "field 'tvGrade5Doget'", TextView.class);
        target.tvGrade6Doget = Utils.findRequiredViewAsType(source, R.id.tv_grade_6_doget, "field 'tvGrade6Doget'", TextView.class);
    }

    /**
     * Drops every view reference so the activity no longer holds its views; calling it a second
     * time throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind target is null, so any further call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.comresToolbarLayoutView = null;
        target.fgSign = null;
        target.tvSignMoney = null;
        target.ivSignMoneyClose2 = null;
        target.signMoneyRl = null;
        target.signRuleRl = null;
        target.tvAddressSave = null;
        target.tvGrade2Finished = null;
        target.llGrade2Root = null;
        target.tvGrade2 = null;
        target.tvGrade3Finished = null;
        target.llGrade3Root = null;
        target.tvGrade3 = null;
        target.tvGrade4Finished = null;
        target.llGrade4Root = null;
        target.tvGrade4 = null;
        target.tvGrade5Finished = null;
        target.llGrade5Root = null;
        target.tvGrade5 = null;
        target.tvGrade6Finished = null;
        target.llGrade6Root = null;
        target.tvGrade6 = null;
        target.tvGrade4Doget = null;
        target.tvGrade5Doget = null;
        target.tvGrade6Doget = null;

        // Cleared last, after all fields, so the check above rejects later calls.
        this.target = null;
    }
}
