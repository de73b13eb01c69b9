package com.rallanix.org.activity;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.sign.SignDate;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Daily check-in. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private static final long DAY = 24L * 3600 * 1000;
    private TimeZone zone;

    /** A phone in China, where the server counts its days. */
    @Before
    public void chinaTime() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    /** Opens the screen and waits until the check-in answer is shown (the calendar's status set). */
    private static Activity open(int expectedSigns, State.User u) throws Exception {
        State state = Host.server().state();
        Activity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        assertTrue(Host.idleUntil(() -> state.signIns(u.id).size() == expectedSigns
                && ((SignActivity) a).status.size() > 0, 15000));
        Host.idleUntil(() -> false, 300);
        return a;
    }

    /** Whether the calendar cell of the day of month shows the day as signed (white text). */
    private static boolean marked(Activity a, int day) {
        SignDate calendar = a.findViewById(R.id.fg_sign);
        GridView grid = (GridView) calendar.getChildAt(2);
        int first = calendar.getAdapterDate().getCount() - Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        View cell = calendar.getAdapterDate().getView(first + day - 1, null, grid);
        assertEquals(String.valueOf(day), ((TextView) cell.findViewById(R.id.tvWeek)).getText().toString());
        int white = a.getResources().getColor(R.color.comres_white);
        return ((TextView) cell.findViewById(R.id.tvWeek)).getCurrentTextColor() == white;
    }

    @Test
    public void checksInOnceADayAndMarksTheMonth() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918081301");
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        List<State.SignIn> signs = state.signIns(u.id);
        if (today > 2) signs.add(new State.SignIn(System.currentTimeMillis() - 2 * DAY, "1"));
        long balance = u.balanceCents;

        // first time today: code 0, the reward popup, one more sign-in and 3 yuan on the server
        Activity a = open(signs.size() + 1, u);
        assertEquals(View.VISIBLE, a.findViewById(R.id.sign_money_rl).getVisibility());
        assertEquals(balance + 300, u.balanceCents);
        assertTrue(marked(a, today));
        if (today > 2) {
            assertTrue(marked(a, today - 2));
            assertTrue(!marked(a, today - 1));
        }
        // the rules button shows the rules
        a.findViewById(R.id.comres_toolbar_right_menu_text).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.sign_rule_rl).getVisibility());

        // again today: -4, no popup, nothing added, the same days marked
        int count = signs.size();
        Activity again = open(count, u);
        assertEquals(View.GONE, again.findViewById(R.id.sign_money_rl).getVisibility());
        assertEquals(balance + 300, u.balanceCents);
        assertTrue(marked(again, today));
        if (today > 2) assertTrue(marked(again, today - 2));
    }

    @Test
    public void claimsRewardWhenItsCountIsReached() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918081302");
        // five visits counted as AliSdkWebViewProxyActivity counts them
        DaoHelper.getInstance().setGrade4Finished(5);
        Activity a = open(state.signIns(u.id).size() + 1, u);
        assertEquals(View.GONE, a.findViewById(R.id.tv_grade_4_doget).getVisibility());
        a.findViewById(R.id.iv_sign_money_close2).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_grade_4_doget).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_grade_5_doget).getVisibility());

        a.findViewById(R.id.tv_grade_4_doget).performClick();
        assertTrue(Host.idleUntil(a::isFinishing, 15000));
        assertEquals("领取成功", Host.toast());
        assertTrue(state.signActivities(u.id).contains("S1000000-0000-0000-0000-000000000004"));

        // claimed: the next visit shows grade 4 done instead of the button
        Activity again = open(state.signIns(u.id).size(), u);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_grade_4).getVisibility());
        assertNotEquals(View.VISIBLE, again.findViewById(R.id.tv_grade_4_doget).getVisibility());
    }
}
