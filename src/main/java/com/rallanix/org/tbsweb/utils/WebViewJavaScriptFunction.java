/*
 * Single-method callback that receives a string tag when it is invoked.
 */
package com.rallanix.org.tbsweb.utils;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
