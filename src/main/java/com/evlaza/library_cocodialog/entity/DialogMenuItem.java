package com.evlaza.library_cocodialog.entity;

/**
 * 描述：弹出菜单的一项，文字和左边的图标。
 */
public class DialogMenuItem {
    public String operName;
    /**
     * Drawable id of the icon; 0 shows no icon.
     */
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
