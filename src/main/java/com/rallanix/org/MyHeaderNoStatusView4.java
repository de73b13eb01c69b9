package com.rallanix.org;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

/**
 * SpringView 的下拉头：居中一行提示文字，刷新中前面转圈。不显示更新时间等状态行。视图在代码里搭建。
 */
public class MyHeaderNoStatusView4 implements SpringView.PullView {

    private Context mContext;
    private ProgressBar mProgressBar;
    private TextView mTvHint;

    public MyHeaderNoStatusView4(Context context) {
        mContext = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        float density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setMinimumHeight((int) (60 * density + 0.5f));

        int size = (int) (20 * density + 0.5f);
        mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall);
        mProgressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.rightMargin = (int) (8 * density + 0.5f);
        root.addView(mProgressBar, lp);

        mTvHint = new TextView(mContext);
        mTvHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvHint.setTextColor(Color.parseColor("#999999"));
        mTvHint.setText("下拉刷新");
        root.addView(mTvHint);
        return root;
    }

    @Override
    public void onState(View view, SpringView.State state) {
        switch (state) {
            case IDLE:
            case PULL:
                mProgressBar.setVisibility(View.GONE);
                mTvHint.setText("下拉刷新");
                break;
            case RELEASE:
                mProgressBar.setVisibility(View.GONE);
                mTvHint.setText("松开刷新");
                break;
            case LOADING:
                mProgressBar.setVisibility(View.VISIBLE);
                mTvHint.setText("正在刷新");
                break;
        }
    }
}
