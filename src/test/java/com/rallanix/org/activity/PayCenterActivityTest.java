package com.rallanix.org.activity;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.fragment.PayCardFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.OrderApi;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Redeem a card (PayCenterActivity, and the card tab of PayCenterActivity2). */
@RunWith(RobolectricTestRunner.class)
public class PayCenterActivityTest {

    /** Texts of the app's toasts shown so far (ToastUtils shows them in its own view). */
    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null) {
                out.add(((TextView) t.getView().findViewById(com.evlaza.library_comres.R.id.layout_toast_msg)).getText().toString());
            }
        }
        return out;
    }

    @Test
    public void cardPasswordCreditsTheUserAndUsesTheCardUp() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("17718084601");
        State.Card card = state.addCard("88084601", "808460160101", "50.00");
        long before = u.balanceCents;
        PayCenterActivity pay = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        EditText account = pay.findViewById(R.id.edt_pay_account);
        assertEquals("17718084601", account.getText().toString());

        ((EditText) pay.findViewById(R.id.edt_pay_pay_password)).setText(card.password);
        pay.findViewById(R.id.tv_pay_sure).performClick();
        assertTrue(Host.idleUntil(pay::isFinishing, 15000));
        assertEquals(before + 5000, u.balanceCents);
        assertEquals(u.id, card.usedBy);
        assertTrue(toasts().contains("充值成功，到账50.00元"));

        // the same card again: refused, nothing credited
        PayCenterActivity again = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.edt_pay_pay_password)).setText(card.password);
        again.findViewById(R.id.tv_pay_sure).performClick();
        assertTrue(Host.idleUntil(() -> toasts().contains("该卡已被使用"), 15000));
        assertEquals(before + 5000, u.balanceCents);
    }

    @Test
    public void badNumberOrNoPasswordSendsNothing() throws Exception {
        State state = Host.server().state();
        Host.signIn("13918084602");
        int asked = state.requests("POST " + OrderApi.CARD_PAY);
        PayCenterActivity pay = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        pay.findViewById(R.id.tv_pay_sure).performClick();
        assertEquals("请输入正确的手机号或卡密", toasts().get(toasts().size() - 1));
        ((EditText) pay.findViewById(R.id.edt_pay_account)).setText("1391808");
        ((EditText) pay.findViewById(R.id.edt_pay_pay_password)).setText("123456789012");
        int shown = ShadowToast.shownToastCount();
        pay.findViewById(R.id.tv_pay_sure).performClick();
        // "号码格式不正确" then the general message (ToastUtils shows both in one view)
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        assertEquals("请输入正确的手机号或卡密", toasts().get(toasts().size() - 1));
        Host.idleUntil(() -> false, 300);
        assertEquals(asked, state.requests("POST " + OrderApi.CARD_PAY));
    }

    @Test
    public void cardTabOfPayCenter2RedeemsAndChecksTheNumber() throws Exception {
        State state = Host.server().state();
        State.User u = Host.signIn("13918084603");
        State.Card card = state.addCard("88084603", "808460360303", "100.00");
        long before = u.balanceCents;
        PayCenterActivity2 pay = Robolectric.buildActivity(PayCenterActivity2.class).setup().get();
        assertTrue(Host.idleUntil(() -> !pay.getSupportFragmentManager().getFragments().isEmpty(), 5000));
        PayCardFragment tab = (PayCardFragment) pay.getSupportFragmentManager().getFragments().get(0);
        EditText account = tab.getView().findViewById(R.id.edt_pay_account);
        EditText password = tab.getView().findViewById(R.id.edt_pay_pay_password);
        assertEquals("13918084603", account.getText().toString());

        account.setText("0592");
        password.setText(card.password);
        int shown = ShadowToast.shownToastCount();
        tab.getView().findViewById(R.id.tv_pay_sure).performClick();
        assertEquals(shown + 2, ShadowToast.shownToastCount());
        assertEquals("请输入正确的手机号或卡密", toasts().get(toasts().size() - 1));
        assertEquals(before, u.balanceCents);

        account.setText("13918084603");
        tab.getView().findViewById(R.id.tv_pay_sure).performClick();
        assertTrue(Host.idleUntil(pay::isFinishing, 15000));
        assertEquals(before + 10000, u.balanceCents);
        assertEquals(u.id, card.usedBy);
    }
}
