package com.ali.auth.third.ui.context;

import android.content.Intent;

/**
 * Stand-in for the Alibaba auth SDK's CallbackContext (com.ali.auth.third), which no registry
 * serves. The real SDK signs in on screens of its own and gets their results through this; the
 * stand-in sign-in (AlibcLogin) opens no screen, so there is no result to take.
 */
public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
