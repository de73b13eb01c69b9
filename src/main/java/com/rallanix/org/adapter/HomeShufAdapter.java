package com.rallanix.org.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页轮播商品的 ViewPager 适配器, 同时是它的翻页监听: 当前页正常大小, 两边的页缩小一点,
 * 翻页时跟着手指渐变。页面 view 由调用方生成, 并用 sWidthPadding / sHeightPadding 留边。
 */
public class HomeShufAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * Padding in px that callers put around every page view.
     */
    public static int sWidthPadding = 24;
    public static int sHeightPadding = 32;

    /**
     * Scale of a page that is not the current one.
     */
    private static final float MIN_SCALE = 0.9f;

    private List<View> mViews;
    private OnPageSelectListener mOnPageSelectListener;

    /**
     * The list is kept by reference. Callers add pages to it and then call notifyDataSetChanged.
     */
    public HomeShufAdapter(List<View> views) {
        this.mViews = views;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.mOnPageSelectListener = listener;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position 页随偏移缩小, 下一页随偏移放大。没有这一页时不处理
        if (position >= mViews.size()) {
            return;
        }
        float diff = 1f - MIN_SCALE;
        View current = mViews.get(position);
        current.setScaleX(1f - diff * positionOffset);
        current.setScaleY(1f - diff * positionOffset);
        if (position + 1 < mViews.size()) {
            View next = mViews.get(position + 1);
            next.setScaleX(MIN_SCALE + diff * positionOffset);
            next.setScaleY(MIN_SCALE + diff * positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mViews.size(); i++) {
            float scale = i == position ? 1f : MIN_SCALE;
            mViews.get(i).setScaleX(scale);
            mViews.get(i).setScaleY(scale);
        }
        if (mOnPageSelectListener != null) {
            mOnPageSelectListener.select(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnPageSelectListener {
        void select(int position);
    }
}
