package com.rallanix.org.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 透明标题view -- 随滚动改变标题栏背景透明度。和 AlphaScrollView2 相同, 但不发 EventAlphaModel。
 */
public class AlphaScrollView extends NestedScrollView {
    public static final String TAG = "AlphaTitleScrollView";

    private int mSlop;

    private View headView;
    private View toolbar;

    public AlphaScrollView(Context context) {
        super(context);
        init();
    }

    public AlphaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphaScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlop = 5;
    }

    /**
     * Must be called before the first scroll, because onScrollChanged uses toolbar without a null
     * check. The toolbar needs a background drawable.
     */
    public void findToorbarAndHeadPic(View toolbar, View headView) {
        this.toolbar = toolbar;
        this.headView = headView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        float headHeight = 80f;
        //可变中间值的范围大小
        int alpha = (int) (((float) t / headHeight) * 255f);
        // 最多到 230, 标题栏始终留一点透明
        if (alpha >= 230) {
            alpha = 230;
        }
        // 小于等于 mSlop 的滚动当作 0, 标题栏保持全透明
        if (alpha <= mSlop) {
            alpha = 0;
        }
        toolbar.getBackground().setAlpha(alpha);

        // NestedScrollView 在这里回调 setOnScrollChangeListener 设的监听
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
