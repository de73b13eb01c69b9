package com.rallanix.org.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evlaza.library_comres.bean.CartBean;
import com.evlaza.library_comres.bean.PhoneBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.utils.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Phones from their detail pages into the cart; the cart's checks, quantities, total and swipe-delete. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /** The PhoneBean the shop lists hand to the detail page for this server phone. */
    private static PhoneBean phoneBean(State.Phone p) {
        PhoneBean b = new PhoneBean();
        b.prodSpareId = p.id;
        b.projectName = p.name;
        b.prodSrc = "";
        b.colourName = p.colour;
        b.memoryName = p.memory;
        b.sellingPrice = State.cents(p.price) / 100.0;
        b.quotePrice = State.cents(p.quote) / 100.0;
        return b;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void detailAddsPhoneWithQuantityThenCartChecksCountsTotalsAndSwipeDeletes() throws Exception {
        Host.signIn("13918084201");
        State state = Host.server().state();
        DaoHelper.getInstance().saveCartBeansToSp(new ArrayList<CartBean>());
        State.Phone phone = state.phone("P2002");

        PhoneDetailActivity detail = Robolectric.buildActivity(PhoneDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneDetailActivity.class).putExtra("phonebean", phoneBean(phone)))
                .setup().get();
        assertEquals(phone.name, ((TextView) detail.findViewById(R.id.item_goods_detail_title)).getText().toString());
        detail.findViewById(R.id.item_goods_detail_add_cart).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_order_root).getVisibility());
        detail.findViewById(R.id.item_iv_cart_add).performClick();
        detail.findViewById(R.id.tv_pay_order_sure).performClick();
        assertEquals("该物品已添加至购物车", Host.toast());
        List<CartBean> cart = DaoHelper.getInstance().getCartBeansFromSp();
        assertEquals(1, cart.size());
        assertEquals(phone.id, cart.get(0).getId());
        assertEquals(2, cart.get(0).getNum());
        PhoneDetailActivity second = Robolectric.buildActivity(PhoneDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneDetailActivity.class).putExtra("phonebean", phoneBean(state.phone("P2003"))))
                .setup().get();
        second.findViewById(R.id.item_goods_detail_add_cart).performClick();
        second.findViewById(R.id.tv_pay_order_sure).performClick();

        // both rows open ticked, with their total and count, and 结算 orders both at once
        CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView rows = cartScreen.findViewById(R.id.rc_cart_mall);
        assertTrue(Host.idleUntil(() -> rows.getChildCount() == 2, 5000));
        View row = rows.getChildAt(0);
        assertEquals(phone.name, text(row, R.id.item_tv_cart_title));
        assertEquals("2", text(row, R.id.item_tv_cart_num));
        TextView total = cartScreen.findViewById(R.id.tv_cart_total);
        TextView sure = cartScreen.findViewById(R.id.tv_cart_sure);
        assertEquals("￥8075.0 结算(2) 2", total.getText() + " " + sure.getText() + " " + DaoHelper.getInstance().getCartBeansSelctFromSp().size());

        // select all ticks every row, then clears them all and empties the selection
        cartScreen.findViewById(R.id.cart_selt_root).performClick();
        cartScreen.findViewById(R.id.cart_selt_root).performClick();
        assertEquals("￥0.0", total.getText().toString());
        assertEquals("结算", sure.getText().toString());
        assertEquals(0, DaoHelper.getInstance().getCartBeansSelctFromSp().size());
        // ticking the first row → 2 × 2988.0
        rows.getChildAt(0).findViewById(R.id.item_root).performClick();
        assertEquals("￥5976.0", total.getText().toString());
        assertEquals("结算(1)", sure.getText().toString());
        rows.getChildAt(0).findViewById(R.id.item_iv_cart_add).performClick();
        assertEquals("￥8964.0", total.getText().toString());
        assertEquals(3, DaoHelper.getInstance().getCartBeansSelctFromSp().get(0).getNum());

        // a left swipe on the checked row shows its delete button, which removes it from the stored
        // cart and from what 结算 orders
        Host.idleUntil(() -> rows.getChildAt(0).getWidth() > 0, 2000);
        SwipeItemLayout swipe = (SwipeItemLayout) rows.getChildAt(0);
        View delete = swipe.findViewById(R.id.item_cart_delete);
        assertEquals(0, swipe.getScrollX());
        float y = swipe.getTop() + swipe.getHeight() / 2f;
        float x = rows.getWidth() - 20;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(rows, MotionEvent.ACTION_MOVE, x - i * delete.getWidth() / 8f, y);
        assertEquals(delete.getWidth(), swipe.getScrollX());
        touch(rows, MotionEvent.ACTION_UP, x - 10 * delete.getWidth() / 8f, y);
        delete.performClick();
        assertTrue(Host.idleUntil(() -> rows.getChildCount() == 1, 5000));
        assertEquals(1, DaoHelper.getInstance().getCartBeansFromSp().size());
        assertEquals(0, DaoHelper.getInstance().getCartBeansSelctFromSp().size());
    }

    @Test
    public void deletingTheOnlyUncheckedRowLetsSelectAllClearTheRest() throws Exception {
        List<CartBean> stored = new ArrayList<>();
        stored.add(new CartBean("P1", "甲", "", "", "", "10", "", 1, true));
        stored.add(new CartBean("P2", "乙", "", "", "", "20", "", 1, true));
        DaoHelper.getInstance().saveCartBeansToSp(stored);
        CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView rows = cartScreen.findViewById(R.id.rc_cart_mall);
        assertTrue(Host.idleUntil(() -> rows.getChildCount() == 2, 5000));
        rows.getChildAt(0).findViewById(R.id.item_root).performClick();
        rows.getChildAt(0).findViewById(R.id.item_cart_delete).performClick();
        cartScreen.findViewById(R.id.cart_selt_root).performClick();
        assertEquals("结算", ((TextView) cartScreen.findViewById(R.id.tv_cart_sure)).getText().toString());
    }
}
