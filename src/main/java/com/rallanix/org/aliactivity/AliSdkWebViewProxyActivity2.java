package com.rallanix.org.aliactivity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallanix.org.R;
import com.rallanix.org.utils.WebViewMod;

/**
 * 购买页: 在 WebViewMod 里打开 "url" 这个 extra 给的商品地址 (AliSdkWebViewProxyActivity 抵扣后打开)。
 */
public class AliSdkWebViewProxyActivity2 extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.web_ali)
    WebViewMod webView;
    @BindView(R.id.web_ali_iv_back)
    ImageView webAliIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_ali2);
        ButterKnife.bind(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside this page rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webAliIvBack.setOnClickListener(this);

        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_ali_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
