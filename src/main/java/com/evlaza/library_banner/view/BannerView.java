package com.evlaza.library_banner.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Paging banner: a ViewPager whose pages are made by a BannerHolder, one page per data item.
 * startTurning moves to the next page at a fixed interval, back to the first after the last.
 * Turning pauses while a finger is on the banner and while it is detached from the window.
 */
public class BannerView extends FrameLayout {
    private ViewPager mViewPager;
    private boolean mTurning;
    private long mTurningTime;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            // One page or none has nowhere to turn to.
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(mTurnTask, mTurningTime);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the pages with one page per item of datas, made by holder.
     */
    public <T> BannerView setPages(BannerHolder<T> holder, List<T> datas) {
        mViewPager.setAdapter(new BannerAdapter<>(holder, datas));
        return this;
    }

    public BannerView addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
        return this;
    }

    public void setcurrentitem(int item) {
        mViewPager.setCurrentItem(item);
    }

    /**
     * Turns to the next page every autoTurningTime ms. A second call restarts the wait with the
     * new interval.
     */
    public void startTurning(long autoTurningTime) {
        mTurningTime = autoTurningTime;
        mTurning = true;
        removeCallbacks(mTurnTask);
        postDelayed(mTurnTask, autoTurningTime);
    }

    public boolean isTurning() {
        return mTurning;
    }

    /**
     * The pager itself, e.g. for an indicator to follow.
     */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A page the user is dragging is not turned under the finger; the wait starts again on
        // release.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnTask);
        } else if (mTurning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A task posted before attaching has already been moved to the handler by now; drop it
        // so only one turning loop runs.
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private static class BannerAdapter<T> extends PagerAdapter {
        private final BannerHolder<T> mHolder;
        private final List<T> mDatas;

        BannerAdapter(BannerHolder<T> holder, List<T> datas) {
            mHolder = holder;
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // updateUI right after createView: a holder may keep the view it made in a field.
            View view = mHolder.createView(container.getContext());
            mHolder.updateUI(container.getContext(), position, mDatas.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
