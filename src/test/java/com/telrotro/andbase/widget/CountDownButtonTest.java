package com.telrotro.andbase.widget;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountDownButtonTest {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void countsDownThenComesBackClickable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownButton button = new CountDownButton(activity);
        button.setText("获取验证码");
        activity.setContentView(button);
        boolean[] finished = {false};

        // As the bind screen starts it after a code was sent.
        button.startCountDown(60 * 1000, () -> finished[0] = true);
        idle(10);
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        idle(1000);
        assertEquals("59s", button.getText().toString());

        idle(59000);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(finished[0]);
    }
}
