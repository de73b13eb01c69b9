package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), which no registry serves. The app
 * starts no third-party sign-in through it (its QQ and WeChat buttons only say "not yet open");
 * it only forwards screen results and state, and releases it. With no sign-in under way there is
 * nothing to answer, keep or free, so these calls do nothing.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
