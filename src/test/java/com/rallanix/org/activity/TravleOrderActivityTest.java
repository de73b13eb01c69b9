package com.rallanix.org.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.State;
import backend.TravelApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Travellers, ticket assignment, totals and the order paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class TravleOrderActivityTest {

    private static final String SID = "T1000002";
    private static final String PID = "KP10003";

    private static String text(TravleOrderActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the order as TravleDetailActivity leaves it: the ticket type picked in the calendar for
     * the server's first day (its prices as the price list gives them) kept as the selection.
     */
    private TravleOrderActivity openOrder(State state, String day, String sale, String supply) throws Exception {
        JsonObject t = state.shopItem("tickets", "Pid", PID);
        TravleTickerBean ticker = new Gson().fromJson(t, TravleTickerBean.class);
        ticker.setChecked(true);
        ticker.setSalePrice(sale);
        ticker.setSupply_price(supply);
        ticker.setDiscountPrice((Double.valueOf(sale) - Double.valueOf(supply)) + "");
        ticker.setDate(day);
        DaoHelper.getInstance().saveTravleTickerBeansSelctToSp(new ArrayList<>(Arrays.asList(ticker)));
        TravleBean bean = new Gson().fromJson(state.shopItem("travel", "Sid", SID), TravleBean.class);
        bean.CreateTime = "/Date(" + state.now() + ")/";
        return Robolectric.buildActivity(TravleOrderActivity.class, new Intent().putExtra("travlebean", bean)).setup().get();
    }

    @Test
    public void addTravellerAssignTicketsAndPayFromBalance() throws Exception {
        State state = Host.server().state();
        State.User user = Host.signIn("13918085301");
        user.balanceCents = 10000;
        state.addTraveller(user.id, "110101199001011234", "张三", "13918085302");
        String day = State.shopDate(state.now());
        JsonObject t = state.shopItem("tickets", "Pid", PID);
        String oldSale = t.get("Sale_Price").getAsString();
        // a price with cents shows that the totals keep them
        t.addProperty("Sale_Price", "55.50");
        try {
            TravleOrderActivity order = openOrder(state, day, "55.50", "45.00");
            RecyclerView persons = order.findViewById(R.id.rc_travle_order_person);
            assertTrue(Host.idleUntil(() -> persons.getChildCount() == 1, 15000));
            assertEquals("张三", ((TextView) persons.getChildAt(0).findViewById(R.id.travle_person_name)).getText().toString());

            // nobody checked yet
            order.findViewById(R.id.tv_travle_order_sure).performClick();
            assertEquals("请先添加出行人", Host.toast());

            // the loaded traveller gets the ticket from the ticket list
            persons.getChildAt(0).findViewById(R.id.root).performClick();
            assertEquals(View.VISIBLE, order.findViewById(R.id.ticker_selct_root).getVisibility());
            RecyclerView tickets = order.findViewById(R.id.rv_ticker_selct);
            assertTrue(Host.idleUntil(() -> tickets.getChildCount() == 1, 5000));
            tickets.getChildAt(0).findViewById(R.id.root).performClick();
            assertEquals(View.GONE, order.findViewById(R.id.ticker_selct_root).getVisibility());
            assertEquals("已抵扣:￥10.5元", text(order, R.id.travle_order_tv_discount));
            assertEquals("￥34.5元", text(order, R.id.tv_travle_order_total));

            // a new traveller, added on the server and checked with the spinner's ticket
            order.findViewById(R.id.travle_order_person_add_root).performClick();
            ((EditText) order.findViewById(R.id.edt_add_name)).setText("李四");
            order.findViewById(R.id.edt_add_sex_woman).performClick();
            ((EditText) order.findViewById(R.id.edt_add_id)).setText("32010219920202432X");
            ((EditText) order.findViewById(R.id.edt_add_tel)).setText("13918085303");
            order.findViewById(R.id.tv_add_sure).performClick();
            assertTrue(Host.idleUntil(() -> order.mTickerPersons.size() == 2, 15000));
            assertEquals(2, state.travellersOf(user.id).size());
            assertEquals("李四", state.travellersOf(user.id).get(0).name);
            assertEquals("李四", order.mTickerPersons.get(0).Name);
            assertEquals("￥90.0元", text(order, R.id.travle_order_tv_price));
            assertEquals("已抵扣:￥21.0元", text(order, R.id.travle_order_tv_discount));
            assertEquals("￥69.0元", text(order, R.id.tv_travle_order_total));

            // submit, confirm: the server takes the price from the balance
            order.findViewById(R.id.travle_ticker_close_iv).performClick();
            int before = state.ticketOrders().size();
            order.findViewById(R.id.tv_travle_order_sure).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(Host.idleUntil(() -> Host.findText(dialog.getWindow().getDecorView(), "确定") != null, 5000));
            Host.findText(dialog.getWindow().getDecorView(), "确定").performClick();
            assertTrue(Host.idleUntil(() -> "您已预定成功,请前往店家咨询!".equals(Host.toast()), 15000));
            Intent[] next = new Intent[1];
            assertTrue(Host.idleUntil(() -> (next[0] = Host.nextStartedActivity()) != null, 5000));
            assertEquals(TravleInfoActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(before + 1, state.ticketOrders().size());
            State.TicketOrder o = state.ticketOrders().get(before);
            assertEquals(user.id, o.userId);
            assertEquals(PID, o.pid);
            assertEquals(day, o.day);
            assertEquals(2, o.travellers.size());
            assertEquals(2100, o.paidCents);
            assertEquals(10000 - 2100, user.balanceCents);
        } finally {
            t.addProperty("Sale_Price", oldSale);
        }
    }

    @Test
    public void addTravellerChecksEachFieldInTurn() throws Exception {
        State state = Host.server().state();
        State.User user = Host.signIn("13918085311");
        int asked = state.requests("POST " + TravelApi.ADD_TICKER_PERSON);
        TravleOrderActivity order = openOrder(state, State.shopDate(state.now()), "55.00", "45.00");
        assertTrue(Host.idleUntil(() -> state.requests("POST " + TravelApi.ADD_TICKER_PERSON) == asked + 1, 15000));
        order.findViewById(R.id.travle_order_person_add_root).performClick();
        assertEquals(View.VISIBLE, order.findViewById(R.id.add_person_root).getVisibility());
        View sure = order.findViewById(R.id.tv_add_sure);

        sure.performClick();
        assertEquals("请输入姓名", Host.toast());
        ((EditText) order.findViewById(R.id.edt_add_name)).setText("王五");
        sure.performClick();
        assertEquals("请选择性别", Host.toast());
        order.findViewById(R.id.edt_add_sex_man).performClick();
        sure.performClick();
        assertEquals("请输入身份证号", Host.toast());
        ((EditText) order.findViewById(R.id.edt_add_id)).setText("110101198505051111");
        sure.performClick();
        assertEquals("请输入手机号", Host.toast());
        ((EditText) order.findViewById(R.id.edt_add_tel)).setText("1391808531");
        sure.performClick();
        assertEquals("请输入正确的手机号", Host.toast());

        Host.idleUntil(() -> false, 500);
        // only the first load reached the server; nothing was added
        assertEquals(asked + 1, state.requests("POST " + TravelApi.ADD_TICKER_PERSON));
        assertTrue(state.travellersOf(user.id).isEmpty());
        assertTrue(order.mTickerPersons.isEmpty());
        assertNull(Host.nextStartedActivity());
    }

    @Test
    public void addedTravellerClosesTheForm() throws Exception {
        State state = Host.server().state();
        Host.signIn("13918085321");
        int asked = state.requests("POST " + TravelApi.ADD_TICKER_PERSON);
        TravleOrderActivity order = openOrder(state, State.shopDate(state.now()), "55.00", "45.00");
        Host.awaitRequests(state, "POST " + TravelApi.ADD_TICKER_PERSON, asked + 1);
        order.findViewById(R.id.travle_order_person_add_root).performClick();
        ((EditText) order.findViewById(R.id.edt_add_name)).setText("赵六");
        order.findViewById(R.id.edt_add_sex_man).performClick();
        ((EditText) order.findViewById(R.id.edt_add_id)).setText("110101198808081234");
        ((EditText) order.findViewById(R.id.edt_add_tel)).setText("13918085322");
        order.findViewById(R.id.tv_add_sure).performClick();
        assertTrue(Host.idleUntil(() -> order.mTickerPersons.size() == 1, 15000));
        assertEquals(View.GONE, order.findViewById(R.id.add_person_root).getVisibility());
    }
}
