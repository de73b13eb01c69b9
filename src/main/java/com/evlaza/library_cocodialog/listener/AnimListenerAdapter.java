/*
 * Gives OnAnimListener's three callbacks empty bodies, so a subclass overrides only the ones it
 * needs.
 */
package com.evlaza.library_cocodialog.listener;

/**
 * 描述：OnAnimListener接口实现的空方法。
 */
public abstract class AnimListenerAdapter implements OnAnimListener {
    @Override
    public void onAnimStart() {

    }

    @Override
    public void onAnimEnd() {

    }

    @Override
    public void onAnimCancel() {

    }
}
