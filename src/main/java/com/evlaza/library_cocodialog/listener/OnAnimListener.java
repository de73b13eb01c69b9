package com.evlaza.library_cocodialog.listener;

/**
 * 描述：对话框进入/退出动画的回调。
 */
public interface OnAnimListener {
    void onAnimStart();

    void onAnimEnd();

    void onAnimCancel();
}
