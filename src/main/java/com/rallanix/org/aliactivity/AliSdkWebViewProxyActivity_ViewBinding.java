/*
 * Looks up AliSdkWebViewProxyActivity's eight annotated views in the source view and assigns them
 * to its fields. A missing id or wrong view type makes the lookup throw, so the layout must
 * contain every one of them. unbind sets those fields back to null and then drops the target, so
 * it works only once.
 */
package com.rallanix.org.aliactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;

public class AliSdkWebViewProxyActivity_ViewBinding<T extends AliSdkWebViewProxyActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AliSdkWebViewProxyActivity_ViewBinding(T target, View source) {
        this.target = target;

        // statusBarView is typed as a plain View, so it uses findRequiredView without a type
        // check.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_back_icon, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_title, "field 'tvTitle'", TextView.class);
        target.comresToolbarLayoutView = Utils.findRequiredViewAsType(source, R.id.comres_toolbar_layout_view, "field 'comresToolbarLayoutView'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_ali, "field 'webView'", WebView.class);
        target.toolWebRoot = Utils.findRequiredViewAsType(source, R.id.tool_web_root, "field 'toolWebRoot'", LinearLayout.class);
        target.tvPayWebDetail = Utils.findRequiredViewAsType(source, R.id.tv_pay_web_detail, "field 'tvPayWebDetail'", TextView.class);
        target.payRoot = Utils.findRequiredViewAsType(source, R.id.pay_root, "field 'payRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Repeated unbind calls are rejected here, because target is set to null only at the end
        // of a successful unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.statusBarView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.comresToolbarLayoutView = null;
        target.webView = null;
        target.toolWebRoot = null;
        target.tvPayWebDetail = null;
        target.payRoot = null;

        // Clearing target last makes this the marker that the check above reads on any later call.
        this.target = null;
    }
}
