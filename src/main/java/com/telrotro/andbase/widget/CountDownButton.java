package com.telrotro.andbase.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 倒计时按钮: startCountDown后不可点击并显示剩余秒数,结束后恢复原文字并可再次点击
 */
public class CountDownButton extends AppCompatButton {

    private static final long INTERVAL = 1000;

    private CountDownTimer mTimer;
    private CharSequence mOriginalText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 开始倒计时,正在倒计时时重新开始
     *
     * @param millisInFuture 倒计时毫秒数,如60 * 1000
     * @param listener       倒计时结束回调,可为null
     */
    public void startCountDown(long millisInFuture, final OnCountDownListener listener) {
        if (mTimer != null) {
            mTimer.cancel();
        } else {
            mOriginalText = getText();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(millisInFuture, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整,第一次显示完整的秒数(如60s)
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                setText(mOriginalText);
                setEnabled(true);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // 页面销毁后不再回调
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mOriginalText);
            setEnabled(true);
        }
        super.onDetachedFromWindow();
    }

    public interface OnCountDownListener {
        void onFinish();
    }
}
