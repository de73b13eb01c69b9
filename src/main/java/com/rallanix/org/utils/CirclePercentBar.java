package com.rallanix.org.utils;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 圆环百分比。灰色底环上画一段彩色圆弧, 长度为 percent/100 圈, 中间写出数值。
 */
public class CirclePercentBar extends View {

    private Paint ringPaint;
    private Paint arcPaint;
    private Paint textPaint;
    private RectF arcRect = new RectF();
    private float ringWidth;

    /**
     * Value being shown. It counts up from 0 while the animation set by setPercentData runs.
     */
    private float mPercent;

    public CirclePercentBar(Context context) {
        this(context, null);
    }

    public CirclePercentBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        ringWidth = 8 * density;

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#e6e6e6"));

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ringWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#f18d21"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * Animates the ring from 0 to data over one second. Values above 100 are written out in
     * full but the arc stops at a full circle.
     */
    public void setPercentData(float data, TimeInterpolator interpolator) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, data);
        animator.setDuration(1000);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - ringWidth;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        canvas.drawCircle(cx, cy, radius, ringPaint);
        // 从12点方向顺时针画
        float sweep = Math.min(mPercent, 100f) / 100f * 360f;
        canvas.drawArc(arcRect, -90, sweep, false, arcPaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(new DecimalFormat("0.##").format(mPercent), cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
