package com.telrotro.andbase.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器: 内容view在顶部时下拉,超过头部高度松手即刷新并回调onRefresh,
 * refreshCompleted结束刷新。头部为代码创建的提示文字
 */
public class PullRefreshLayout extends FrameLayout {

    private static final int HEADER_HEIGHT_DP = 50;
    /**
     * 手指移动距离与下拉距离之比
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * 刷新结束后提示文字停留的时间
     */
    private static final long COMPLETE_DELAY = 500;

    private TextView mHeaderView;
    private View mTarget;
    private OnRefreshListener mOnRefreshListener;
    private int mHeaderHeight;
    private int mTouchSlop;
    private float mOffset;
    private float mInitialDownY;
    private float mInitialDragY;
    private boolean isDragging;
    private boolean isRefreshing;
    private ValueAnimator mAnimator;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        mHeaderView = new TextView(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setTextColor(Color.GRAY);
        mHeaderView.setTextSize(14);
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        applyOffset(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureTarget();
    }

    private void ensureTarget() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != mHeaderView) {
                    mTarget = getChildAt(i);
                    break;
                }
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mOnRefreshListener = listener;
    }

    /**
     * 结束刷新,头部短暂显示msg(为空时显示"刷新完成")后收回
     */
    public void refreshCompleted(String msg) {
        if (!isRefreshing) {
            return;
        }
        mHeaderView.setText(TextUtils.isEmpty(msg) ? "刷新完成" : msg);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefreshing = false;
                animateOffsetTo(0);
            }
        }, COMPLETE_DELAY);
    }

    private boolean canChildScrollUp() {
        return mTarget != null && mTarget.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || isRefreshing || canChildScrollUp()) {
            mInitialDownY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging && ev.getY() - mInitialDownY > mTouchSlop) {
                    isDragging = true;
                    mInitialDragY = mInitialDownY + mTouchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || isRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isDragging) {
                    if (canChildScrollUp() || ev.getY() - mInitialDownY <= mTouchSlop) {
                        return true;
                    }
                    isDragging = true;
                    mInitialDragY = mInitialDownY + mTouchSlop;
                }
                cancelAnimator();
                applyOffset(Math.max(0, (ev.getY() - mInitialDragY) * DRAG_RATE));
                mHeaderView.setText(mOffset >= mHeaderHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    if (mOffset >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        isRefreshing = true;
        mHeaderView.setText("正在刷新...");
        animateOffsetTo(mHeaderHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void animateOffsetTo(float target) {
        cancelAnimator();
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    /**
     * 内容view下移offset,头部位于其上方
     */
    private void applyOffset(float offset) {
        mOffset = offset;
        mHeaderView.setTranslationY(offset - mHeaderHeight);
        ensureTarget();
        if (mTarget != null) {
            mTarget.setTranslationY(offset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimator();
        super.onDetachedFromWindow();
    }
}
