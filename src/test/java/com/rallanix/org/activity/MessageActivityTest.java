package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.tbsweb.BrowserActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The server's articles; a tap opens the browser on the article's link. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsArticlesNewestFirstAndOpensOneInTheBrowser() throws Exception {
        State state = Host.server().state();
        Host.signIn("13918081501");
        List<State.Article> articles = state.articles();
        articles.sort((x, y) -> Long.compare(y.time, x.time));
        assertTrue(articles.size() > 1);

        Activity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> !text(a, R.id.tv_message_first).isEmpty(), 15000));
        assertEquals(articles.get(0).Title, text(a, R.id.tv_message_first));
        RecyclerView list = a.findViewById(R.id.rc_message);
        assertEquals(articles.size() - 1, list.getAdapter().getItemCount());
        assertTrue(Host.idleUntil(() -> list.getChildCount() > 0, 5000));
        assertEquals(articles.get(1).Title, ((TextView) list.getChildAt(0).findViewById(R.id.item_tv_message_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent open = Host.nextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getData().toString().endsWith(articles.get(1).page()));
        assertEquals("消息列表", open.getStringExtra("title"));
    }
}
