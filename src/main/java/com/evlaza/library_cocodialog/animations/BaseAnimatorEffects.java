package com.evlaza.library_cocodialog.animations;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 描述：对话框动画的基类。子类在setupAnimation里把动画放进同一个AnimatorSet，
 * 所以对话框在start之前挂上的监听也能收到回调。
 */
public abstract class BaseAnimatorEffects {
    protected long mDuration = 300;
    private AnimatorSet mAnimatorSet = new AnimatorSet();

    /**
     * Fills the set returned by getAnimatorSet with the animators for the given view.
     */
    protected abstract void setupAnimation(View view);

    public void start(View view) {
        setupAnimation(view);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }
}
