package standin.pull;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Shared pull engine of the two refresh stand-ins (SpringView and SmartRefreshLayout), which no
 * registry serves. It holds the list (the child from the layout) between a header and a footer
 * view. A vertical drag beyond the touch slop, made when the list cannot scroll further that way,
 * pulls the list with it; letting go beyond the header's (or footer's) height starts loading at
 * that end, letting go short of it springs back. finish(top) springs a loading end back.
 */
public abstract class PullLayout extends FrameLayout {

    /** What an end shows: hidden, pulled short, pulled far enough, loading. */
    public enum State {IDLE, PULL, RELEASE, LOADING}

    private static final float DAMPING = 0.5f;
    private static final int MIN_LIMIT_DP = 60;

    private final int mTouchSlop;
    private View mContent;
    private View mHeaderView;
    private View mFooterView;

    private float mDownY;
    private float mStartY;
    private boolean mDragging;
    /** The end the current drag pulls: true the header, false the footer. */
    private boolean mDragTop;
    /** Pull distance: above 0 the header shows, below 0 the footer. */
    private float mOffset;
    private State mTopState = State.IDLE;
    private State mBottomState = State.IDLE;
    private ValueAnimator mAnimator;

    public PullLayout(Context context) {
        this(context, null);
    }

    public PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** May this end be pulled now (it has a view and is enabled)? */
    protected abstract boolean canPull(boolean top);

    /** Shows a state of one end in its view. */
    protected abstract void onState(boolean top, State state);

    /** Released beyond the limit: starts the work of that end; false when there is none to do. */
    protected abstract boolean onStart(boolean top);

    protected void setHeaderView(View view) {
        mHeaderView = replaceEnd(mHeaderView, view, Gravity.TOP);
    }

    protected void setFooterView(View view) {
        mFooterView = replaceEnd(mFooterView, view, Gravity.BOTTOM);
    }

    protected View getHeaderView() {
        return mHeaderView;
    }

    protected View getFooterView() {
        return mFooterView;
    }

    private View replaceEnd(View old, View view, int gravity) {
        if (old != null) removeView(old);
        if (view != null) {
            findContent();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
        applyOffset();
        return view;
    }

    /** The list is the child that is neither end: the one given by the layout file. */
    private View findContent() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    /** Ends a loading end: its view springs back out of sight. */
    protected void finish(boolean top) {
        if ((top ? mTopState : mBottomState) != State.LOADING) return;
        setState(top, State.IDLE);
        if (!mDragging) animateTo(0);
    }

    protected boolean isLoading() {
        return mTopState == State.LOADING || mBottomState == State.LOADING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) tryStartDrag(ev.getY());
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the touch: keep it, so a drag on an empty list still pulls.
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                } else {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void tryStartDrag(float y) {
        if (isLoading() || findContent() == null) return;
        float dy = y - mDownY;
        if (Math.abs(dy) <= mTouchSlop) return;
        boolean top = dy > 0;
        if (!canPull(top) || mContent.canScrollVertically(top ? -1 : 1)) return;
        if (mAnimator != null) mAnimator.cancel();
        mDragging = true;
        mDragTop = top;
        mStartY = y - mOffset / DAMPING;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void drag(float y) {
        float offset = (y - mStartY) * DAMPING;
        // A drag never crosses over to the other end.
        mOffset = mDragTop ? Math.max(0, offset) : Math.min(0, offset);
        applyOffset();
        if (mOffset == 0) {
            setState(mDragTop, State.IDLE);
        } else {
            setState(mDragTop, Math.abs(mOffset) >= limit(mDragTop) ? State.RELEASE : State.PULL);
        }
    }

    private void release() {
        boolean top = mDragTop;
        if (mOffset != 0 && Math.abs(mOffset) >= limit(top)) {
            setState(top, State.LOADING);
            animateTo(top ? limit(true) : -limit(false));
            // Loading is set first, so a listener that answers at once can finish it.
            if (!onStart(top)) finish(top);
        } else {
            if (mOffset != 0) setState(top, State.IDLE);
            animateTo(0);
        }
    }

    private void setState(boolean top, State state) {
        if ((top ? mTopState : mBottomState) == state) return;
        if (top) {
            mTopState = state;
        } else {
            mBottomState = state;
        }
        onState(top, state);
    }

    /** Pull distance that starts loading: the end's own height, at least 60dp. */
    private int limit(boolean top) {
        View end = top ? mHeaderView : mFooterView;
        int min = (int) (MIN_LIMIT_DP * getResources().getDisplayMetrics().density);
        return end == null ? min : Math.max(min, end.getHeight());
    }

    private void animateTo(float target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.start();
    }

    /** The list follows the pull; each end sits just outside the list's edge. */
    private void applyOffset() {
        if (findContent() != null) mContent.setTranslationY(mOffset);
        if (mHeaderView != null) mHeaderView.setTranslationY(mOffset - mHeaderView.getHeight());
        if (mFooterView != null) mFooterView.setTranslationY(mOffset + mFooterView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The ends' heights are known only now.
        applyOffset();
    }
}
