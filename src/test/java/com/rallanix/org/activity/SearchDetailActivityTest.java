package com.rallanix.org.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.ShopApi;
import backend.State;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest {

    private SearchDetailActivity open(Intent intent) throws Exception {
        Host.signIn("13918083201");
        return Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
    }

    private static SpringView.OnFreshListener listener(SpringView spring) throws Exception {
        return (SpringView.OnFreshListener) Host.field(spring, "mListener");
    }

    private static String title(RecyclerView list, int position) throws Exception {
        Host.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_goods_title)).getText().toString();
    }

    /** Waits until the server has answered n more list calls and the screen has settled. */
    private static void await(State state, int n) throws Exception {
        Host.awaitRequests(state, "POST " + ShopApi.ZYJ_SHOP_LIST, n);
    }

    @Test
    public void allGoodsSortPageAndEndOfList() throws Exception {
        State state = Host.server().state();
        int asked = state.requests("POST " + ShopApi.ZYJ_SHOP_LIST);
        SearchDetailActivity screen = open(new Intent().putExtra("type", 0));
        RecyclerView list = screen.findViewById(R.id.rc_search);
        await(state, asked + 1);
        assertEquals(4, list.getAdapter().getItemCount());

        // sales: first tap most sold first, second tap least sold first
        screen.findViewById(R.id.header_root_salenum).performClick();
        await(state, asked + 2);
        assertEquals("快充数据线3条装", title(list, 0));
        screen.findViewById(R.id.header_root_salenum).performClick();
        await(state, asked + 3);
        assertEquals("碎花连衣裙", title(list, 0));
        // price, then discount, highest first
        screen.findViewById(R.id.header_root_price).performClick();
        await(state, asked + 4);
        assertEquals("蓝牙无线耳机", title(list, 0));
        screen.findViewById(R.id.header_root_discount).performClick();
        await(state, asked + 5);
        assertEquals("蓝牙无线耳机", title(list, 0));
        assertEquals(4, list.getAdapter().getItemCount());

        SpringView spring = screen.findViewById(R.id.spr);
        listener(spring).onLoadmore();
        await(state, asked + 6);
        assertEquals(8, list.getAdapter().getItemCount());
        listener(spring).onLoadmore();
        await(state, asked + 7);
        assertEquals("已全部加载", Host.toast());
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void categoryListEmptyCategoryAndASortThatFindsNothing() throws Exception {
        State state = Host.server().state();
        int asked = state.requests("POST " + ShopApi.ZYJ_SHOP_LIST);
        // the category 数码 holds two goods
        SearchDetailActivity screen = open(new Intent().putExtra("type", 6).putExtra("typeId", "C1000000-0000-0000-0000-000000000002"));
        RecyclerView list = screen.findViewById(R.id.rc_search);
        await(state, asked + 1);
        assertEquals(2, list.getAdapter().getItemCount());

        SearchDetailActivity empty = open(new Intent().putExtra("type", 6).putExtra("typeId", "no-such-category"));
        await(state, asked + 2);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata_search_root).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.spr).getVisibility());

        // the shop's goods are taken down while the category is listed
        JsonArray goods = state.shopCatalogue().getAsJsonArray("goods");
        JsonArray all = goods.deepCopy();
        while (goods.size() > 0) goods.remove(0);
        try {
            screen.findViewById(R.id.header_root_price).performClick();
            await(state, asked + 3);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.nodata_search_root).getVisibility());
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            goods.addAll(all);
        }
    }
}
