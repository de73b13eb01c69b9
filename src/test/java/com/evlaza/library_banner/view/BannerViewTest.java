package com.evlaza.library_banner.view;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    /** Pages the holder reported as tapped. */
    private final List<String> tapped = new ArrayList<>();

    /** Like the app's image holders: one view per page, made in createView and filled in updateUI. */
    private class TextHolder implements BannerHolder<String> {
        private TextView view;

        @Override
        public View createView(Context context) {
            view = new TextView(context);
            return view;
        }

        @Override
        public void updateUI(Context context, int position, final String data) {
            view.setText(data);
            view.setOnClickListener(v -> tapped.add(data));
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static TextView pageShowing(BannerView banner, String text) {
        for (int i = 0; i < banner.getViewPager().getChildCount(); i++) {
            View child = banner.getViewPager().getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return (TextView) child;
            }
        }
        return null;
    }

    @Test
    public void turnsAtTheIntervalAndATapReachesTheHolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView banner = new BannerView(activity);
        banner.setPages(new TextHolder(), Arrays.asList("a", "b", "c"));
        activity.setContentView(banner);
        banner.startTurning(5000);

        idle(4900);
        assertEquals(0, banner.getViewPager().getCurrentItem());
        idle(200);
        assertEquals(1, banner.getViewPager().getCurrentItem());
        idle(5000);
        assertEquals(2, banner.getViewPager().getCurrentItem());
        idle(5000);
        // After the last page it starts again at the first.
        assertEquals(0, banner.getViewPager().getCurrentItem());

        idle(5000);
        TextView page = pageShowing(banner, "b");
        assertNotNull(page);
        page.performClick();
        assertEquals(Arrays.asList("b"), tapped);
    }
}
