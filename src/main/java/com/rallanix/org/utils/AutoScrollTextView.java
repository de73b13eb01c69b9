package com.rallanix.org.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.WindowManager;

/**
 * 从右向左循环滚动的单行文字。setText 之后要重新 init, 再 startScroll。
 */
public class AutoScrollTextView extends AppCompatTextView {

    private Paint paint;
    private String text = "";
    private float textLength;
    private float viewWidth;
    /**
     * How far the text has moved. The text is drawn at x = viewWidth + textLength - step, so it
     * enters from the right edge and leaves on the left.
     */
    private float step;
    private float y;
    private boolean isStarting;

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reads the current text and sizes. The view width falls back to the screen width while the
     * view is not laid out yet.
     */
    public void init(WindowManager windowManager) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textLength = paint.measureText(text);
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            viewWidth = windowManager.getDefaultDisplay().getWidth();
        }
        step = textLength;
        // 基线: 在控件里竖直居中
        Paint.FontMetrics fm = paint.getFontMetrics();
        float height = getHeight() > 0 ? getHeight() : getTextSize() + getPaddingTop() + getPaddingBottom();
        y = (height - fm.bottom - fm.top) / 2;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // init may have run before layout; take the real size now
        if (paint != null) {
            viewWidth = w;
            Paint.FontMetrics fm = paint.getFontMetrics();
            y = (h - fm.bottom - fm.top) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawText(text, viewWidth + textLength - step, y, paint);
        if (!isStarting) {
            return;
        }
        step += 1.5f;
        // 完全移出左边后从右边重新进入
        if (step > viewWidth + textLength * 2) {
            step = textLength;
        }
        invalidate();
    }
}
