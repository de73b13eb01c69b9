/*
 * Connects the six annotated views in BindFinishActivity's layout to its fields by looking up each
 * id inside the given root view. unbind clears them again and may run only once per instance.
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

import com.telrotro.andbase.widget.CircleImageView;
import com.rallanix.org.R;

public class BindFinishActivity_ViewBinding<T extends BindFinishActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BindFinishActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The plain lookup returns a View, which is enough for the status bar field because that
        // field is declared as View.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        // The avatar id must resolve to a CircleImageView, or the typed lookup fails while
        // binding.
        target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", CircleImageView.class);
        target.ivPersonNick = Utils.findRequiredViewAsType(source, R.id.iv_person_nick, "field 'ivPersonNick'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // This null check is the only guard against a repeated unbind, so the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        target.ivPersonAvatar = null;
        target.ivPersonNick = null;

        // Cleared after the fields so that the activity is no longer referenced from here.
        this.target = null;
    }
}
