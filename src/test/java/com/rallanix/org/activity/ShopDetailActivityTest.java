package com.rallanix.org.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evlaza.library_comres.bean.GoodsBean;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    private static GoodsBean goods(State state, String tmId) {
        return new Gson().fromJson(state.shopItem("goods", "TmID", tmId), GoodsBean.class);
    }

    /** Opens the detail as the goods lists do ("taobaoinfo") and waits for the offer's state. */
    private static ShopDetailActivity open(State state, String tmId) throws Exception {
        ShopDetailActivity screen = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("taobaoinfo", goods(state, tmId))).setup().get();
        TextView sure = screen.findViewById(R.id.item_goods_detail_sure);
        assertTrue(Host.idleUntil(() -> sure.getText().length() > 0, 10000));
        return screen;
    }

    /** Taps buy, checks the dialog's question, confirms, and gives the page the app then opens. */
    private static Intent buyAndConfirm(ShopDetailActivity screen, String question) throws Exception {
        return Host.tapAndConfirm(screen.findViewById(R.id.item_goods_detail_sure), question);
    }

    @Test
    public void discountBuyTakesTheBalanceOnceThenOpensTheGoodsPage() throws Exception {
        State state = Host.server().state();
        State.User user = Host.signIn("13918083301");
        user.balanceCents = 5000;
        ShopDetailActivity screen = open(state, "560000000003");
        assertEquals("立即购买", ((TextView) screen.findViewById(R.id.item_goods_detail_sure)).getText().toString());

        Intent page = buyAndConfirm(screen, "确定用30元话币抵扣30元现金吗");
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://detail.tmall.com/item.htm?id=560000000003", page.getDataString());
        assertEquals(2000, user.balanceCents);
        assertTrue(state.discountBuys(user.id).contains("560000000003"));

        // bought before: no charge; with the Taobao app on the phone the page opens there
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(taobao);
        ShopDetailActivity again = open(state, "560000000003");
        Intent inApp = buyAndConfirm(again, "您已经购买过此商品,此次操作不扣话币");
        assertEquals("android.intent.action.VIEW", inApp.getAction());
        assertEquals("com.taobao.browser.BrowserActivity", inApp.getComponent().getClassName());
        assertEquals("taobao://detail.tmall.com/item.htm?id=560000000003", inApp.getDataString());
        assertEquals(2000, user.balanceCents);

        // an item of the Taobao tab's flash sale: its detail shows the running offer, its discount is paid
        user.balanceCents = 5000;
        TaobaoMsActivity ms = Robolectric.buildActivity(TaobaoMsActivity.class).setup().get();
        RecyclerView msList = ms.findViewById(R.id.tb_rc_ms);
        Host.idleUntil(() -> msList.findViewHolderForAdapterPosition(1) != null, 10000);
        msList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShopDetailActivity flash = (ShopDetailActivity) Host.launch(Host.nextStartedActivity());
        Host.idleUntil(() -> ((TextView) flash.findViewById(R.id.item_goods_detail_sure)).getText().length() > 0, 10000);
        assertEquals("taobao://detail.tmall.com/item.htm?id=570000000001", buyAndConfirm(flash, "确定用50元话币抵扣50元现金吗").getDataString());
    }

    @Test
    public void finishedOfferAndTooLowBalance() throws Exception {
        State state = Host.server().state();
        State.User user = Host.signIn("13918083302");
        user.balanceCents = 500;

        // a finished offer (EndDays past) cannot be bought
        ShopDetailActivity ended = open(state, "560000000008");
        TextView sure = ended.findViewById(R.id.item_goods_detail_sure);
        assertEquals(ShopApi.OFFER_ENDED, sure.getText().toString());
        assertFalse(sure.isEnabled());

        // a discount above the balance: the server refuses, nothing taken, no page opened
        int asked = state.requests("POST " + ShopApi.DISCOUNT_PAY);
        ShopDetailActivity screen = open(state, "560000000002");
        assertEquals(null, buyAndConfirm(screen, "确定用20元话币抵扣20元现金吗"));
        assertEquals("余额不足,请先充值", Host.toast());
        assertEquals(asked + 1, state.requests("POST " + ShopApi.DISCOUNT_PAY));
        assertEquals(500, user.balanceCents);
        assertFalse(state.discountBuys(user.id).contains("560000000002"));
    }
}
