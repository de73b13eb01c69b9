package com.rallanix.org.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlaza.library_comres.bean.CategoryBean;
import com.evlaza.library_comres.bean.SignDateBean;
import com.rallanix.org.sign.SignDate;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.activity.FxhShopActivity;
import com.rallanix.org.activity.MainActivity;
import com.rallanix.org.activity.PayCenterActivity;
import com.rallanix.org.activity.PhoneShopActivity;
import com.rallanix.org.activity.SearchDetailActivity;
import com.rallanix.org.activity.TravleShopActivity;
import com.rallanix.org.activity.ZyjCategoryActivity;
import com.rallanix.org.web.WebViewActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.ShopApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    private MainActivity openShopHome(String mobile) throws Exception {
        Host.signIn(mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fromLogin", true)).setup().get();
        RecyclerView goods = main.findViewById(R.id.rc_shop_goods);
        assertTrue(Host.idleUntil(() -> goods.getAdapter().getItemCount() > 0, 15000));
        return main;
    }

    private static List<JsonObject> shopAdverts(State state) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonObject a : state.shopList("adverts")) {
            if ("shop".equals(a.get("Area").getAsString())) out.add(a);
        }
        return out;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkInShowsTheRewardMarksTodayAndCreditsOnce() throws Exception {
        State state = Host.server().state();
        State.User user = Host.signIn("13918083104");
        long before = user.balanceCents;
        MainActivity main = openShopHome("13918083104");
        assertTrue(main.findViewById(R.id.sign_root).isShown());

        main.findViewById(R.id.tv_sign_sure).performClick();
        TextView money = main.findViewById(R.id.tv_sign_money);
        assertTrue(Host.idleUntil(() -> money.getText().length() > 0, 10000));
        assertEquals("￥3元", money.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.sign_money_rl).getVisibility());
        List<SignDateBean> cells = (List<SignDateBean>) Host.field(((SignDate) main.findViewById(R.id.fg_sign)).getAdapterDate(), "status");
        int signed = 0;
        for (SignDateBean cell : cells) {
            if (cell.status) signed++;
            if (cell.isCurrent) assertTrue(cell.status);
        }
        assertEquals(1, signed);
        assertEquals(before + 300, user.balanceCents);
        assertEquals(1, state.signIns(user.id).size());

        // a second check-in the same day: the server's message, nothing credited
        main.findViewById(R.id.tv_sign_sure).performClick();
        assertTrue(Host.idleUntil(() -> "今日已签到".equals(Host.toast()), 10000));
        assertEquals(before + 300, user.balanceCents);
        assertEquals(1, state.signIns(user.id).size());
    }

    @Test
    public void shopHomeShowsChannelsHeadlinesGoodsAndPullReloads() throws Exception {
        State state = Host.server().state();
        int asked = state.requests("POST " + ShopApi.ZYJ_SHOP_LIST);
        MainActivity main = openShopHome("13918083101");

        RecyclerView grid = main.findViewById(R.id.rc_shop_mall);
        RecyclerView goods = main.findViewById(R.id.rc_shop_goods);
        assertEquals(shopAdverts(state).size(), grid.getAdapter().getItemCount());
        assertEquals(state.shopNumber("pageSize", 4), goods.getAdapter().getItemCount());
        Host.idleUntil(() -> goods.findViewHolderForAdapterPosition(0) != null, 2000);
        // the home asks for sort 6: cheapest first
        assertEquals("快充数据线3条装",
                ((TextView) goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods_title)).getText().toString());
        Host.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null, 2000);
        assertEquals("旅游门票", ((TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
        View headline = Host.findText(main.findViewById(R.id.upview1), state.shopList("news").get(0).get("Title").getAsString());
        assertNotNull(headline);
        assertEquals(asked + 1, state.requests("POST " + ShopApi.ZYJ_SHOP_LIST));

        SpringView spring = main.findViewById(R.id.spr);
        ((SpringView.OnFreshListener) Host.field(spring, "mListener")).onRefresh();
        assertTrue(Host.idleUntil(() -> state.requests("POST " + ShopApi.ZYJ_SHOP_LIST) == asked + 2, 10000));
        Host.idleUntil(() -> false, 500);
        assertEquals(shopAdverts(state).size(), grid.getAdapter().getItemCount());
        assertEquals(state.shopNumber("pageSize", 4), goods.getAdapter().getItemCount());
        assertEquals(state.shopList("news").size(), ((ViewGroup) main.findViewById(R.id.upview1)).getChildCount());
    }

    @Test
    public void channelTapsRouteAsTheLinkSays() throws Exception {
        State state = Host.server().state();
        JsonArray adverts = state.shopCatalogue().getAsJsonArray("adverts");
        JsonObject web = new JsonObject();
        web.addProperty("Area", "shop");
        web.addProperty("Text", "网页频道");
        web.addProperty("Logo", "Upload/Adv/web.png");
        web.addProperty("Url", "http://m.shop.example/channel");
        JsonObject tel = new JsonObject();
        tel.addProperty("Area", "shop");
        tel.addProperty("Text", "客服");
        tel.addProperty("Logo", "Upload/Adv/tel.png");
        tel.addProperty("Url", "http://Telphone*4008001234");
        adverts.add(web);
        adverts.add(tel);
        try {
            MainActivity main = openShopHome("13918083102");
            main.findViewById(R.id.iv_sign_close).performClick();
            RecyclerView grid = main.findViewById(R.id.rc_shop_mall);
            assertTrue(Host.idleUntil(() -> grid.getAdapter().getItemCount() == 6, 5000));

            assertEquals(TravleShopActivity.class.getName(), Host.clickItem(grid, 0).getComponent().getClassName());
            assertEquals(PhoneShopActivity.class.getName(), Host.clickItem(grid, 1).getComponent().getClassName());
            assertEquals(FxhShopActivity.class.getName(), Host.clickItem(grid, 2).getComponent().getClassName());
            assertEquals(PayCenterActivity.class.getName(), Host.clickItem(grid, 3).getComponent().getClassName());
            Intent page = Host.clickItem(grid, 4);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://m.shop.example/channel", page.getStringExtra("webview_url"));

            Host.nextStartedActivity();
            Host.clickItem(grid, 5);
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(Host.idleUntil(() -> Host.findText(ask.getWindow().getDecorView(), "是否拨打电话4008001234?") != null, 2000));
            Host.findText(ask.getWindow().getDecorView(), "确定").performClick();
            Intent[] dial = new Intent[1];
            assertTrue(Host.idleUntil(() -> (dial[0] = Host.nextStartedActivity()) != null, 2000));
            assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
            assertEquals("tel:4008001234", dial[0].getDataString());
        } finally {
            adverts.remove(tel);
            adverts.remove(web);
        }
    }

    @Test
    public void searchBarOpensTheShopSearchWithItsHistory() throws Exception {
        MainActivity main = openShopHome("13918083105");
        main.findViewById(R.id.iv_sign_close).performClick();
        java.util.List<String> history = new java.util.ArrayList<>();
        history.add("耳机");
        DaoHelper.getInstance().saveRecentSearchListToSp(history);
        main.findViewById(R.id.rl_search_shopping).performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(com.rallanix.org.activity.SearchActivity.class.getName(), next.getComponent().getClassName());
        android.app.Activity search = Host.launch(next);
        ViewGroup recent = search.findViewById(R.id.rc_search_recentsearch);
        assertEquals(1, recent.getChildCount());
        assertEquals("耳机", ((TextView) recent.getChildAt(0)).getText().toString());
        // clear history
        search.findViewById(R.id.iv_recent_search_del).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.recent_search_root).getVisibility());
        assertTrue(DaoHelper.getInstance().getRecentSearchList().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryBlockOpensCategoriesAndACategoryOpensItsGoods() throws Exception {
        State state = Host.server().state();
        MainActivity main = openShopHome("13918083103");
        // the check-in panel over the shop home closes, then the block's own cell is tapped
        Host.tap(main.findViewById(R.id.iv_sign_close));
        assertFalse(main.findViewById(R.id.sign_root).isShown());
        Host.tap(Host.findText(main.findViewById(R.id.zyj_shop_category_root), "全部分类"));
        Intent next = Host.nextStartedActivity();
        assertEquals(ZyjCategoryActivity.class.getName(), next.getComponent().getClassName());
        List<CategoryBean> cates = (List<CategoryBean>) next.getSerializableExtra("zyj_catelist");
        assertEquals(state.shopList("categories").size(), cates.size());

        ZyjCategoryActivity category = (ZyjCategoryActivity) Host.launch(next);
        RecyclerView list = category.findViewById(R.id.rc_search);
        Intent goods = Host.clickItem(list, 1);
        assertEquals(SearchDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(6, goods.getIntExtra("type", -1));
        assertEquals(state.shopList("categories").get(1).get("ID").getAsString(), goods.getStringExtra("typeId"));
    }
}
