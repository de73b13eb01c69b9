/*
 * Fades a toolbar's background in as this NestedScrollView scrolls, and posts an EventBus event
 * saying whether the fade has reached its cap. findToorbarAndHeadPic must supply the toolbar
 * before the first scroll, because onScrollChanged uses it directly.
 */
package com.rallanix.org.utils;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.rallanix.org.EventAlphaModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 透明标题view -- NestedScollView
 */

public class AlphaScrollView2 extends NestedScrollView {
    public static final String TAG = "AlphaTitleScrollView";

    /**
     * Alpha values at or below this snap to 0, so tiny scroll offsets leave the toolbar fully
     * transparent.
     */
    private int mSlop;

    private View headView;
    private View toolbar;


    public AlphaScrollView2(Context context) {
        super(context);
        init();
    }

    public AlphaScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlphaScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlop = 5;
    }


    public void findToorbarAndHeadPic(View toolbar, View headView) {
        this.toolbar = toolbar;
        this.headView = headView;

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // Alpha grows linearly with scroll over 80 px: t = 1 gives 3, which snaps to 0; t = 40
        // gives 127; t = 72 gives 229; from t = 73 on it is capped at 230.
        float headHeight = 80f;
        //可变中间值的范围大小
        int alpha = (int) (((float) t / headHeight) * 255f);
        if (alpha >= 230) {
            alpha = 230;
        }
        if (alpha <= mSlop) {
            alpha = 0;
        }
        toolbar.getBackground().setAlpha(alpha);
        // An event is posted on every scroll callback, true only at the cap, so subscribers
        // receive repeated values.
        if (alpha == 230) {
            EventBus.getDefault().post(new EventAlphaModel(true));
        } else {
            EventBus.getDefault().post(new EventAlphaModel(false));
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

}
