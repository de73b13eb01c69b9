package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for BlurringView (com.fivehundredpx.android.blur), which no registry serves: a view
 * that shows a blurred copy of the part of another view (setBlurredView) that lies under it. The
 * blur is plain: the part is drawn at an eighth of its size and scaled back up, smoothed. It is
 * redrawn whenever this view is invalidated.
 */
public class BlurringView extends View {
    private static final int DOWNSCALE = 8;

    private View mBlurredView;
    private Bitmap mBitmap;
    private Canvas mBitmapCanvas;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDst = new Rect();
    private final int[] mLocation = new int[2];
    private final int[] mBlurredLocation = new int[2];

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurredView(View blurredView) {
        mBlurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBlurredView == null || getWidth() == 0 || getHeight() == 0) return;
        int w = Math.max(1, getWidth() / DOWNSCALE);
        int h = Math.max(1, getHeight() / DOWNSCALE);
        if (mBitmap == null || mBitmap.getWidth() != w || mBitmap.getHeight() != h) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mBitmapCanvas = new Canvas(mBitmap);
        }
        mBitmap.eraseColor(0);
        // Draw the other view shifted so that the part under this view lands on the bitmap, its
        // own scroll offset included (draw() leaves that to the parent).
        getLocationInWindow(mLocation);
        mBlurredView.getLocationInWindow(mBlurredLocation);
        mBitmapCanvas.save();
        mBitmapCanvas.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
        mBitmapCanvas.translate(mBlurredLocation[0] - mLocation[0] - mBlurredView.getScrollX(),
                mBlurredLocation[1] - mLocation[1] - mBlurredView.getScrollY());
        mBlurredView.draw(mBitmapCanvas);
        mBitmapCanvas.restore();
        mDst.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(mBitmap, null, mDst, mPaint);
    }
}
