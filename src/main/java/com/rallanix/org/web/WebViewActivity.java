/*
 * Shows a URL in a TinyWebView with a custom title bar whose back, forward and close buttons drive
 * the web view's history. skip starts the activity with URL and title extras. onCreate reads them
 * in getData, looks up views and wires the buttons in initViews (which also loads the URL), and
 * then sets the title in loadData. An EventBus subscription lets posted EventWebModel events
 * resync the back and forward buttons. It is registered in onCreate and unregistered in onDestroy.
 */
package com.rallanix.org.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallanix.org.EventWebModel;
import com.rallanix.org.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewActivity extends Activity  {
    /**
     * These three fields are filled by ButterKnife.bind in onCreate; the private view fields below
     * are looked up with findViewById in initViews.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.title_recharge)
    RelativeLayout titleRecharge;
    @BindView(R.id.ll_web_root)
    LinearLayout llWebRoot;
    private TinyWebView progressWebview;
    private TextView webviewTitle;
    private String webViewUrl;
    private String title;

    private ImageView img_backs;
    private ImageView img_close;
    private ImageView img_right;
    private View img_right_line;


    /**
     * The extra keys "webview_url" and "webview_title" must match the ones getData reads. The URL
     * is also printed to standard output.
     */
    public static void skip(Context activity,String url,String title){
        System.out.println(url);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webview_url",url);
        intent.putExtra("webview_title",title);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.web_activity);
        // Must run before the next lines use statusBarView and titleRecharge.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        titleRecharge.setBackgroundColor(getResources().getColor(R.color.colorPrimary2));
        // getData must fill webViewUrl and title before initViews loads the URL and loadData sets
        // the title.
        getData();
        initViews();
        loadData();
    }

    private void getData() {
        webViewUrl = getIntent().getStringExtra("webview_url");
        title = getIntent().getStringExtra("webview_title");
    }

    private void initViews() {
        progressWebview = (TinyWebView) findViewById(R.id.progress_webview);
        webviewTitle = (TextView) findViewById(R.id.tv_title);
        img_backs = (ImageView)findViewById(R.id.img_backs);
        img_right = (ImageView)findViewById(R.id.img_right);
        img_close = (ImageView)findViewById(R.id.img_close);
        img_right_line = findViewById(R.id.img_right_line);

        img_backs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no history, the back button closes the activity. Otherwise goBack has not
                // run yet, so the inner check repeats the outer result and back ends up visible.
                // Forward and its separator are shown because going back leaves a page to go
                // forward to.
                if(progressWebview.canGoBack()){

                    img_backs.setVisibility(View.GONE);
                    img_right.setVisibility(View.VISIBLE);
                    img_right_line.setVisibility(View.VISIBLE);

                    if(progressWebview.canGoBack()){

                        img_backs.setVisibility(View.VISIBLE);
                    }
                    progressWebview.goBack();
                }else {

                    finish();
                }
            }
        });


        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back button. The inner check runs before goForward, so forward and
                // its separator stay visible, and back is shown. With nothing ahead, the click
                // does nothing.
                if(progressWebview.canGoForward()){

                    img_backs.setVisibility(View.VISIBLE);
                    img_right.setVisibility(View.GONE);
                    img_right_line.setVisibility(View.GONE);

                    if(progressWebview.canGoForward()){

                        img_right.setVisibility(View.VISIBLE);
                        img_right_line.setVisibility(View.VISIBLE);
                    }
                    progressWebview.goForward();
                }
            }
        });

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The URL is loaded here, before loadData sets the title.
        progressWebview.loadUrl(webViewUrl);
    }

    private void loadData() {
        // A null or empty title leaves the title view's layout text unchanged.
        if (!TextUtils.isEmpty(title)) {
            webviewTitle.setText(title);
        }
        // This load runs only when the URL is null or empty, so a non-empty URL is loaded just
        // once, in initViews.
        if(TextUtils.isEmpty(webViewUrl)) {
            progressWebview.loadUrl(webViewUrl);

        }
    }

    @Override
    public void onDestroy() {
        // Destroys the web view, empties the root layout and nulls both fields. Unregistering
        // below runs whether or not this block does.
        if (progressWebview != null) {
            progressWebview.removeAllViews();
            progressWebview.destroy();
            progressWebview = null;
            llWebRoot.removeAllViews();
            llWebRoot = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * MAIN delivery puts the event on the UI thread, so the buttons can be changed directly. Only
     * events whose isVisable is true resync them: back is shown only if there is history behind,
     * and forward with its separator only if there is history ahead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventWebModel event) {

        if(event.isVisable()){

            if(progressWebview.canGoBack()){

                img_backs.setVisibility(View.VISIBLE);
            }else {

                img_backs.setVisibility(View.GONE);

            }
            if(progressWebview.canGoForward()){

                img_right.setVisibility(View.VISIBLE);
                img_right_line.setVisibility(View.VISIBLE);
            }else {

                img_right.setVisibility(View.GONE);
                img_right_line.setVisibility(View.GONE);
            }

        }
    }


    @Override
    public void onBackPressed() {

        // The hardware back key steps back through web history first and closes the activity only
        // when no earlier page is left.
        if(progressWebview.canGoBack()){

            progressWebview.goBack();
        }else {

            finish();
        }
    }
}
