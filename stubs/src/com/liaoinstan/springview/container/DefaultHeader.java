package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

/**
 * Stand-in for SpringView's DefaultHeader (com.liaoinstan.springview), which no registry serves:
 * a line of text above the list that tells the state of the pull-to-refresh.
 */
public class DefaultHeader implements SpringView.PullView {
    private final Context context;
    /** Texts for a short pull, a pull far enough, and loading. */
    private final String pull, release, loading;

    public DefaultHeader(Context context) {
        this(context, "下拉刷新", "松开刷新", "正在刷新...");
    }

    protected DefaultHeader(Context context, String pull, String release, String loading) {
        this.context = context;
        this.pull = pull;
        this.release = release;
        this.loading = loading;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        TextView tv = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(pull);
        return tv;
    }

    @Override
    public void onState(View view, SpringView.State state) {
        TextView tv = (TextView) view;
        switch (state) {
            case RELEASE:
                tv.setText(release);
                break;
            case LOADING:
                tv.setText(loading);
                break;
            default:
                tv.setText(pull);
                break;
        }
    }
}
