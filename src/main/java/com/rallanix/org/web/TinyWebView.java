package com.rallanix.org.web;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.rallanix.org.EventWebModel;

import org.greenrobot.eventbus.EventBus;

/**
 * 带顶部加载进度条的 WebView。页面在本控件内打开；每页加载完发 EventWebModel(true)，
 * 供 WebViewActivity 刷新前进/后退箭头。
 */
public class TinyWebView extends WebView {

    private ProgressBar mProgressBar;
    /**
     * 加载中进度条的可见性，setProgressbaIsVisible(View.GONE) 后不再显示。
     */
    private int mProgressVisibility = View.VISIBLE;

    public TinyWebView(Context context) {
        super(context);
        init(context);
    }

    public TinyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                EventBus.getDefault().post(new EventWebModel(true));
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(mProgressVisibility);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 设置进度条可见性（View.VISIBLE / View.GONE）。
     */
    public void setProgressbaIsVisible(int visibility) {
        mProgressVisibility = visibility;
        mProgressBar.setVisibility(visibility);
    }

    /**
     * 手机上是否装了包名为 packageName 的应用。
     */
    public static boolean isAppInstallen(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
