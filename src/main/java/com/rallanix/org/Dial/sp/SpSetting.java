package com.rallanix.org.Dial.sp;

import android.content.Context;

/**
 * 拨号设置，存于 SharedPreferences。
 */
public class SpSetting {

    private static final String SP_NAME = "dial_setting";
    private static final String KEY_DIAL_FEEDBACK = "dial_feedback_enable";

    /**
     * 按键是否震动和发声，默认开启。
     */
    public static boolean isDialFeedBackEnable(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_DIAL_FEEDBACK, true);
    }
}
