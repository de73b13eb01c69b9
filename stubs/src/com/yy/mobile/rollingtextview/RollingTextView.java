package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Stand-in for RollingTextView (com.yy.mobile.rollingtextview), which no registry serves: a line
 * of text that rolls to each new value set: every character that changed slides up out of view
 * while its successor slides up in from below; unchanged characters stay still. Text size and
 * colour come from android:textSize and android:textColor in the layout.
 */
public class RollingTextView extends View {
    /** android:textSize, android:textColor (in ascending id order, as obtainStyledAttributes needs) */
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private String mOldText = "";
    /** 0: the old text shows, 1: the new one has rolled fully in. */
    private float mProgress = 1f;
    private ValueAnimator mAnimator;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mPaint.setTextSize(a.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                14, getResources().getDisplayMetrics())));
        mPaint.setColor(a.getColor(1, Color.BLACK));
        a.recycle();
    }

    public void setText(CharSequence text) {
        String newText = text.toString();
        if (newText.equals(mText)) return;
        if (mAnimator != null) mAnimator.cancel();
        mOldText = mText;
        mText = newText;
        mProgress = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int w = (int) Math.ceil(Math.max(mPaint.measureText(mText), mPaint.measureText(mOldText)))
                + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineHeight = fm.bottom - fm.top;
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float baseline = getPaddingTop() + (contentHeight - lineHeight) / 2 - fm.top;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        float x = getPaddingLeft();
        int length = Math.max(mText.length(), mOldText.length());
        for (int i = 0; i < length; i++) {
            String now = i < mText.length() ? mText.substring(i, i + 1) : "";
            String old = i < mOldText.length() ? mOldText.substring(i, i + 1) : "";
            if (now.equals(old) || mProgress >= 1f) {
                canvas.drawText(now, x, baseline, mPaint);
            } else {
                canvas.drawText(old, x, baseline - mProgress * lineHeight, mPaint);
                canvas.drawText(now, x, baseline + (1 - mProgress) * lineHeight, mPaint);
            }
            x += mPaint.measureText(now.isEmpty() ? old : now);
        }
        canvas.restore();
    }
}
