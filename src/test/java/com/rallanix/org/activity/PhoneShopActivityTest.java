package com.rallanix.org.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.bean.PhoneCatoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import backend.OrderApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The phone shop home, its category tiles and the phone search with history. */
@RunWith(RobolectricTestRunner.class)
public class PhoneShopActivityTest {

    private static String title(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : ((TextView) h.itemView.findViewById(R.id.item_tel_title)).getText().toString();
    }

    /**
     * The shop's blinking hint (an endless view animation) asks for a frame after every frame; frames
     * then come only as the looper's clock moves on (Host.idleUntil), not all at once.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void shopShowsTilesFeaturedAndPagedGridThenTileOpensCategoryList() throws Exception {
        Host.signIn("13918084101");
        State state = Host.server().state();
        List<State.Phone> phones = state.phones();
        int pageSize = state.ordersCatalogue().pageSize;
        PhoneShopActivity shop = Robolectric.buildActivity(PhoneShopActivity.class).setup().get();
        RecyclerView grid = shop.findViewById(R.id.rc_phone_shop_list);
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0, 15000));

        assertEquals(Math.min(pageSize, phones.size()), grid.getAdapter().getItemCount());
        assertEquals(phones.get(0).name, title(grid, 0));
        assertEquals("苹果", ((TextView) shop.findViewById(R.id.tv_phone_shop_iphone)).getText().toString());
        assertEquals("小米", ((TextView) shop.findViewById(R.id.tv_phone_shop_xiaomi)).getText().toString());
        int featured = 0;
        for (State.Phone p : phones) if (p.rm) featured++;
        assertEquals(featured, shop.vpHomeShuf.getAdapter().getCount());
        assertEquals(Arrays.asList("苹果", "华为", "小米", "新品"), DaoHelper.getInstance().getAllCateList());

        shop.onFreshListener.onLoadmore();
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == Math.min(2 * pageSize, phones.size()), 15000));
        // pulled down: page 1 again, each featured phone once
        shop.onFreshListener.onRefresh();
        assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == Math.min(pageSize, phones.size()), 15000));
        assertEquals(featured, shop.vpHomeShuf.getAdapter().getCount());

        shop.findViewById(R.id.cate_root_2).performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(PhoneListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("华为", ((PhoneCatoryBean) next.getSerializableExtra("phoneCatoryBean")).name);

        shop.findViewById(R.id.rl_search_shopping).performClick();
        assertEquals(PhoneSearchActivity.class.getName(), Host.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsByKeywordKeepsHistoryAndOpensDetail() throws Exception {
        Host.signIn("13918084102");
        State state = Host.server().state();
        DaoHelper.getInstance().saveRecentSearchListToSp(new java.util.ArrayList<String>());
        PhoneSearchActivity search = Robolectric.buildActivity(PhoneSearchActivity.class).setup().get();
        int asked = state.requests("POST " + OrderApi.PHONE_LIST);

        EditText edit = search.findViewById(R.id.edt_search);
        edit.setText("小米");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = search.findViewById(R.id.rc_search);
        assertTrue(Host.idleUntil(() -> rows.getChildCount() > 0, 15000));
        assertEquals(asked + 1, state.requests("POST " + OrderApi.PHONE_LIST));
        // 小米 category, price ascending: 红米 Note 5A, 小米 6, 小米 MIX 2
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("红米 Note 5A", title(rows, 0));
        assertEquals("小米", DaoHelper.getInstance().getRecentSearchList().get(0));
        assertEquals("小米", ((TextView) search.rcSearchRecentsearch.getChildAt(0)).getText().toString());

        // 价格 again: descending
        search.findViewById(R.id.header_root_price).performClick();
        assertTrue(Host.idleUntil(() -> rows.getChildCount() > 0 && "小米 MIX 2".equals(title(rows, 0)), 15000));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(PhoneDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P3001", ((PhoneBean) next.getSerializableExtra("phonebean")).prodSpareId);

        edit.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.bg_search_root).getVisibility());
        edit.setText("没有这个手机");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.idleUntil(() -> search.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE, 15000));
        assertEquals(View.GONE, search.findViewById(R.id.spr_root).getVisibility());
    }
}
