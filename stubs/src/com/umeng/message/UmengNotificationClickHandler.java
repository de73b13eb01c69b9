package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's notification-click handler (com.umeng.message), which no registry
 * serves: the app's part that acts on a tapped notification. PushAgent hands it the message.
 */
public abstract class UmengNotificationClickHandler {

    /** A tapped notification whose action the app handles itself. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
