package com.rallanix.org.activity;

import android.widget.TextView;

import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.OrderApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Confirm an order with the default address, pre-order on the server, pay, unpaid → cancelled. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /** Two phones selected in the cart (as CartActivity leaves them), and the default address as AddressActivity stores it. */
    private static void cartAndAddress(State state, State.User u) throws Exception {
        if (state.addressesOf(u.id).isEmpty()) state.addAddress(u.id, "张三", u.mobile, "福建省-厦门市-湖里区 软件园1号");
        DaoHelper.getInstance().saveCartBeansSelctToSp(Arrays.asList(
                new CartBean("P3002", "小米 6", "", "", "", "2299.0", "", 2, true),
                new CartBean("P3003", "红米 Note 5A", "", "", "", "699.0", "", 1, true)));
        Robolectric.buildActivity(AddressActivity.class).setup();
        assertTrue(Host.idleUntil(() -> DaoHelper.getInstance().getDefaultAddressBean() != null, 15000));
    }

    @Test
    public void alipayPreOrdersOnServerAndUnpaidCancelsIt() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084301");
        cartAndAddress(state, u);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertEquals("￥5297.0", ((TextView) order.findViewById(R.id.tv_order_total)).getText().toString());
        assertEquals("张三", ((TextView) order.findViewById(R.id.tv_order_address_name)).getText().toString());
        int before = state.shopOrdersOf(u.id).size();

        order.findViewById(R.id.tv_order_sure).performClick();
        order.findViewById(R.id.iv_pay_sure).performClick();
        assertTrue(Host.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(Host.idleUntil(() -> state.shopOrdersOf(u.id).get(0).state == State.ORDER_CANCELLED, 15000));
        List<State.ShopOrder> orders = state.shopOrdersOf(u.id);
        assertEquals(before + 1, orders.size());
        State.ShopOrder o = orders.get(0);
        assertEquals(529700, o.totalCents);
        assertEquals("alipay", o.payChannel);
        assertEquals("购物车下单", o.subject);
        assertEquals(state.defaultAddress(u.id).id, o.addressId);
        assertEquals(o.id, DaoHelper.getInstance().getOrderNum());
    }

    @Test
    public void wechatPreOrdersAndHandsTheRequestToTheSdk() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084302");
        cartAndAddress(state, u);
        int asked = state.requests("POST " + OrderApi.WXPAY);
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        order.findViewById(R.id.tv_order_sure).performClick();
        order.findViewById(R.id.pay_wx_root).performClick();
        order.findViewById(R.id.iv_pay_sure).performClick();
        assertTrue(Host.idleUntil(() -> state.requests("POST " + OrderApi.WXPAY) == asked + 1, 15000));
        Host.idleUntil(() -> false, 500);
        State.ShopOrder o = state.shopOrdersOf(u.id).get(0);
        assertEquals("wxpay", o.payChannel);
        // no WeChat app here to pay it: the order stays unpaid until WeChat answers (WXPayEntryActivity)
        assertEquals(State.ORDER_UNPAID, o.state);
        assertEquals(o.id, DaoHelper.getInstance().getOrderNum());
    }

    @Test
    public void withoutAddressAsksForOneAndOrdersNothing() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084303");
        DaoHelper.getInstance().saveCartBeansSelctToSp(Arrays.asList(new CartBean("P3003", "红米 Note 5A", "", "", "", "699.0", "", 1, true)));
        assertNull(DaoHelper.getInstance().getDefaultAddressBean());
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, order.findViewById(R.id.no_address_root).getVisibility());
        order.findViewById(R.id.tv_order_sure).performClick();
        order.findViewById(R.id.iv_pay_sure).performClick();
        assertEquals("请先添加收货地址", Host.toast());
        Host.idleUntil(() -> false, 300);
        assertEquals(0, state.shopOrdersOf(u.id).size());
    }
}
