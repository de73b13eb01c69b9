package com.rallanix.org.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallanix.org.Host;
import com.rallanix.org.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user's orders page by page with their states; a shipped one opens its tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    private static State.ShopOrder order(State state, State.User u, String phoneId) {
        State.OrderLine l = new State.OrderLine();
        l.phone = state.phone(phoneId);
        l.num = 1;
        return state.addShopOrder(u.id, u.mobile, Collections.singletonList(l));
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void ordersPageWithStatesAndShippedOneShowsItsTracking() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084401");
        int pageSize = state.ordersCatalogue().pageSize;
        State.ShopOrder shipped = order(state, u, "P1003");
        state.paid(shipped.id);
        state.ship(shipped.id);
        state.addTrack(shipped, "快件已到达厦门转运中心");
        for (int i = 0; i < pageSize - 1; i++) order(state, u, "P3003");
        State.ShopOrder paid = order(state, u, "P2001");
        state.paid(paid.id);

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rc_order_list);
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() == pageSize && row(rows, 0) != null, 15000));
        // newest first
        assertEquals("华为 Mate 10", text(row(rows, 0), R.id.item_tv_order_list_title));
        assertEquals("已支付", text(row(rows, 0), R.id.item_tv_order_list_state));
        assertEquals("未支付", text(row(rows, 1), R.id.item_tv_order_list_state));

        list.onFreshListener.onLoadmore();
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() == pageSize + 1, 15000));
        list.onFreshListener.onLoadmore();
        assertTrue(Host.idleUntil(() -> "已全部加载".equals(Host.toast()), 15000));
        rows.scrollToPosition(pageSize);
        assertTrue(Host.idleUntil(() -> row(rows, pageSize) != null, 5000));
        View last = row(rows, pageSize);
        assertEquals("iPhone 8", text(last, R.id.item_tv_order_list_title));
        assertEquals(View.GONE, last.findViewById(R.id.item_tv_order_list_state).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.item_tv_order_list_gotoorder).getVisibility());

        last.findViewById(R.id.item_tv_order_list_gotoorder).performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(WuLiuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(shipped.emsNo, next.getStringExtra("emsNo"));
        WuLiuActivity wuliu = (WuLiuActivity) Host.launch(next);
        RecyclerView tracks = wuliu.findViewById(R.id.rc_wuliu_list);
        assertTrue(Host.idleUntil(() -> tracks.getAdapter().getItemCount() == 3 && row(tracks, 0) != null, 15000));
        assertEquals("订单编号:" + shipped.id, ((TextView) wuliu.findViewById(R.id.tv_wuliu_orderid)).getText().toString());
        assertEquals("快件已到达厦门转运中心", text(row(tracks, 0), R.id.item_wuliu_content));
        assertEquals(shipped.tracks.get(1).time, text(row(tracks, 0), R.id.item_wuliu_time));
    }
}
