package com.telrotro.andbase.utils.log;

import android.util.Log;

/**
 * 日志工具,init(true)后才通过android.util.Log输出
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";
    private static boolean IS_SHOW_LOG = false;

    private KLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    public static void i(String tag, String msg) {
        if (IS_SHOW_LOG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (IS_SHOW_LOG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (IS_SHOW_LOG) {
            // msg可能为null(如异常的getMessage()),按"null"输出
            Log.e(tag, String.valueOf(msg));
        }
    }
}
