package com.rallanix.org.fragment;

import android.content.Intent;
import android.view.View;

import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Nothing in the app creates DialFragment; here it is hosted by MainActivity, whose activity DialKeyFragment expects. */
@RunWith(RobolectricTestRunner.class)
public class DialFragmentTest {

    @Test
    public void switchingToThePhoneBookHidesTheKeypadAndBackShowsIt() throws Exception {
        Host.signIn("13918082401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromLogin", true)).setup().get();
        DialFragment dial = new DialFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, dial).commitNow();
        Host.idleUntil(() -> false, 500);
        View view = dial.getView();
        View pad = view.findViewById(R.id.dialpad);
        assertNotNull(pad);
        assertEquals(View.VISIBLE, pad.getVisibility());

        view.findViewById(R.id.tv_phonebook_root).performClick();
        Host.idleUntil(() -> false, 500);
        assertEquals(View.GONE, pad.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.list_maillist).getVisibility());

        view.findViewById(R.id.tv_dial_root).performClick();
        Host.idleUntil(() -> false, 500);
        assertEquals(View.VISIBLE, pad.getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.list_maillist).getVisibility());
    }
}
