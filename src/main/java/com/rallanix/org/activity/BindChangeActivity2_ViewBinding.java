/*
 * Connects the views in BindChangeActivity2's layout to that activity's annotated fields and
 * clears them again. The constructor looks up each id inside the given root view and assigns the
 * result to the matching field on target. unbind sets all those fields, and the stored target,
 * back to null. Construction must come first, and unbind works only once per instance.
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

public class BindChangeActivity2_ViewBinding<T extends BindChangeActivity2> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    protected T target;

    @UiThread
    public BindChangeActivity2_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description when the id is absent from source.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        // The typed lookup also checks the view's class, so bindchang2_tv_account must be an
        // EditText in this layout.
        target.bindchang2TvAccount = Utils.findRequiredViewAsType(source, R.id.bindchang2_tv_account, "field 'bindchang2TvAccount'", EditText.class);
        target.bindchange2EdtVerfication = Utils.findRequiredViewAsType(source, R.id.bindchange2_edt_verfication, "field 'bindchange2EdtVerfication'", EditText.class);
        target.bindchange2BtnVerfication = Utils.findRequiredViewAsType(source, R.id.bindchange2_btn_verfication, "field 'bindchange2BtnVerfication'", CountDownButton.class);
        target.bindchange2TvSure = Utils.findRequiredViewAsType(source, R.id.bindchange2_tv_sure, "field 'bindchange2TvSure'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind ends here with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        target.bindchang2TvAccount = null;
        target.bindchange2EdtVerfication = null;
        target.bindchange2BtnVerfication = null;
        target.bindchange2TvSure = null;

        // Dropping the reference releases the activity and makes any later unbind call throw.
        this.target = null;
    }
}
