package com.evlaza.library_cocodialog.animations.slideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evlaza.library_cocodialog.animations.BaseAnimatorEffects;

/**
 * 描述：向屏幕底部滑出。
 */
public class SlideBottomExit extends BaseAnimatorEffects {
    @Override
    protected void setupAnimation(View view) {
        float distance = view.getResources().getDisplayMetrics().heightPixels;
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, distance));
    }
}
