package com.rallanix.org.web;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.rallanix.org.Host;
import com.rallanix.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void skipShowsTitleBackWalksHistoryAndCloseFinishes() throws Exception {
        WebViewActivity.skip(Robolectric.buildActivity(Activity.class).setup().get(), "http://shop.example/a", "话淘宝");
        Activity a = Host.launch(Host.nextStartedActivity());
        assertEquals("话淘宝", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        WebView web = a.findViewById(R.id.progress_webview);
        assertEquals("http://shop.example/a", shadowOf(web).getLastLoadedUrl());

        // the page history as the browser keeps it when a link in the page is followed
        shadowOf(web).pushEntryToHistory("http://shop.example/a");
        shadowOf(web).pushEntryToHistory("http://shop.example/b");
        a.findViewById(R.id.img_backs).performClick();
        assertFalse(a.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals("http://shop.example/a", web.getUrl());
        // Robolectric's WebView keeps no forward history: forward is not run here
        a.findViewById(R.id.img_backs).performClick();
        assertTrue(a.isFinishing());

        Activity b = Host.launch(new android.content.Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_url", "http://shop.example/c").putExtra("webview_title", "我的订单"));
        b.findViewById(R.id.img_close).performClick();
        assertTrue(b.isFinishing());
    }
}
