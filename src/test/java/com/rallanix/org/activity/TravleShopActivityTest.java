package com.rallanix.org.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_banner.view.BannerView;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonObject;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.State;
import backend.TravelApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Travel shop home, the paged ticket list and the search with its history. */
@RunWith(RobolectricTestRunner.class)
public class TravleShopActivityTest {

    private static int count(List<JsonObject> list, String flag) {
        int n = 0;
        for (JsonObject p : list) if (p.get(flag).getAsBoolean()) n++;
        return n;
    }

    private static String title(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_travle_title))
                .getText().toString();
    }

    @Test
    public void shopShowsCarouselBannerAndGridThenOpensPagedTicketList() throws Exception {
        State state = Host.server().state();
        List<JsonObject> travel = state.shopList("travel");
        int pageSize = state.shopNumber("pageSize", 4);
        TravleShopActivity shop = Robolectric.buildActivity(TravleShopActivity.class).setup().get();
        RecyclerView grid = shop.findViewById(R.id.rc_travle_shop_list);
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0, 15000));

        assertEquals(Math.min(pageSize, travel.size()), grid.getAdapter().getItemCount());
        assertEquals(travel.get(0).get("Title").getAsString(), title(grid, 0));
        assertEquals(count(travel, "Hot"), shop.vpHomeShuf.getAdapter().getCount());
        assertEquals(count(travel, "Current"),
                ((BannerView) shop.findViewById(R.id.layout_travle_banner_current)).getViewPager().getAdapter().getCount());
        // pulled down: each featured product once
        int asked = state.requests("POST " + TravelApi.TRAVLE_SHOP);
        shop.onFreshListener.onRefresh();
        assertTrue(Host.idleUntil(() -> state.requests("POST " + TravelApi.TRAVLE_SHOP) == asked + 1, 10000));
        Host.idleUntil(() -> false, 500);
        assertEquals(count(travel, "Hot"), shop.vpHomeShuf.getAdapter().getCount());

        // 景点门票 → the paged list (type 2)
        Host.tap(shop.findViewById(R.id.travle_cate_root_1));
        Intent next = Host.nextStartedActivity();
        assertEquals(TravleListActivity.class.getName(), next.getComponent().getClassName());
        TravleListActivity list = (TravleListActivity) Host.launch(next);
        RecyclerView rows = list.findViewById(R.id.rc_travle_search_list);
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() == Math.min(pageSize, travel.size()), 15000));
        int pages = (travel.size() + pageSize - 1) / pageSize;
        for (int p = 2; p <= pages; p++) {
            list.onFreshListener.onLoadmore();
            int expected = Math.min(p * pageSize, travel.size());
            assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() == expected, 15000));
        }
        list.onFreshListener.onLoadmore();
        assertTrue(Host.idleUntil(() -> "已全部加载".equals(Host.toast()), 15000));
        assertEquals(travel.size(), rows.getAdapter().getItemCount());
        assertTrue(Host.idleUntil(() -> rows.getChildCount() > 0, 5000));
        assertEquals(travel.get(0).get("Title").getAsString(), title(rows, 0));
    }

    @Test
    public void searchFindsByKeywordKeepsHistoryAndShowsEmptyState() throws Exception {
        State state = Host.server().state();
        TravleShopActivity shop = Robolectric.buildActivity(TravleShopActivity.class).setup().get();
        shop.findViewById(R.id.rl_travle_search_shopping).performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(TravleSearchActivity.class.getName(), next.getComponent().getClassName());
        TravleSearchActivity search = (TravleSearchActivity) Host.launch(next);
        int asked = state.requests("POST " + TravelApi.TRAVLE_SHOP);

        EditText edit = search.findViewById(R.id.edt_search);
        edit.setText("西湖");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = search.findViewById(R.id.rc_search);
        assertTrue(Host.idleUntil(() -> rows.getChildCount() > 0, 15000));
        assertEquals(asked + 1, state.requests("POST " + TravelApi.TRAVLE_SHOP));
        assertEquals(View.VISIBLE, search.findViewById(R.id.spr_root).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals(state.shopItem("travel", "Sid", "T1000002").get("Title").getAsString(), title(rows, 0));
        assertEquals("西湖", DaoHelper.getInstance().getRecentSearchList().get(0));
        TextView chip = (TextView) search.rcSearchRecentsearch.getChildAt(0);
        assertEquals("西湖", chip.getText().toString());

        edit.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.bg_search_root).getVisibility());
        edit.setText("没有这个景点");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.idleUntil(() -> search.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE, 15000));
        assertEquals(asked + 2, state.requests("POST " + TravelApi.TRAVLE_SHOP));
        assertEquals(View.GONE, search.findViewById(R.id.spr_root).getVisibility());
        assertEquals("没有这个景点", DaoHelper.getInstance().getRecentSearchList().get(0));
    }
}
