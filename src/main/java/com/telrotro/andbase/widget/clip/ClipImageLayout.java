package com.telrotro.andbase.widget.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 图片裁剪布局: 可双指缩放、拖动的图片,上面盖一个居中的正方形(或圆形)裁剪框,
 * 框左右两侧与布局边缘的距离为horizontalPadding。clip()返回框内的图片
 */
public class ClipImageLayout extends FrameLayout {

    private final ClipZoomImageView mZoomImageView;
    private final ClipBorderView mClipBorderView;
    private int mHorizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHorizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
        mZoomImageView = new ClipZoomImageView(context);
        mClipBorderView = new ClipBorderView(context);
        addView(mZoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mClipBorderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(0xFF000000);
    }

    public void setBitmap(Bitmap bitmap) {
        mZoomImageView.setImageBitmap(bitmap);
        mZoomImageView.requestInitMatrix();
    }

    /**
     * 裁剪框是否显示为圆形(裁剪结果仍为框的外接正方形)
     */
    public void setIsCircle(boolean isCircle) {
        mClipBorderView.mIsCircle = isCircle;
        mClipBorderView.invalidate();
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.mHorizontalPadding = horizontalPadding;
        mZoomImageView.requestInitMatrix();
        mClipBorderView.invalidate();
    }

    /**
     * 裁剪框内的图片,尺寸为框的像素大小
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(mZoomImageView.getWidth(), mZoomImageView.getHeight(), Bitmap.Config.ARGB_8888);
        mZoomImageView.draw(new Canvas(bitmap));
        RectF frame = getClipFrame();
        return Bitmap.createBitmap(bitmap, Math.round(frame.left), Math.round(frame.top),
                Math.round(frame.width()), Math.round(frame.height()));
    }

    /**
     * 裁剪框: 宽为布局宽减去两侧padding的正方形,竖直居中
     */
    private RectF getClipFrame() {
        float size = getWidth() - 2 * mHorizontalPadding;
        float top = (getHeight() - size) / 2f;
        return new RectF(mHorizontalPadding, top, mHorizontalPadding + size, top + size);
    }

    /**
     * 可缩放、拖动的图片,图片始终铺满裁剪框
     */
    private class ClipZoomImageView extends ImageView {
        private static final float MAX_SCALE_TIMES = 4f;
        private final Matrix mMatrix = new Matrix();
        private final float[] mValues = new float[9];
        private final ScaleGestureDetector mScaleDetector;
        private final GestureDetector mGestureDetector;
        private boolean mNeedInit = true;
        private float mMinScale;

        ClipZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float scale = getScale();
                    float factor = detector.getScaleFactor();
                    // 缩放范围: 铺满裁剪框的最小比例 到 其MAX_SCALE_TIMES倍
                    float target = Math.max(mMinScale, Math.min(scale * factor, mMinScale * MAX_SCALE_TIMES));
                    factor = target / scale;
                    mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkBorder();
                    setImageMatrix(mMatrix);
                    return true;
                }
            });
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    checkBorder();
                    setImageMatrix(mMatrix);
                    return true;
                }
            });
        }

        void requestInitMatrix() {
            mNeedInit = true;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (changed || mNeedInit) {
                initMatrix();
            }
        }

        /**
         * 按铺满裁剪框的比例缩放并居中
         */
        private void initMatrix() {
            if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
                return;
            }
            mNeedInit = false;
            int dw = getDrawable().getIntrinsicWidth();
            int dh = getDrawable().getIntrinsicHeight();
            RectF frame = getClipFrame();
            mMinScale = Math.max(frame.width() / dw, frame.height() / dh);
            mMatrix.reset();
            mMatrix.postScale(mMinScale, mMinScale);
            mMatrix.postTranslate((getWidth() - dw * mMinScale) / 2f, (getHeight() - dh * mMinScale) / 2f);
            setImageMatrix(mMatrix);
        }

        private float getScale() {
            mMatrix.getValues(mValues);
            return mValues[Matrix.MSCALE_X];
        }

        /**
         * 移动图片使其边缘不进入裁剪框
         */
        private void checkBorder() {
            RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            mMatrix.mapRect(rect);
            RectF frame = getClipFrame();
            float dx = 0;
            float dy = 0;
            if (rect.left > frame.left) {
                dx = frame.left - rect.left;
            } else if (rect.right < frame.right) {
                dx = frame.right - rect.right;
            }
            if (rect.top > frame.top) {
                dy = frame.top - rect.top;
            } else if (rect.bottom < frame.bottom) {
                dy = frame.bottom - rect.bottom;
            }
            mMatrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null) {
                return false;
            }
            mScaleDetector.onTouchEvent(event);
            if (!mScaleDetector.isInProgress()) {
                mGestureDetector.onTouchEvent(event);
            }
            return true;
        }
    }

    /**
     * 裁剪框: 框外半透明遮罩,框边白线
     */
    private class ClipBorderView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final float mBorderWidth;
        private boolean mIsCircle;

        ClipBorderView(Context context) {
            super(context);
            mBorderWidth = getResources().getDisplayMetrics().density;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF frame = getClipFrame();
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (mIsCircle) {
                mPath.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, Path.Direction.CW);
            } else {
                mPath.addRect(frame, Path.Direction.CW);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xAA000000);
            canvas.drawPath(mPath, mPaint);

            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(0xFFFFFFFF);
            if (mIsCircle) {
                canvas.drawCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, mPaint);
            } else {
                canvas.drawRect(frame, mPaint);
            }
        }
    }
}
