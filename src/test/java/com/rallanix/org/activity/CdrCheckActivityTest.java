package com.rallanix.org.activity;

import android.app.Activity;
import android.view.View;

import com.rallanix.org.Host;
import com.rallanix.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's call totals. */
@RunWith(RobolectricTestRunner.class)
public class CdrCheckActivityTest {

    /** The number a ring bar draws (its animated value once the animation is over). */
    private static float shown(Activity a, int id) {
        return ReflectionHelpers.getField(a.findViewById(id), "mPercent");
    }

    @Test
    public void showsCountMinutesAndMoneyOfTheUsersCalls() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918081401");
        // two calls as the dialling job records them
        state.addCallRecord(u.id, u.mobile, "13800138000").seconds = 90;
        state.addCallRecord(u.id, u.mobile, "02088886666").seconds = 30;
        long cents = 0;
        for (State.CallRecord r : state.callRecordsOf(u.id)) cents += state.callCents(r);
        float money = cents / 100f;

        Activity a = Robolectric.buildActivity(CdrCheckActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> shown(a, R.id.circle_bar_1) == 2f, 15000));
        Host.idleUntil(() -> false, 1500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.crd_root).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.nodata_crd_root).getVisibility());
        assertEquals(2f, shown(a, R.id.circle_bar_1), 0.001f);
        assertEquals(2f, shown(a, R.id.circle_bar_2), 0.001f);
        assertEquals(money, shown(a, R.id.circle_bar_3), 0.001f);
    }
}
