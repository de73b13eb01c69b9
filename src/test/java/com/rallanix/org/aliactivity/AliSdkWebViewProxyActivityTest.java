package com.rallanix.org.aliactivity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.evlaza.library_comres.bean.GoodsBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.ShopApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Taobao goods page in the app (Baichuan stand-in) and the bought link. */
@RunWith(RobolectricTestRunner.class)
public class AliSdkWebViewProxyActivityTest {

    private static final String DETAIL = "POST " + ShopApi.SHOP_DETAIL;
    private static final String PAY = "POST " + ShopApi.DISCOUNT_PAY;

    /** A goods item as the server's goods lists hand it on (with its DetailUrl). */
    private static GoodsBean goods(State state, String tmId) {
        GoodsBean g = new Gson().fromJson(state.shopItem("goods", "TmID", tmId), GoodsBean.class);
        g.DetailUrl = "https://detail.tmall.com/item.htm?id=" + tmId;
        return g;
    }

    /**
     * Opens the page with the extras the app gives it: ShopFragment ("url", "taobaoinfo") or
     * SearchDetailActivity ("url", "searchinfo", "search"), and waits for the offer's state.
     */
    private static AliSdkWebViewProxyActivity open(State state, String tmId, boolean search) throws Exception {
        GoodsBean g = goods(state, tmId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliSdkWebViewProxyActivity.class).putExtra("url", g.DetailUrl);
        if (search) {
            intent.putExtra("searchinfo", g).putExtra("search", true);
        } else {
            intent.putExtra("taobaoinfo", g);
        }
        AliSdkWebViewProxyActivity page = Robolectric.buildActivity(AliSdkWebViewProxyActivity.class, intent).setup().get();
        TextView buy = page.findViewById(R.id.tv_pay_web_detail);
        assertTrue(Host.idleUntil(() -> !"查看详情".equals(buy.getText().toString()), 10000));
        return page;
    }

    /** Taps buy, checks the dialog's question, confirms, and gives the page the app then opens. */
    private static Intent buyAndConfirm(AliSdkWebViewProxyActivity page, String question) throws Exception {
        return Host.tapAndConfirm(page.findViewById(R.id.tv_pay_web_detail), question);
    }

    @Test
    public void taobaoPageShowsTheGoodsCountsTheVisitAndOpensTheBoughtLink() throws Exception {
        State state = Host.server().state();
        State.User user = Host.signIn("13918087101");
        user.balanceCents = 5000;
        DaoHelper.getInstance().setGrade4Finished(0);
        DaoHelper.getInstance().setGrade5Finished(0);
        int asked = state.requests(DETAIL);

        AliSdkWebViewProxyActivity page = open(state, "560000000001", false);
        assertEquals("商品详情", ((TextView) page.findViewById(R.id.comres_toolbar_title)).getText().toString());
        assertEquals("https://detail.tmall.com/item.htm?id=560000000001",
                shadowOf((WebView) page.findViewById(R.id.web_ali)).getLastLoadedUrl());
        assertEquals("立即购买", ((TextView) page.findViewById(R.id.tv_pay_web_detail)).getText().toString());
        // the offer is asked for on create and again on resume; each visit counts once
        assertTrue(Host.idleUntil(() -> state.requests(DETAIL) == asked + 2, 5000));
        assertEquals(1, DaoHelper.getInstance().getGrade4Finished());
        assertEquals(1, DaoHelper.getInstance().getGrade5Finished());

        // buy: the discount leaves the balance once, then the bought link opens in the app
        Intent bought = buyAndConfirm(page, "确定用10元话币抵扣10元现金吗");
        assertEquals(AliSdkWebViewProxyActivity2.class.getName(), bought.getComponent().getClassName());
        assertEquals("https://detail.tmall.com/item.htm?id=560000000001", bought.getStringExtra("url"));
        assertEquals(4000, user.balanceCents);
        assertTrue(state.discountBuys(user.id).contains("560000000001"));
        AliSdkWebViewProxyActivity2 link = (AliSdkWebViewProxyActivity2) Host.launch(bought);
        assertEquals("https://detail.tmall.com/item.htm?id=560000000001",
                shadowOf((WebView) link.findViewById(R.id.web_ali)).getLastLoadedUrl());

        // from a search, bought before: no charge, no pay call, the link opens again
        int paid = state.requests(PAY);
        AliSdkWebViewProxyActivity again = open(state, "560000000001", true);
        Intent second = buyAndConfirm(again, "您已经购买过此商品,此次操作不扣话币");
        assertEquals(AliSdkWebViewProxyActivity2.class.getName(), second.getComponent().getClassName());
        assertEquals(paid, state.requests(PAY));
        assertEquals(4000, user.balanceCents);
        assertEquals(2, DaoHelper.getInstance().getGrade4Finished());

        // a Taobao sign-in of a user bound to Taobao already: the server keeps the new session
        user.taobao = new State.Social();
        user.taobao.openId = "local0001";
        Host.signIn("13918087101");
        again.login();
        String sid = AlibcLogin.getInstance().getSession().openSid;
        assertTrue(Host.idleUntil(() -> sid.equals(user.taobao.extra.get("openSid")), 10000));
    }

    @Test
    public void finishedOfferAndTooLowBalanceOpenNothing() throws Exception {
        State state = Host.server().state();
        State.User user = Host.signIn("13918087102");
        user.balanceCents = 500;

        AliSdkWebViewProxyActivity ended = open(state, "560000000008", false);
        TextView buy = ended.findViewById(R.id.tv_pay_web_detail);
        assertEquals(ShopApi.OFFER_ENDED, buy.getText().toString());
        assertFalse(buy.isEnabled());

        // a discount above the balance: refused, nothing taken, no link opened
        int paid = state.requests(PAY);
        AliSdkWebViewProxyActivity page = open(state, "560000000002", true);
        assertNull(buyAndConfirm(page, "确定用20元话币抵扣20元现金吗"));
        assertEquals(paid + 1, state.requests(PAY));
        assertEquals(500, user.balanceCents);
        assertFalse(state.discountBuys(user.id).contains("560000000002"));
    }
}
