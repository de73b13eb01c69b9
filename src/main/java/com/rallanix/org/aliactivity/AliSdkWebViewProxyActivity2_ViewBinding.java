/*
 * Binds AliSdkWebViewProxyActivity2's WebViewMod and back icon from a source view by id.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears both
 * fields and the target, so it can succeed only once per binding.
 */
package com.rallanix.org.aliactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallanix.org.R;
import com.rallanix.org.utils.WebViewMod;

public class AliSdkWebViewProxyActivity2_ViewBinding<T extends AliSdkWebViewProxyActivity2> implements Unbinder {
    protected T target;

    @UiThread
    public AliSdkWebViewProxyActivity2_ViewBinding(T target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.web_ali, "field 'webView'", WebViewMod.class);
        target.webAliIvBack = Utils.findRequiredViewAsType(source, R.id.web_ali_iv_back, "field 'webAliIvBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, instead of clearing fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.webAliIvBack = null;

        this.target = null;
    }
}
