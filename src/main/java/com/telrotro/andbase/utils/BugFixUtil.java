package com.telrotro.andbase.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * 系统bug修复工具
 */
public class BugFixUtil {

    private BugFixUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * InputMethodManager会持有最后获得焦点的View,导致已销毁的Activity无法回收。
     * 在Activity的onDestroy中调用,清除其中属于destContext的View引用
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String fieldName : fieldNames) {
            try {
                // 这些是隐藏字段,不同系统版本可能不存在或不可访问,此时跳过
                Field field = imm.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                Object object = field.get(imm);
                if (object instanceof View && ((View) object).getContext() == destContext) {
                    field.set(imm, null);
                }
            } catch (Throwable t) {
                // 跳过该字段
            }
        }
    }
}
