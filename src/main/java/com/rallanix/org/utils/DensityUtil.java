package com.rallanix.org.utils;

import android.content.Context;

/**
 * dp 与 px 互转。构造时记下屏幕密度, 之后 dip2px 也可以静态调用。
 */
public class DensityUtil {

    /**
     * Set by the constructor and shared by every instance. dip2px reads it statically, so an
     * instance must have been made once before the first static call.
     */
    private static float scale;

    public DensityUtil(Context context) {
        scale = context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp 转 px, 四舍五入
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px 转 dp, 四舍五入
     */
    public int px2dip(float pxValue) {
        return (int) (pxValue / scale + 0.5f);
    }
}
