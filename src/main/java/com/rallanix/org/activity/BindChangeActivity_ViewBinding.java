/*
 * Connects the views in BindChangeActivity's layout to that activity's annotated fields and
 * releases them on unbind. The constructor finds each required id under source and assigns the
 * result to target. unbind nulls those fields and then the target reference. Binding happens once
 * in the constructor, and unbind may run only once afterwards.
 */
package com.rallanix.org.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrotro.andbase.widget.CountDownButton;
import com.rallanix.org.R;

public class BindChangeActivity_ViewBinding<T extends BindChangeActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value means the bindings are already
     * gone.
     */
    protected T target;

    @UiThread
    public BindChangeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id makes the lookup fail, using the quoted field name in its message.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        // Unlike the second step, the account view here only has to be a TextView, because this
        // screen shows the number without editing it.
        target.bindchangTvAccount = Utils.findRequiredViewAsType(source, R.id.bindchang_tv_account, "field 'bindchangTvAccount'", TextView.class);
        target.bindchangeEdtVerfication = Utils.findRequiredViewAsType(source, R.id.bindchange_edt_verfication, "field 'bindchangeEdtVerfication'", EditText.class);
        target.bindchangeBtnVerfication = Utils.findRequiredViewAsType(source, R.id.bindchange_btn_verfication, "field 'bindchangeBtnVerfication'", CountDownButton.class);
        target.bindchangeTvNext = Utils.findRequiredViewAsType(source, R.id.bindchange_tv_next, "field 'bindchangeTvNext'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice: the first call clears target, so any later call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        target.bindchangTvAccount = null;
        target.bindchangeEdtVerfication = null;
        target.bindchangeBtnVerfication = null;
        target.bindchangeTvNext = null;

        // Cleared last, after every field, so the null check above catches any repeated call.
        this.target = null;
    }
}
