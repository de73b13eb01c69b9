package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.bean.FxhShopGoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.liaoinstan.springview.widget.SpringView;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.web.TinyWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The distribution shop (Fxh): home, categories, lists, search and goods detail. */
@RunWith(RobolectricTestRunner.class)
public class FxhShopActivityTest {

    private static final String SHOP = "POST " + ShopApi.FXH_SHOP;
    private static final String CATEGORIES = "POST " + ShopApi.FXH_CATEGORY_LIST;
    private static final String FOOD = "F1000000-0000-0000-0000-000000000001";

    // The shop's up arrow blinks for ever: Robolectric's own animation runner would run it frame
    // after frame without end, so the views animate only when drawn.
    @Before
    public void animateOnlyWhenDrawn() {
        ShadowView.setUseRealViewAnimations(true);
    }

    @After
    public void restoreAnimations() {
        ShadowView.setUseRealViewAnimations(false);
    }

    /** The shop as the shop home's "haitaoactivity" channel opens it (no extras), with its first page. */
    private static FxhShopActivity openShop(String mobile) throws Exception {
        Host.signIn(mobile);
        FxhShopActivity shop = Robolectric.buildActivity(FxhShopActivity.class, new Intent()).setup().get();
        RecyclerView goods = shop.findViewById(R.id.rv_fxh_shop_goods);
        assertTrue(Host.idleUntil(() -> goods.getAdapter().getItemCount() > 0, 15000));
        return shop;
    }

    private static String title(RecyclerView list, int position) throws Exception {
        Host.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_rm_fxh_goods_tv_title)).getText().toString();
    }

    private static SpringView.OnFreshListener pull(Activity screen) throws Exception {
        return (SpringView.OnFreshListener) Host.field(screen.findViewById(R.id.spr), "mListener");
    }

    @Test
    public void shopShowsCategoryRowsGoodsSortsAndPages() throws Exception {
        State state = Host.server().state();
        int asked = state.requests(SHOP);
        FxhShopActivity shop = openShop("13918087201");
        RecyclerView goods = shop.findViewById(R.id.rv_fxh_shop_goods);
        RecyclerView rows = shop.findViewById(R.id.rv_fxh_category);

        // one row per top category, each paging through its goods; catalogue order in the grid
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals("日本进口饼干礼盒", title(goods, 0));
        Host.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 2000);
        View food = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(3, ((ViewPager) food.findViewById(R.id.item_vp_fxh_home_shuf)).getAdapter().getCount());
        assertNotNull(Host.findText(food, "荷兰婴儿奶粉3段"));
        assertEquals(asked + 1, state.requests(SHOP));

        // price: cheapest first, then dearest first; pulling up pages on, past the end a notice
        shop.findViewById(R.id.header_root_price).performClick();
        Host.awaitRequests(state, SHOP, asked + 2);
        assertEquals("德国护手霜3支", title(goods, 0));
        shop.findViewById(R.id.ll_header_root_price).performClick();
        Host.awaitRequests(state, SHOP, asked + 3);
        assertEquals("荷兰婴儿奶粉3段", title(goods, 0));
        pull(shop).onLoadmore();
        Host.awaitRequests(state, SHOP, asked + 4);
        assertEquals(6, goods.getAdapter().getItemCount());
        assertEquals("德国护手霜3支", title(goods, 5));
        pull(shop).onLoadmore();
        Host.awaitRequests(state, SHOP, asked + 5);
        assertEquals("已全部加载", Host.toast());
        assertEquals(6, goods.getAdapter().getItemCount());
        // time: oldest first
        shop.findViewById(R.id.header_root_time).performClick();
        Host.awaitRequests(state, SHOP, asked + 6);
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals("法国洗发水400ml", title(goods, 0));

        // pull down: back to the first page in catalogue order
        pull(shop).onRefresh();
        Host.awaitRequests(state, SHOP, asked + 7);
        assertEquals("日本进口饼干礼盒", title(goods, 0));
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void categoriesShowBothLevelsAndASubcategoryListsItsGoods() throws Exception {
        State state = Host.server().state();
        FxhShopActivity shop = openShop("13918087202");
        int asked = state.requests(CATEGORIES);
        shop.findViewById(R.id.fxh_shop_more_category).performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(FxhCategoryActivity.class.getName(), next.getComponent().getClassName());
        FxhCategoryActivity cates = (FxhCategoryActivity) Host.launch(next);

        // level 1 on the left, level 2 of the first one on the right
        RecyclerView left = cates.findViewById(R.id.rv_category_1);
        assertTrue(Host.idleUntil(() -> left.findViewHolderForAdapterPosition(1) != null, 10000));
        assertEquals("进口食品", ((TextView) left.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_fxh_category_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, left.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_fxh_category_left_iv).getVisibility());
        assertTrue(Host.idleUntil(() -> Host.findText(cates.findViewById(R.id.fragment_fxh_viewpager), "零食") != null, 10000));
        assertNotNull(Host.findText(cates.findViewById(R.id.fragment_fxh_viewpager), "进口食品分类"));

        // the second top category: its page with its own children
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        ViewPager pager = cates.findViewById(R.id.fragment_fxh_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Host.idleUntil(() -> Host.findText(pager, "洗护") != null, 10000));
        assertTrue(state.requests(CATEGORIES) >= asked + 3);

        // a child opens its goods list (LabelName 4)
        View wash = Host.findText(pager, "洗护");
        while (!(wash.getParent() instanceof RecyclerView)) wash = (View) wash.getParent();
        wash.performClick();
        Intent list = Host.nextStartedActivity();
        assertEquals(FxhListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(4, list.getIntExtra("LabelName", -1));
        assertEquals("F1000000-0000-0000-0000-000000000022", list.getStringExtra("twoId"));
        FxhListActivity goods = (FxhListActivity) Host.launch(list);
        RecyclerView shown = goods.findViewById(R.id.rc_fxh_search_list);
        assertTrue(Host.idleUntil(() -> shown.getAdapter().getItemCount() == 2, 10000));
        assertEquals("法国洗发水400ml", title(shown, 0));
    }

    @Test
    public void categoryPictureListsItsGoodsAndSearchKeepsItsHistory() throws Exception {
        State state = Host.server().state();
        FxhShopActivity shop = openShop("13918087203");

        // a row's picture: that top category's goods (LabelName 5), sorted by price both ways
        RecyclerView rows = shop.findViewById(R.id.rv_fxh_category);
        Host.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_vp_fxh_iv).performClick();
        Intent next = Host.nextStartedActivity();
        assertEquals(5, next.getIntExtra("LabelName", -1));
        assertEquals(FOOD, next.getStringExtra("oneId"));
        FxhListActivity list = (FxhListActivity) Host.launch(next);
        RecyclerView goods = list.findViewById(R.id.rc_fxh_search_list);
        assertTrue(Host.idleUntil(() -> goods.getAdapter().getItemCount() == 3, 10000));
        int asked = state.requests(SHOP);
        list.findViewById(R.id.ll_header_root_price).performClick();
        Host.awaitRequests(state, SHOP, asked + 1);
        assertEquals("日本进口饼干礼盒", title(goods, 0));
        list.findViewById(R.id.ll_header_root_price).performClick();
        Host.awaitRequests(state, SHOP, asked + 2);
        assertEquals("荷兰婴儿奶粉3段", title(goods, 0));
        assertEquals(3, goods.getAdapter().getItemCount());

        // the search bar: nothing found, then two keywords, a history chip searches again
        DaoHelper.getInstance().saveRecentSearchListToSp(new ArrayList<String>());
        shop.findViewById(R.id.rl_fxh_search_shopping).performClick();
        Intent search = Host.nextStartedActivity();
        assertEquals(FxhSearchActivity.class.getName(), search.getComponent().getClassName());
        FxhSearchActivity find = (FxhSearchActivity) Host.launch(search);
        assertEquals(View.GONE, find.findViewById(R.id.recent_search_root).getVisibility());
        EditText key = find.findViewById(R.id.edt_search);
        key.setText("火星");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.idleUntil(() -> find.findViewById(R.id.nodata_search_root).getVisibility() == View.VISIBLE, 10000));
        key.setText("面膜");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = find.findViewById(R.id.rc_search);
        assertTrue(Host.idleUntil(() -> find.findViewById(R.id.spr_root).getVisibility() == View.VISIBLE, 10000));
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("韩国补水面膜10片", title(found, 0));
        key.setText("进口");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Host.idleUntil(() -> found.getAdapter().getItemCount() == 2, 10000));
        assertEquals("[进口, 面膜, 火星]", DaoHelper.getInstance().getRecentSearchList().toString());
        ViewGroup chips = find.findViewById(R.id.rc_search_recentsearch);
        assertEquals(3, chips.getChildCount());
        chips.getChildAt(1).performClick();
        assertTrue(Host.idleUntil(() -> found.getAdapter().getItemCount() == 1, 10000));
        assertEquals("[面膜, 进口, 火星]", DaoHelper.getInstance().getRecentSearchList().toString());
        assertEquals(FxhGoodsDetailActivity.class.getName(), Host.clickItem(found, 0).getComponent().getClassName());

        // clearing the history
        find.findViewById(R.id.iv_recent_search_del).performClick();
        assertEquals(View.GONE, find.findViewById(R.id.recent_search_root).getVisibility());
        assertTrue(DaoHelper.getInstance().getRecentSearchList().isEmpty());
    }

    @Test
    public void goodsDetailShowsTheItemAndItsPageFromTheServer() throws Exception {
        State state = Host.server().state();
        FxhShopActivity shop = openShop("13918087204");
        RecyclerView goods = shop.findViewById(R.id.rv_fxh_shop_goods);

        Intent next = Host.clickItem(goods, 2);
        assertEquals(FxhGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        FxhShopGoodsBean bean = (FxhShopGoodsBean) next.getSerializableExtra("fxhgooddsbean");
        assertEquals("FG000003", bean.ID);
        FxhGoodsDetailActivity detail = (FxhGoodsDetailActivity) Host.launch(next);
        assertEquals("荷兰婴儿奶粉3段", ((TextView) detail.findViewById(R.id.fxh_item_goods_detail_title)).getText().toString());
        assertEquals("￥239.00", ((TextView) detail.findViewById(R.id.fxh_item_goods_detail_price)).getText().toString());
        assertEquals("仅剩35件", ((TextView) detail.findViewById(R.id.fxh_item_goods_detail_salenumber)).getText().toString());
        assertEquals("产品重量0.9", ((TextView) detail.findViewById(R.id.fxh_item_goods_detail_weight)).getText().toString());
        assertEquals("商品编号NL0003", ((TextView) detail.findViewById(R.id.fxh_item_goods_detail_ordernumber)).getText().toString());
        long created = Long.parseLong(bean.CreateTime.substring(6, 19));
        assertTrue(Math.abs(state.now() - 86400000L - created) < 60000);
        assertEquals("上架时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(created),
                ((TextView) detail.findViewById(R.id.fxh_item_goods_detail_creattime)).getText().toString());
        // CannotRefund "true"
        assertEquals("不允许退货", ((TextView) detail.findViewById(R.id.fxh_tv_isreturn)).getText().toString());

        // the goods' page, as the server answers it
        String url = shadowOf((TinyWebView) detail.findViewById(R.id.progress_webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("OIDHBSOIDS/Detail?id=FG000003"));
        String page = Host.fetch(url);
        assertTrue(page, page.contains("<h3>荷兰婴儿奶粉3段</h3>") && page.contains("原装进口") && page.contains("不支持退货"));

        // a goods item that may be returned
        FxhGoodsDetailActivity other = (FxhGoodsDetailActivity) Host.launch(Host.clickItem(goods, 0));
        assertEquals("允许退货", ((TextView) other.findViewById(R.id.fxh_tv_isreturn)).getText().toString());
        other.findViewById(R.id.fxh_item_goods_detail_sure).performClick();
        assertEquals("立即购买", Host.toast());
    }
}
