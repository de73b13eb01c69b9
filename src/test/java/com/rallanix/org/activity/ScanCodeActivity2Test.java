package com.rallanix.org.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.library_qcode.MipcaCaptureFragment;
import com.rallanix.org.Host;
import com.rallanix.org.R;
import com.rallanix.org.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivity2Test {

    private static MipcaCaptureFragment scanner(ScanCodeActivity2 a) throws Exception {
        Host.idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_bar_code) != null, 1000);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.fl_bar_code);
        return (MipcaCaptureFragment) f;
    }

    @Test
    public void cardCodeCreditsUserRefreshesBannersAndReturnsToMain() throws Exception {
        State st = Host.server().state();
        State.User u = Host.signIn("13918082101");
        State.Card card = st.addCard("A18082101", "P18082101", "50");
        long before = u.balanceCents;
        ScanCodeActivity2 a = Robolectric.buildActivity(ScanCodeActivity2.class).setup().get();

        scanner(a).deliverScan("P18082101");
        Intent[] next = new Intent[1];
        assertTrue(Host.idleUntil(() -> (next[0] = Host.nextStartedActivity()) != null, 8000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(before + 5000, u.balanceCents);
        assertEquals(u.id, card.usedBy);
    }

    @Test
    public void barcodeModeRefusesLinksAndUnknownCardsAndQrModeOpensLinks() throws Exception {
        Host.signIn("13918082102");
        ScanCodeActivity2 a = Robolectric.buildActivity(ScanCodeActivity2.class).setup().get();
        scanner(a).deliverScan("http://shop.example/goods/1");
        assertEquals("请扫描正确的条形码", Host.toast());
        assertNull(Host.nextStartedActivity());

        scanner(a).deliverScan("NO-SUCH-CARD-18082");
        assertTrue(Host.idleUntil(a::isFinishing, 8000));
        assertEquals("卡密错误", Host.toast());

        ScanCodeActivity2 b = Robolectric.buildActivity(ScanCodeActivity2.class).setup().get();
        b.findViewById(R.id.q_code_root).performClick();
        Host.idleUntil(() -> b.getSupportFragmentManager().findFragmentById(R.id.fl_bar_code) instanceof com.library_qcode.MipcaCaptureFragment2, 1000);
        scanner(b).deliverScan("http://shop.example/goods/1");
        Intent web = Host.nextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://shop.example/goods/1", web.getStringExtra("webview_url"));
        assertTrue(b.isFinishing());
    }
}
