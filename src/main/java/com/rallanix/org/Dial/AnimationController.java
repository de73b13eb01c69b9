package com.rallanix.org.Dial;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 拨号页用的滑入滑出动画。偏移按 view 自身高度计算，durationMillis 为时长，delayMillis 为延迟。
 */
public class AnimationController {

    /**
     * 从自身下方滑入。
     */
    public void slideTranslateInFromVBottom(View view, long durationMillis, long delayMillis) {
        start(view, translateY(1f, 0f), durationMillis, delayMillis);
    }

    /**
     * 向下滑出。
     */
    public void slideTranslateOutToBottom(View view, long durationMillis, long delayMillis) {
        start(view, translateY(0f, 1f), durationMillis, delayMillis);
    }

    /**
     * 从上方滑入并淡入。
     */
    public void slideFadeInFromTop(View view, long durationMillis, long delayMillis) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateY(-1f, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        start(view, set, durationMillis, delayMillis);
    }

    /**
     * 向上滑出。
     */
    public void slideTranslateOutToTop(View view, long durationMillis, long delayMillis) {
        start(view, translateY(0f, -1f), durationMillis, delayMillis);
    }

    private TranslateAnimation translateY(float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }

    private void start(View view, Animation animation, long durationMillis, long delayMillis) {
        animation.setDuration(durationMillis);
        animation.setStartOffset(delayMillis);
        view.startAnimation(animation);
    }
}
