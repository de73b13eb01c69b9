package com.rallanix.org.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallanix.org.R;

/**
 * 整页一个 TinyWebView 的 Fragment，打开参数 "url" 给出的网页。视图在代码里搭建。
 */
public class WebFragment extends Fragment {

    TinyWebView progressWebview;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        TinyWebView webView = new TinyWebView(getActivity());
        webView.setId(R.id.progress_webview);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this, root);
        if (getArguments() != null) {
            progressWebview.loadUrl(getArguments().getString("url"));
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        progressWebview.destroy();
        unbinder.unbind();
        super.onDestroyView();
    }
}
