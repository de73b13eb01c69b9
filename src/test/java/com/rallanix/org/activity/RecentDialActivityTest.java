package com.rallanix.org.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecentDialActivityTest {

    @Test
    public void recentCallsListTheDialledNumbersAndARowCallsBack() throws Exception {
        Host.signIn("13918082201");
        MainActivityTest.HostContacts log = MainActivityTest.HostContacts.install().log;
        log.calls.add(new String[]{"张三", "13800001111"});
        log.calls.add(new String[]{null, "13900002222"});
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromLogin", true)).setup().get();
        assertTrue(Host.idleUntil(() -> DaoHelper.getInstance().getMobileBean().size() == 2, 5000));
        main.findViewById(R.id.layout_main_menu_3_ll).performClick();
        Host.idleUntil(() -> false, 500);
        while (Host.nextStartedActivity() != null) ;
        main.findViewById(R.id.tv_dail_recentdial).performClick();

        RecentDialActivity recent = (RecentDialActivity) Host.launch(Host.nextStartedActivity());
        ListView list = recent.findViewById(R.id.list_recent_tel);
        assertEquals(View.GONE, recent.findViewById(R.id.nodata_search_root).getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("13900002222", ((TextView) row.findViewById(R.id.core_dial_contact_phone)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent call = Host.nextStartedActivity();
        assertEquals(DialBackActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("13900002222", call.getStringExtra("phone_number"));
    }

    @Test
    public void noCallsShowsTheEmptyView() throws Exception {
        Host.signIn("13918082202");
        DaoHelper.getInstance().setMobileBean(new java.util.ArrayList<>());
        RecentDialActivity recent = Robolectric.buildActivity(RecentDialActivity.class).setup().get();
        assertEquals(View.VISIBLE, recent.findViewById(R.id.nodata_search_root).getVisibility());
    }
}
