package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.TravleBean;
import com.evlaza.library_comres.bean.TravleTickerBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.web.TinyWebView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import backend.State;
import backend.TravelApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Ticket types of a product, the price calendar and the pick carried back. */
@RunWith(RobolectricTestRunner.class)
public class TravleDetailActivityTest {

    private static final String SID = "T1000001";
    private static final String PID = "KP10001";

    /** The product as the travel lists hand it on (CreateTime in the server's "/Date(ms)/" form). */
    private static TravleBean product(State state, String sid) {
        JsonObject p = state.shopItem("travel", "Sid", sid);
        TravleBean bean = new Gson().fromJson(p, TravleBean.class);
        bean.CreateTime = "/Date(" + (state.now() - 86400000L) + ")/";
        return bean;
    }

    /** The calendar cell of a day of this month. */
    private static View dayCell(GridView grid, int day) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (cell.findViewById(R.id.rlItem_root).getVisibility() == View.VISIBLE
                    && String.valueOf(day).equals(((TextView) cell.findViewById(R.id.tvday)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    /** The first day from today on whose cell shows a price, 0 when none. */
    private static int firstPriced(GridView grid, int today, int last) {
        for (int day = today; day <= last; day++) {
            if (price(dayCell(grid, day)).startsWith("￥")) return day;
        }
        return 0;
    }

    private static String price(View cell) {
        return ((TextView) cell.findViewById(R.id.tvPrice)).getText().toString();
    }

    private static GridView grid(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof GridView) return (GridView) root.getChildAt(i);
        }
        throw new AssertionError("no grid");
    }

    @Test
    public void pickTicketDateInCalendarCarriesPriceBackAndBooks() throws Exception {
        State state = Host.server().state();
        // sell out the server's today of the ticket: that day (and the app's today) shows 已售完
        State.TicketOrder sold = new State.TicketOrder();
        sold.id = state.newId();
        sold.userId = "seed";
        sold.sid = SID;
        sold.pid = PID;
        sold.day = State.shopDate(state.now());
        for (int i = 0; i < state.shopItem("tickets", "Pid", PID).get("Storage").getAsInt(); i++) sold.travellers.add("seed" + i);
        state.ticketOrders().add(sold);

        TravleBean bean = product(state, SID);
        TravleDetailActivity detail = Robolectric.buildActivity(TravleDetailActivity.class,
                new Intent().putExtra("travleBean", bean)).setup().get();
        assertTrue(Host.idleUntil(() -> detail.mcommBeans.size() > 0, 15000));
        assertEquals(2, detail.mcommBeans.size());
        assertEquals("中山陵景区门票", ((TextView) detail.findViewById(R.id.travle_detail_tv_address)).getText().toString());

        // the product page in the web view, answered by the server from the catalogue
        String url = shadowOf((TinyWebView) detail.findViewById(R.id.progress_webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("IOGBSBKDJS/Detail?id=" + SID + "&prodid=" + bean.Prodid));
        String page = Host.fetch(url);
        assertTrue(page, page.contains("中山陵景区门票") && page.contains("成人票") && page.contains("儿童票"));

        // open the ticket panel and tap the first ticket type
        detail.findViewById(R.id.travle_detail_ll_ticker_root).performClick();
        RecyclerView types = detail.findViewById(R.id.travle_detail_ticker_rv);
        assertTrue(Host.idleUntil(() -> types.getChildCount() == 2, 5000));
        assertEquals("成人票", ((TextView) types.getChildAt(0).findViewById(R.id.item_travle_ticker_type)).getText().toString());
        types.getChildAt(0).findViewById(R.id.item_travle_ticker_root).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TravleDateActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(PID, ((TravleTickerBean) started.intent.getSerializableExtra("travleTickerBean")).Pid);

        int asked = state.requests("POST " + TravelApi.TRAVLE_TICKER_PRICE);
        TravleDateActivity date = Robolectric.buildActivity(TravleDateActivity.class, started.intent).setup().get();
        GridView grid = grid(date.fgTravleDate);
        assertTrue(Host.idleUntil(() -> state.requests("POST " + TravelApi.TRAVLE_TICKER_PRICE) == asked + 1, 15000));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int last = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        Host.idleUntil(() -> firstPriced(grid, today, last) > 0, 5000);
        int day = firstPriced(grid, today, last);
        Assume.assumeTrue("no day of this month left to book", day > 0);

        // the sold-out day shows 已售完 and cannot be picked
        Calendar server = Calendar.getInstance();
        server.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(sold.day));
        if (server.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            View soldOut = dayCell(grid, server.get(Calendar.DAY_OF_MONTH));
            assertEquals("已售完", price(soldOut));
            soldOut.performClick();
            assertFalse(date.isFinishing());
            assertNull(Host.toast());
        }
        // a past day is a bad pick
        if (today > 1) {
            dayCell(grid, today - 1).performClick();
            assertEquals("请选择正确的出行日期", Host.toast());
            assertFalse(date.isFinishing());
        }
        // the first day with a price
        View pick = dayCell(grid, day);
        String shown = price(pick);
        pick.performClick();
        assertTrue(date.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(date).getResultCode());
        Intent result = shadowOf(date).getResultIntent();
        Calendar cal = Calendar.getInstance();
        String picked = String.format("%04d-%02d-%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, day);
        assertEquals(picked, result.getStringExtra("date"));
        assertEquals(shown.substring(1), result.getStringExtra("Sale_Price"));

        // back on the detail: the ticket now has its price, "下一步" keeps it, "立即预订" opens the order
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(Host.idleUntil(() -> ((TextView) types.getChildAt(0).findViewById(R.id.item_travle_ticker_price))
                .getText().toString().equals(shown.substring(1)), 5000));
        detail.findViewById(R.id.travle_ticker_next_tv).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.travle_detail_ticker_root).getVisibility());
        List<TravleTickerBean> kept = DaoHelper.getInstance().getTravleTickerBeansSelctFromSp();
        assertEquals(1, kept.size());
        assertEquals(picked, kept.get(0).getDate());
        RecyclerView chosen = detail.findViewById(R.id.rv_detail_ticker);
        assertTrue(Host.idleUntil(() -> chosen.getChildCount() == 1, 5000));
        assertEquals(shown, ((TextView) chosen.getChildAt(0).findViewById(R.id.item_ticker_selct_price)).getText().toString());
        detail.findViewById(R.id.item_goods_detail_sure).performClick();
        Intent order = Host.nextStartedActivity();
        assertEquals(TravleOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(SID, ((TravleBean) order.getSerializableExtra("travlebean")).Sid);
    }

    @Test
    public void noTicketChosenAsksForTicketType() throws Exception {
        State state = Host.server().state();
        TravleDetailActivity detail = Robolectric.buildActivity(TravleDetailActivity.class,
                new Intent().putExtra("travleBean", product(state, SID))).setup().get();
        assertTrue(Host.idleUntil(() -> detail.mcommBeans.size() > 0, 15000));
        detail.findViewById(R.id.item_goods_detail_sure).performClick();
        assertEquals("请选择票种", Host.toast());
        assertNull(Host.nextStartedActivity());
        detail.findViewById(R.id.travle_detail_ll_ticker_root).performClick();
        detail.findViewById(R.id.travle_ticker_next_tv).performClick();
        assertEquals("请选择票种", Host.toast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.travle_detail_ticker_root).getVisibility());
        assertTrue(DaoHelper.getInstance().getTravleTickerBeansSelctFromSp().isEmpty());
    }
}
