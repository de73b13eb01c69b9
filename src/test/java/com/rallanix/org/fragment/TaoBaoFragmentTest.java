package com.rallanix.org.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.activity.CategoryActivity;
import com.rallanix.org.activity.MainActivity;
import com.rallanix.org.activity.TaoBaoListActivity;
import com.rallanix.org.activity.TaobaoMsActivity;
import com.rallanix.org.activity.TaobaoSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import backend.ShopApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaoBaoFragmentTest {

    private static final String GOODS = "POST " + ShopApi.TAOBAO_GOODS;

    // The rows' arrows blink for ever (repeatCount infinite): Robolectric's own animation runner
    // would run them frame after frame without end, so the views animate only when drawn.
    @Before
    public void animateOnlyWhenDrawn() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void restoreAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    /** MainActivity with its Taobao tab chosen, as the tab bar does. */
    private MainActivity openTaobaoTab(String mobile) throws Exception {
        Host.signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fromLogin", true)).setup().get();
        main.onClick(main.findViewById(R.id.layout_main_menu_2_ll));
        Host.idleUntil(() -> main.findViewById(R.id.rv_taobao_shop_goods) != null, 5000);
        RecyclerView goods = main.findViewById(R.id.rv_taobao_shop_goods);
        assertTrue(Host.idleUntil(() -> goods.getAdapter().getItemCount() > 1, 15000));
        return main;
    }

    private static OnRefreshLoadMoreListener listener(SmartRefreshLayout layout) throws Exception {
        return (OnRefreshLoadMoreListener) Host.field(layout, "mListener");
    }

    private static String title(RecyclerView list, int position) throws Exception {
        Host.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_goods_title)).getText().toString();
    }

    private static String started() {
        Intent next = Host.nextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void taobaoTabGuideGoodsSortsPagingFlashSaleAndRows() throws Exception {
        State state = Host.server().state();
        DaoHelper.getInstance().setIsFirstTaobaoGuide(true);
        MainActivity main = openTaobaoTab("13918083401");

        // first run: the guide shows until confirmed
        assertEquals(View.VISIBLE, main.findViewById(R.id.taobao_guide_root).getVisibility());
        main.findViewById(R.id.taobao_guide_sure_iv).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.taobao_guide_root).getVisibility());
        assertEquals(false, DaoHelper.getInstance().isFirstTaobaoGuide());

        // the grid: the header and one page of goods
        RecyclerView goods = main.findViewById(R.id.rv_taobao_shop_goods);
        assertEquals(1 + 4, goods.getAdapter().getItemCount());
        // flash sale: six items and the countdown running
        RecyclerView flash = main.findViewById(R.id.rc_ms_mall);
        assertTrue(Host.idleUntil(() -> flash.getAdapter().getItemCount() == 6, 5000));
        TextView count = main.findViewById(R.id.taobao_time_count_tv);
        assertTrue(Host.idleUntil(() -> count.getText().toString().startsWith("00:"), 3000));
        // recommendation rows: one per recommended category
        RecyclerView rows = main.findViewById(R.id.rv_taobao_shop_rec_goods);
        assertTrue(Host.idleUntil(() -> rows.getAdapter().getItemCount() == 2, 5000));

        // sorts of the header row, one answer at a time: price twice (cheapest first), sales once (most sold first)
        int asked = state.requests(GOODS);
        main.findViewById(R.id.header_root_price).performClick();
        Host.awaitRequests(state, GOODS, asked + 1);
        main.findViewById(R.id.ll_header_root_price).performClick();
        Host.awaitRequests(state, GOODS, asked + 2);
        assertEquals("快充数据线3条装", title(goods, 1));
        main.findViewById(R.id.ll_header_root_sell).performClick();
        Host.awaitRequests(state, GOODS, asked + 3);
        assertEquals("快充数据线3条装", title(goods, 1));
        main.findViewById(R.id.ll_header_root_time).performClick();
        Host.awaitRequests(state, GOODS, asked + 4);
        main.findViewById(R.id.ll_header_root_discount).performClick();
        Host.awaitRequests(state, GOODS, asked + 5);
        assertEquals("蓝牙无线耳机", title(goods, 1));

        // paging by pulling up
        SmartRefreshLayout pull = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaoBaoFragment) pull = f.getView().findViewById(R.id.spr);
        }
        listener(pull).onLoadMore(pull);
        Host.awaitRequests(state, GOODS, asked + 6);
        assertEquals(1 + 8, goods.getAdapter().getItemCount());
    }

    @Test
    public void taobaoTabOpensCategoriesTilesSearchAndFlashSale() throws Exception {
        State state = Host.server().state();
        DaoHelper.getInstance().setIsFirstTaobaoGuide(false);
        MainActivity main = openTaobaoTab("13918083402");

        // "more": all categories, a category opens its goods
        main.findViewById(R.id.more_root).performClick();
        Intent more = Host.nextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), more.getComponent().getClassName());
        CategoryActivity categories = (CategoryActivity) Host.launch(more);
        RecyclerView cateList = categories.findViewById(R.id.rc_search);
        assertTrue(Host.idleUntil(() -> cateList.getAdapter().getItemCount() == state.shopList("categories").size(), 10000));

        // a picture tile: that category's goods list
        Host.idleUntil(() -> false, 1000);
        main.findViewById(R.id.taobao_img_2).performClick();
        Intent tile = Host.nextStartedActivity();
        assertEquals(TaoBaoListActivity.class.getName(), tile.getComponent().getClassName());
        CategoryBean cate = (CategoryBean) tile.getSerializableExtra("category");
        assertEquals("C1000000-0000-0000-0000-000000000002", cate.ID);
        TaoBaoListActivity list = (TaoBaoListActivity) Host.launch(tile);
        RecyclerView tileGoods = list.findViewById(R.id.tb_rc_search);
        assertTrue(Host.idleUntil(() -> tileGoods.getAdapter().getItemCount() == 2, 10000));

        // "go": the flash sale page
        main.findViewById(R.id.tb_shop_tv_goto).performClick();
        Intent go = Host.nextStartedActivity();
        assertEquals(TaobaoMsActivity.class.getName(), go.getComponent().getClassName());
        TaobaoMsActivity ms = (TaobaoMsActivity) Host.launch(go);
        RecyclerView msList = ms.findViewById(R.id.tb_rc_ms);
        assertTrue(Host.idleUntil(() -> msList.getAdapter().getItemCount() > 1, 10000));

        // the search bar: a keyword search saved to the history, then sorted
        DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
        main.findViewById(R.id.rl_taobao_search_shopping).performClick();
        Intent search = Host.nextStartedActivity();
        assertEquals(TaobaoSearchActivity.class.getName(), search.getComponent().getClassName());
        TaobaoSearchActivity find = (TaobaoSearchActivity) Host.launch(search);
        EditText key = find.findViewById(R.id.tb_edt_search);
        key.setText("耳机");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = find.findViewById(R.id.rc_search);
        assertTrue(Host.idleUntil(() -> found.getAdapter().getItemCount() == 1, 10000));
        assertEquals("蓝牙无线耳机", title(found, 0));
        assertEquals("耳机", DaoHelper.getInstance().getRecentSearchList().get(0));
    }

    @Test
    public void aTileTappedBeforeTheCategoriesArriveOpensNothing() throws Exception {
        Host.signIn("13918083403");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fromLogin", true)).setup().get();
        State state = Host.server().state();
        // the server answers only after the tap
        synchronized (state) {
            main.onClick(main.findViewById(R.id.layout_main_menu_2_ll));
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.taobao_img_1).performClick();
        }
        assertNull(started());
    }

    @Test
    public void aLoadMorePastTheEndIsAskedAgainWhenNewGoodsCome() throws Exception {
        MainActivity main = openTaobaoTab("13918083404");
        RecyclerView goods = main.findViewById(R.id.rv_taobao_shop_goods);
        SmartRefreshLayout pull = (SmartRefreshLayout) goods.getParent();
        listener(pull).onLoadMore(pull);
        assertTrue(Host.idleUntil(() -> goods.getAdapter().getItemCount() == 1 + 8, 10000));
        listener(pull).onLoadMore(pull);
        assertTrue(Host.idleUntil(() -> "已全部加载".equals(Host.toast()), 10000));

        JsonArray all = Host.server().state().shopCatalogue().getAsJsonArray("goods");
        JsonObject more = all.get(0).getAsJsonObject().deepCopy();
        more.addProperty("ID", "G1000000-0000-0000-0000-000000000099");
        more.addProperty("TmID", "560000000099");
        all.add(more);
        try {
            listener(pull).onLoadMore(pull);
            assertTrue(Host.idleUntil(() -> goods.getAdapter().getItemCount() == 1 + 9, 10000));
        } finally {
            all.remove(more);
        }
    }

    @Test
    public void aSortThatFindsNoGoodsShowsTheEmptyView() throws Exception {
        Host.signIn("13918083404");
        TaoBaoListActivity list = Robolectric.buildActivity(TaoBaoListActivity.class,
                new Intent().putExtra("categoryid", "C1000000-0000-0000-0000-000000000002")).setup().get();
        RecyclerView goods = list.findViewById(R.id.tb_rc_search);
        assertTrue(Host.idleUntil(() -> goods.getAdapter().getItemCount() == 2, 10000));
        // the goods are taken down while they are listed
        JsonArray all = Host.server().state().shopCatalogue().getAsJsonArray("goods");
        JsonArray kept = all.deepCopy();
        while (all.size() > 0) all.remove(0);
        try {
            list.findViewById(R.id.ll_header_root_price).performClick();
            assertTrue(Host.idleUntil(() -> list.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE, 10000));
            assertEquals(0, goods.getAdapter().getItemCount());
        } finally {
            all.addAll(kept);
        }
    }
}
