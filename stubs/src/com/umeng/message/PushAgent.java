package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's PushAgent (com.umeng.message), which no registry serves. There is no
 * push service here, so telling it the app started does nothing; a tapped notification reaches the
 * app's registered handler only through deliverNotificationClick, which the host side of a run or a
 * test calls with the message a push would have brought.
 */
public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();
    private UmengNotificationClickHandler clickHandler;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /** Hands a tapped notification to the registered handler, as the push service would. */
    public void deliverNotificationClick(Context context, UMessage msg) {
        if (clickHandler != null) clickHandler.dealWithCustomAction(context, msg);
    }
}
