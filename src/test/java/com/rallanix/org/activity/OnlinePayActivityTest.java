package com.rallanix.org.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.bean.AttributionBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.fragment.OnlinePayFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.OrderApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Online top-up (OnlinePayActivity, and the online tab of PayCenterActivity2). */
@RunWith(RobolectricTestRunner.class)
public class OnlinePayActivityTest {

    private static State.User signIn(String mobile) throws Exception {
        State.User u = Host.signIn(mobile);
        AttributionBean a = new AttributionBean();
        a.setPhone(mobile);
        a.Province = "福建";
        a.City = "厦门";
        DaoHelper.getInstance().setAttributionBean(a);
        return u;
    }

    private static State.Payment lastPayment(State state, State.User u) {
        State.Payment last = null;
        for (State.Payment p : state.payments()) if (p.userId.equals(u.id)) last = p;
        return last;
    }

    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    @Test
    public void otherNumberGetsItsRegionThenAlipayUnpaidCancelsAndWechatIsHandedOn() throws Exception {
        State state = Host.server().state();
        State.User u = signIn("13918084701");
        OnlinePayActivity pay = Robolectric.buildActivity(OnlinePayActivity.class).setup().get();
        TextView number = pay.findViewById(R.id.tv_online_pay_phonenumber);
        TextView region = pay.findViewById(R.id.tv_online_pay_phonenumber_adr);
        assertEquals("13918084701", number.getText().toString());
        assertEquals("福建,厦门", region.getText().toString());
        RecyclerView amounts = pay.findViewById(R.id.rc_online_pay_list);
        assertTrue(Host.idleUntil(() -> amounts.getAdapter().getItemCount() == state.topUps().size() && row(amounts, 1) != null, 15000));
        assertEquals("100元", ((TextView) row(amounts, 1).findViewById(R.id.item_pay_price)).getText().toString());

        // top up another number
        String other = "13518084702";
        pay.findViewById(R.id.iv_online_pay_edit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt)).setText(other);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        State.Attribution where = state.attribution(other);
        assertTrue(Host.idleUntil(() -> (where.province + "," + where.city).equals(region.getText().toString()), 15000));
        assertEquals(other, number.getText().toString());

        row(amounts, 1).performClick();
        pay.findViewById(R.id.iv_online_pay_sure).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.rl_pay_root).getVisibility());
        pay.findViewById(R.id.iv_pay_sure).performClick();
        assertTrue(Host.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(Host.idleUntil(() -> lastPayment(state, u) != null && lastPayment(state, u).state == State.PAY_CANCELLED, 15000));
        State.Payment p = lastPayment(state, u);
        assertEquals(other, p.mobile);
        assertEquals(10000, p.moneyCents);
        assertEquals(9500, p.paidCents);
        assertEquals("alipay", p.channel);

        int asked = state.requests("POST " + OrderApi.WXPAY);
        pay.findViewById(R.id.pay_wx_root).performClick();
        pay.findViewById(R.id.iv_pay_sure).performClick();
        assertTrue(Host.idleUntil(() -> state.requests("POST " + OrderApi.WXPAY) == asked + 1 && lastPayment(state, u) != p, 15000));
        State.Payment wx = lastPayment(state, u);
        assertEquals("wxpay", wx.channel);
        assertEquals(9500, wx.paidCents);
        assertEquals(State.PAY_UNPAID, wx.state);
        assertTrue(Host.idleUntil(() -> wx.id.equals(DaoHelper.getInstance().getOrderNum()), 5000));
    }

    @Test
    public void onlineTabOfPayCenter2PaysWithAlipayAndCancelsWhenUnpaid() throws Exception {
        State state = Host.server().state();
        State.User u = signIn("13918084703");
        PayCenterActivity2 center = Robolectric.buildActivity(PayCenterActivity2.class).setup().get();
        assertTrue(Host.idleUntil(() -> center.getSupportFragmentManager().getFragments().size() == 2, 5000));
        OnlinePayFragment tab = null;
        for (Object f : center.getSupportFragmentManager().getFragments()) if (f instanceof OnlinePayFragment) tab = (OnlinePayFragment) f;
        View page = tab.getView();
        RecyclerView amounts = page.findViewById(R.id.rc_online_pay_list);
        assertTrue(Host.idleUntil(() -> amounts.getAdapter().getItemCount() == state.topUps().size() && row(amounts, 0) != null, 15000));

        row(amounts, 0).performClick();
        page.findViewById(R.id.iv_online_pay_sure).performClick();
        page.findViewById(R.id.iv_pay_sure).performClick();
        assertTrue(Host.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(Host.idleUntil(() -> lastPayment(state, u) != null && lastPayment(state, u).state == State.PAY_CANCELLED, 15000));
        State.Payment p = lastPayment(state, u);
        assertEquals("13918084703", p.mobile);
        assertEquals(5000, p.moneyCents);
        assertEquals(4800, p.paidCents);
    }
}
