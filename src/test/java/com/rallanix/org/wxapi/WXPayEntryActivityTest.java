package com.rallanix.org.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat's callbacks, started as the WeChat app starts them. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** WeChat hands a response to the app through the SDK's message channel; returns the screen it opened. */
    private static Activity wechatAnswers(String className, int errCode, String prepayId) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // WeChat marks what it sends with the open-API token
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = className;
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = Host.nextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        return Host.launch(intent);
    }

    private static State.ShopOrder unpaidOrder(State state, State.User u) {
        State.OrderLine l = new State.OrderLine();
        l.phone = state.phone("P3002");
        l.num = 1;
        State.ShopOrder o = state.addShopOrder(u.id, u.mobile, Collections.singletonList(l));
        o.payChannel = "wxpay";
        // OrderActivity stored it before handing the request to WeChat
        DaoHelper.getInstance().setOrderNum(o.id);
        return o;
    }

    @Test
    public void paidAnswerSaysSoAndCancelsNothing() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084801");
        State.ShopOrder o = unpaidOrder(state, u);
        Activity entry = wechatAnswers(WXPayEntryActivity.class.getName(), 0, o.id);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        Host.idleUntil(() -> false, 500);
        assertEquals(State.ORDER_UNPAID, o.state);
    }

    @Test
    public void failedOrCancelledAnswerCancelsTheOrderOnTheServer() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084802");
        State.ShopOrder o = unpaidOrder(state, u);
        Activity entry = wechatAnswers(WXPayEntryActivity.class.getName(), PayResp.ErrCode.ERR_USER_CANCEL, o.id);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertTrue(Host.idleUntil(() -> o.state == State.ORDER_CANCELLED, 15000));
    }

    @Test
    public void signInOrShareAnswerClosesOnUmengsScreen() throws Exception {
        Activity entry = wechatAnswers(WXEntryActivity.class.getName(), 0, "");
        assertTrue(entry.isFinishing());
    }
}
