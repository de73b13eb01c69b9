package com.evlaza.library_cocodialog.animations.slideEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.evlaza.library_cocodialog.animations.BaseAnimatorEffects;

/**
 * 描述：从屏幕底部滑入。
 */
public class SlideBottomEnter extends BaseAnimatorEffects {
    @Override
    protected void setupAnimation(View view) {
        // The view is not laid out yet when the dialog starts it, so the screen height is used
        // as the distance: the view starts just below the screen.
        float distance = view.getResources().getDisplayMetrics().heightPixels;
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, distance, 0));
    }
}
