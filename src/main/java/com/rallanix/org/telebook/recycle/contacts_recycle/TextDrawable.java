package com.rallanix.org.telebook.recycle.contacts_recycle;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * 纯色底上居中写一段文字（通常是姓名首字）的头像 Drawable。
 * 用法：TextDrawable.builder().round().build("张", color)。
 */
public class TextDrawable extends ShapeDrawable {

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mText;

    private TextDrawable(Shape shape, String text, int color) {
        super(shape);
        mText = text;
        getPaint().setColor(color);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // 字号取较短边的一半，基线按字体上下高度居中
        mTextPaint.setTextSize(Math.min(r.width(), r.height()) / 2f);
        float baseline = r.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, r.centerX(), baseline, mTextPaint);
    }

    public static IBuilder builder() {
        return new Builder();
    }

    public interface IBuilder {
        //圆形
        IBuilder round();

        TextDrawable build(String text, int color);
    }

    private static class Builder implements IBuilder {

        private Shape mShape = new RectShape();

        @Override
        public IBuilder round() {
            mShape = new OvalShape();
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(mShape, text, color);
        }
    }
}
