package com.rallanix.org.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 翻牌数字 (0-9)。flip 直接显示, smoothFlip 一格一格翻到目标数字。
 */
public class FlipLayout extends FrameLayout {

    private static final int STEP_MILLIS = 80;

    private TextView tvNumber;
    private int current;
    private int target;
    private boolean isMinus;

    /**
     * One step of smoothFlip: moves current one digit toward target and schedules the next step
     * until they meet.
     */
    private Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            if (current == target) {
                return;
            }
            // 向上翻是 +1, 向下翻是 -1, 9 和 0 首尾相接
            current = isMinus ? (current + 9) % 10 : (current + 1) % 10;
            tvNumber.setText(String.valueOf(current));
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, isMinus ? -0.5f : 0.5f, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(STEP_MILLIS - 20);
            tvNumber.startAnimation(animation);
            postDelayed(this, STEP_MILLIS);
        }
    };

    public FlipLayout(Context context) {
        this(context, null);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tvNumber = new TextView(context);
        tvNumber.setGravity(Gravity.CENTER);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvNumber.setTypeface(Typeface.DEFAULT_BOLD);
        tvNumber.setTextColor(Color.parseColor("#333333"));
        tvNumber.setText("0");
        addView(tvNumber, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows value (taken mod 10) at once and stops any flip in progress.
     */
    public void flip(int value) {
        removeCallbacks(stepRunnable);
        current = value % 10;
        target = current;
        tvNumber.setText(String.valueOf(current));
    }

    /**
     * Flips one digit at a time from the shown digit to value (mod 10), downward when isMinus is
     * true and upward otherwise.
     */
    public void smoothFlip(int value, boolean isMinus) {
        removeCallbacks(stepRunnable);
        this.target = value % 10;
        this.isMinus = isMinus;
        post(stepRunnable);
    }
}
