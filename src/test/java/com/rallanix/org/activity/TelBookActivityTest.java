package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.telebook.GroupMemberBean;
import com.rallanix.org.telebook.SortGroupMemberAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TelBookActivityTest {

    private MainActivityTest.HostContacts contacts;

    private TelBookActivity openFromDialPad(String mobile) throws Exception {
        Host.signIn(mobile);
        contacts = MainActivityTest.HostContacts.install()
                .add("张三", "138 0000 1111").add("李四", "13900002222").add("王五", "13700003333").add("阿明", "13600004444");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromLogin", true)).setup().get();
        main.findViewById(R.id.layout_main_menu_3_ll).performClick();
        Host.idleUntil(() -> false, 500);
        while (Host.nextStartedActivity() != null) ;
        main.findViewById(R.id.tv_dail_telbook).performClick();
        return (TelBookActivity) Host.launch(Host.nextStartedActivity());
    }

    private static List<String> names(TelBookActivity a) {
        List<String> names = new ArrayList<>();
        for (GroupMemberBean b : ((SortGroupMemberAdapter) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter()).getDatas()) {
            names.add(b.getName());
        }
        return names;
    }

    private static List<String> filter(TelBookActivity a, String text) {
        ((EditText) a.findViewById(R.id.filter_edit)).setText(text);
        return names(a);
    }

    @Test
    public void contactsSortedByInitialsAndFilteredByNameInitialsPinyinOrDigits() throws Exception {
        TelBookActivity a = openFromDialPad("13918082301");
        assertEquals(View.GONE, a.findViewById(R.id.nodata_search_root).getVisibility());
        assertEquals(java.util.Arrays.asList("阿明", "李四", "王五", "张三"), names(a));
        assertEquals("A", ((GroupMemberBean) ((SortGroupMemberAdapter) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter()).getDatas().get(0)).getBaseIndexTag());

        assertEquals(java.util.Arrays.asList("张三"), filter(a, "张"));
        assertEquals(java.util.Arrays.asList("李四"), filter(a, "ls"));
        assertEquals(java.util.Arrays.asList("王五"), filter(a, "wangwu"));
        assertEquals(java.util.Arrays.asList("张三"), filter(a, "00001111"));
        assertEquals(View.GONE, a.findViewById(R.id.title_layout_no_friends).getVisibility());
        assertEquals(0, filter(a, "xyz").size());
        TextView noMatch = a.findViewById(R.id.title_layout_no_friends);
        assertTrue(noMatch.isShown() && noMatch.length() > 0);
        assertEquals(4, filter(a, "").size());
    }

    @Test
    public void contactDetailsSmsCallBackAndInsertGoToTheHost() throws Exception {
        TelBookActivity a = openFromDialPad("13918082302");
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.scrollToPosition(3);
        Host.idleUntil(() -> rv.findViewHolderForAdapterPosition(3) != null, 1000);
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.content).performClick();
        Intent details = Host.nextStartedActivity();
        assertEquals(TelDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("张三", details.getStringExtra("phone_name"));
        assertEquals("138 0000 1111", details.getStringExtra("phone_number"));

        Activity d = Host.launch(details);
        RecyclerView numbers = d.findViewById(R.id.rc_phone_detail_root);
        assertEquals(1, numbers.getAdapter().getItemCount());
        d.findViewById(R.id.message_root).performClick();
        Intent sms = Host.nextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:138 0000 1111", sms.getDataString());
        d.findViewById(R.id.dail_root).performClick();
        Intent call = Host.nextStartedActivity();
        assertEquals(DialBackActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("138 0000 1111", call.getStringExtra("phone_number"));
        numbers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DialBackActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        // calling back: the server records the call to the number's digits
        State state = Host.server().state();
        Host.launch(call);
        assertTrue(Host.idleUntil(() -> state.callRecordsOf(state.userByMobile("13918082302").id).stream().anyMatch(r -> "13800001111".equals(r.callee)), 10000));

        // "+" hands the host an insert intent; coming back reloads the host's contacts
        a.findViewById(R.id.comres_toolbar_right_menu_icon).performClick();
        Intent insert = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("vnd.android.cursor.dir/raw_contact", insert.getType());
        contacts.add("赵六", "13500005555");
        shadowOf(a).receiveResult(insert, Activity.RESULT_OK, null);
        assertTrue(names(a).contains("赵六"));
    }
}
