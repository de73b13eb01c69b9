package com.rallanix.org.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.MyApplication;
import com.rallanix.org.R;
import com.rallanix.org.fragment.PersonCenterFragment;
import com.rallanix.org.fragment.ShopFragment;
import com.rallanix.org.fragment.TaoBaoFragment;
import com.rallanix.org.fragment.ZhuangXiuFragment;
import com.rallanix.org.telebook.GroupMemberBean;
import com.rallanix.org.web.WebViewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.AccountApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The host's contacts and call log: rows a test puts there, answered for the app's queries
     * (Phone.CONTENT_URI, Contacts.CONTENT_URI by name, CallLog.Calls.CONTENT_URI); the app's
     * inserts (RawContacts, Data) add rows.
     */
    static class HostContacts extends ContentProvider {
        final List<Object[]> phones = new ArrayList<>();   // contact_id, name, number
        final List<String[]> calls = new ArrayList<>();    // name, number
        private final Map<Long, String> names = new HashMap<>();
        private long nextId = 100;
        /** The call log, kept beside the contacts. */
        HostContacts log;

        static HostContacts install() {
            HostContacts c = Robolectric.setupContentProvider(HostContacts.class, ContactsContract.AUTHORITY);
            c.log = Robolectric.setupContentProvider(HostContacts.class, CallLog.AUTHORITY);
            return c;
        }

        HostContacts add(String name, String number) {
            phones.add(new Object[]{nextId++, name, number});
            return this;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            if (uri.getAuthority().equals(CallLog.AUTHORITY)) {
                for (String[] call : calls) c.addRow(new Object[]{call[0], call[1]});
            } else if (uri.getPath().startsWith("/data/phones")) {
                for (Object[] p : phones) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        switch (projection[i]) {
                            case ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME: row[i] = p[1]; break;
                            case ContactsContract.CommonDataKinds.Phone.NUMBER: row[i] = p[2]; break;
                            case ContactsContract.CommonDataKinds.Phone.CONTACT_ID: row[i] = p[0]; break;
                            default: row[i] = 0;
                        }
                    }
                    c.addRow(row);
                }
            } else if (uri.getPath().startsWith("/contacts")) {
                List<Object> seen = new ArrayList<>();
                for (Object[] p : phones) {
                    if (p[1].equals(args[0]) && !seen.contains(p[0])) {
                        seen.add(p[0]);
                        c.addRow(new Object[]{p[0]});
                    }
                }
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().startsWith("/raw_contacts")) {
                return ContentUris.withAppendedId(uri, nextId++);
            }
            long raw = values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
            if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
                names.put(raw, values.getAsString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
            } else {
                phones.add(new Object[]{raw, names.get(raw), values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER)});
            }
            return ContentUris.withAppendedId(uri, nextId++);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Intent mainIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromLogin", true);
    }

    private static Fragment shown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_content && f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    private static void idle(long ms) throws Exception {
        Host.idleUntil(() -> false, ms);
    }

    @Test
    public void mainLoadsAccountBannersNumbersTokenAndContactsThenTabsSwitch() throws Exception {
        State st = Host.server().state();
        State.User u = Host.signIn("13918082001");
        DaoHelper.getInstance().setDeviceToken("token-18082-1");
        HostContacts contacts = HostContacts.install().add("张三", "138 0000 1111").add("李四", "13900002222").add("张三", "13700003333");
        int balance = st.requests("POST " + AccountApi.BALANCE);
        int banners = st.requests("POST " + AccountApi.ALL_BANNER);
        int book = st.requests("POST " + AccountApi.DIAL_BOOK);

        MainActivity a = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup().get();
        assertTrue(Host.idleUntil(() -> "token-18082-1".equals(u.deviceToken) && DaoHelper.getInstance().getCallBackTelAllBean() != null, 10000));
        assertEquals(balance + 1, st.requests("POST " + AccountApi.BALANCE));
        assertEquals(banners + 1, st.requests("POST " + AccountApi.ALL_BANNER));
        assertEquals(book + 1, st.requests("POST " + AccountApi.DIAL_BOOK));
        assertEquals(st.agent(u.parentId).contactName, DaoHelper.getInstance().getCallBackTelAllBean().Name);
        assertEquals(u.mobile, DaoHelper.getInstance().getAttributionBean().getPhone());
        // the agent's numbers went into the host's contacts as one contact
        assertTrue(contacts.phones.stream().anyMatch(p -> st.agent(u.parentId).contactName.equals(p[1])));
        // contacts stored one per name, the first number kept
        List<GroupMemberBean> book2 = MyApplication.getTelsBookFromSp();
        assertEquals(2, book2.size());
        assertEquals("138 0000 1111", book2.get(0).getPhone());
        assertTrue(shown(a) instanceof ShopFragment);
        // each tab's label names what the tab opens
        StringBuilder labels = new StringBuilder();
        for (int id : new int[]{R.id.layout_main_menu_0_text, R.id.layout_main_menu_1_text, R.id.layout_main_menu_2_text,
                R.id.layout_main_menu_3_text, R.id.layout_main_menu_4_text}) {
            labels.append(((TextView) a.findViewById(id)).getText()).append(' ');
        }
        assertEquals("商城 装修 淘宝 拨号 我的 ", labels.toString());

        a.findViewById(R.id.layout_main_menu_1_ll).performClick();
        idle(500);
        assertTrue(shown(a) instanceof ZhuangXiuFragment);
        a.findViewById(R.id.layout_main_menu_4_ll).performClick();
        idle(500);
        assertTrue(shown(a) instanceof PersonCenterFragment);
        a.findViewById(R.id.layout_main_menu_3_ll).performClick();
        idle(500);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_main_dial_root).getVisibility());
        a.findViewById(R.id.layout_main_menu_0_ll).performClick();
        idle(500);
        assertEquals(View.GONE, a.findViewById(R.id.layout_main_dial_root).getVisibility());
        assertTrue(shown(a) instanceof ShopFragment);

        // the Taobao tab last and without running the looper: its endless arrow animation keeps
        // Robolectric's frame loop from ending (see the report)
        a.findViewById(R.id.layout_main_menu_2_ll).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        assertTrue(shown(a) instanceof TaoBaoFragment);
    }

    @Test
    public void dialPadFormatsShowsAttributionAndCallsBack() throws Exception {
        State st = Host.server().state();
        State.User u = Host.signIn("13918082002");
        st.setAttribution("13812345678", new State.Attribution("江苏", "南京", "中国移动"));
        st.setAttribution("1381234", new State.Attribution("江苏", "南京", "中国移动"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup().get();
        idle(500);
        a.findViewById(R.id.layout_main_menu_3_ll).performClick();
        idle(500);

        TextView input = a.findViewById(R.id.ed_dial_input);
        TextView address = a.findViewById(R.id.tv_dail_address);
        int[] keys = {R.id.btn_dial_digist_1, R.id.btn_dial_digist_3, R.id.btn_dial_digist_8, R.id.btn_dial_digist_1,
                R.id.btn_dial_digist_2, R.id.btn_dial_digist_3, R.id.btn_dial_digist_4};
        for (int k : keys) a.findViewById(k).performClick();
        assertEquals("138 1234 ", input.getText().toString());
        assertTrue(Host.idleUntil(() -> "江苏,南京".equals(address.getText().toString()), 5000));
        for (int k : new int[]{R.id.btn_dial_digist_5, R.id.btn_dial_digist_6, R.id.btn_dial_digist_7, R.id.btn_dial_digist_8, R.id.btn_dial_digist_9}) {
            a.findViewById(k).performClick();
        }
        a.findViewById(R.id.btn_dial_input_delete).performClick();
        assertEquals("138 1234 5678", input.getText().toString());

        int calls = st.callRecordsOf(u.id).size();
        a.findViewById(R.id.iv_dail_dialback_main).performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(DialBackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13812345678", next.getStringExtra("phone_number"));
        DialBackActivity back = (DialBackActivity) Host.launch(next);
        TextView city = back.findViewById(R.id.tv_callback_address);
        assertTrue(Host.idleUntil(() -> "南京 中国移动".equals(city.getText().toString()), 5000));
        assertEquals("13812345678", ((TextView) back.findViewById(R.id.tv_callback_phone)).getText().toString());
        List<State.CallRecord> records = st.callRecordsOf(u.id);
        assertEquals(calls + 1, records.size());
        assertEquals("13812345678", records.get(records.size() - 1).callee);

        // long press clears, an empty number is refused, the address goes with the digits
        a.findViewById(R.id.btn_dial_input_delete).performLongClick();
        assertEquals("", input.getText().toString());
        assertEquals("", address.getText().toString());
        a.findViewById(R.id.iv_dail_dialback_main).performClick();
        assertEquals("请输入要呼叫的号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Host.nextStartedActivity());
    }

    @Test
    public void dialPadWithoutBoundNumberOpensBind() throws Exception {
        Host.signIn("13918082003").mobile = "";
        com.evlaza.library_comres.bean.LoginBean login = DaoHelper.getInstance().getLoginBean();
        login.Mobile = State.NO_PHONE;
        DaoHelper.getInstance().setLoginBean(login);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup().get();
        idle(500);
        Host.nextStartedActivity();
        a.findViewById(R.id.layout_main_menu_3_ll).performClick();
        assertEquals(BindActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, a.findViewById(R.id.layout_main_dial_root).getVisibility());
    }

    @Test
    public void typeExtrasLandWhereTheCodeSays() throws Exception {
        State.User u = Host.signIn("13918082004");
        MainActivity one = Robolectric.buildActivity(MainActivity.class, mainIntent().putExtra("type", 1)).setup().get();
        idle(800);
        assertTrue(shown(one) instanceof ZhuangXiuFragment);

        MainActivity two = Robolectric.buildActivity(MainActivity.class, mainIntent().putExtra("type", 2)).setup().get();
        idle(800);
        assertEquals(View.VISIBLE, two.findViewById(R.id.layout_main_dial_root).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(R.id.iv_dail_dialback_main).getVisibility());

        while (Host.nextStartedActivity() != null) ;
        Robolectric.buildActivity(MainActivity.class, mainIntent().putExtra("type", 3)).setup();
        idle(800);
        Intent web = Host.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webview_url").endsWith("?id=" + u.id));

        Robolectric.buildActivity(MainActivity.class, mainIntent().putExtra("type", 4)).setup();
        idle(800);
        assertEquals(ScanCodeActivity2.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    /** A notification tapped on the push service: the app's handler stores it and brings MainActivity back with type 6. */
    private static Intent tapPush(String type, String go, String title) {
        UMessage msg = new UMessage();
        msg.title = title;
        msg.extra.put("type", type);
        msg.extra.put("go", go);
        while (Host.nextStartedActivity() != null) ;
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliverNotificationClick(RuntimeEnvironment.getApplication(), msg);
        Intent main = Host.nextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        return main;
    }

    @Test
    public void tappedPushNotificationOpensMessagesOrLink() throws Exception {
        Host.signIn("13918082005");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, mainIntent()).setup();
        idle(500);

        c.newIntent(tapPush("2", "", "新消息"));
        idle(800);
        Activity messages = Host.launch(Host.nextStartedActivity());
        assertTrue(messages instanceof MessageActivity);
        List<State.Article> articles = Host.server().state().articles();
        articles.sort((x, y) -> Long.compare(y.time, x.time));
        TextView first = messages.findViewById(R.id.tv_message_first);
        assertTrue(Host.idleUntil(() -> articles.get(0).Title.equals(first.getText().toString()), 15000));

        c.newIntent(tapPush("1", "https://news.example/page/7", "活动"));
        idle(800);
        Intent web = Host.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/page/7", web.getStringExtra("webview_url"));

        c.newIntent(tapPush("1", "https://item.taobao.com/item.htm?id=1", "活动"));
        idle(800);
        Intent taobao = Host.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, taobao.getAction());
        assertEquals("taobao://item.taobao.com/item.htm?id=1", taobao.getDataString());
        assertTrue(shown(c.get()) instanceof ShopFragment);
    }
}
