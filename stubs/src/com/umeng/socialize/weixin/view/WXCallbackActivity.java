package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng share's WXCallbackActivity (com.umeng.socialize), which no registry serves:
 * the screen WeChat opens to hand back the result of a sign-in or share started through Umeng.
 * The app starts none through Umeng, so there is no result to take: it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
