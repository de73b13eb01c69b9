package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evlaza.library_comres.dao.DaoHelper;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4 of the account screens: sign up, password login, forgotten password, Taobao login. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private Intent next;

    @Before
    public void loggedOut() {
        DaoHelper.getInstance().setLoginBean(null);
        DaoHelper.getInstance().setIsFirstLogin(true);
        DaoHelper.getInstance().setIsRegister(false);
    }

    private Activity login(Class<? extends Activity> screen, Intent intent, String mobile) throws Exception {
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        ((EditText) a.findViewById(R.id.edt_login_account)).setText(mobile);
        a.findViewById(R.id.tv_continue).performClick();
        return a;
    }

    /** The next screen the app started (permission requests skipped). */
    private Intent waitStarted() throws Exception {
        assertTrue(Host.idleUntil(() -> (next = screen()) != null, 15000));
        return next;
    }

    private static Intent screen() {
        Intent i;
        while ((i = Host.nextStartedActivity()) != null && i.getComponent() == null) {
        }
        return i;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** VerificationActivity as the app opens it: waits for the code the server sent. */
    private Activity verify(Intent intent, String mobile) throws Exception {
        State state = Host.server().state();
        Activity v = Host.launch(intent);
        assertEquals(mobile, text(v, R.id.tv_verficaion_phone));
        assertTrue(Host.idleUntil(() -> state.smsCode(mobile) != null, 15000));
        Host.idleUntil(() -> false, 300);
        ((EditText) v.findViewById(R.id.edt_verfication_code)).setText(state.smsCode(mobile));
        v.findViewById(R.id.tv_continue).performClick();
        return v;
    }

    private void setPassword(Intent registerIntent, String password) throws Exception {
        Activity r = Host.launch(registerIntent);
        ((EditText) r.findViewById(R.id.edt_register_code)).setText(password);
        r.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromLogin", false));
        assertTrue(r.isFinishing());
    }

    @Test
    public void newNumberSignsUpThroughCodeAndPasswordThenOpensMain() throws Exception {
        String mobile = "13918081001";
        State state = Host.server().state();
        assertNull(state.userByMobile(mobile));

        login(LoginActivity.class, new Intent(), mobile);
        assertEquals(VerificationActivity.class.getName(), waitStarted().getComponent().getClassName());
        Activity v = verify(next, mobile);
        assertTrue(text(v, R.id.tv_verficaion_address).trim().length() > 0);
        Intent reg = waitStarted();
        assertEquals(RegisterActivity.class.getName(), reg.getComponent().getClassName());
        assertEquals(false, reg.getBooleanExtra("forgetpwd", true));

        setPassword(reg, "pw1001");
        assertEquals("pw1001", state.userByMobile(mobile).password);
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
        assertEquals(false, DaoHelper.getInstance().isFirstLogin());
    }

    @Test
    public void signUpRefusedForAnEmptyPasswordSignsUpOnTheNextTap() throws Exception {
        String mobile = "13918081005";
        State state = Host.server().state();
        login(LoginActivity.class, new Intent(), mobile);
        verify(waitStarted(), mobile);
        Activity r = Host.launch(waitStarted());
        r.findViewById(R.id.tv_login).performClick();
        assertTrue(Host.idleUntil(() -> "密码不能为空".equals(Host.toast()), 15000));

        ((EditText) r.findViewById(R.id.edt_register_code)).setText("pw1005");
        r.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals("pw1005", state.userByMobile(mobile).password);
    }

    @Test
    public void knownNumberLogsInWithPasswordAndWrongOneShowsServerMessage() throws Exception {
        String mobile = "13918081002";
        Host.server().state().addUser(mobile, "right2");
        DaoHelper.getInstance().setIsFirstLogin(false);

        login(LoginActivity.class, new Intent(), mobile);
        Intent reg = waitStarted();
        assertEquals(RegisterActivity.class.getName(), reg.getComponent().getClassName());

        Activity r = Host.launch(reg);
        assertEquals(mobile, text(r, R.id.tv_register_phone));
        ((EditText) r.findViewById(R.id.edt_register_code)).setText("wrong");
        r.findViewById(R.id.tv_login).performClick();
        assertTrue(Host.idleUntil(() -> "密码错误".equals(Host.toast()), 15000));
        assertNull(screen());

        ((EditText) r.findViewById(R.id.edt_register_code)).setText("right2");
        r.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void forgottenPasswordIsResetThroughCodeAndLogsIn() throws Exception {
        String mobile = "13918081003";
        State state = Host.server().state();
        state.addUser(mobile, "old3");

        Activity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        first.findViewById(R.id.tv_forget_pwd).performClick();
        assertEquals(LoginActivity2.class.getName(), waitStarted().getComponent().getClassName());

        Activity second = login(LoginActivity2.class, next, mobile);
        Intent ver = waitStarted();
        assertEquals(VerificationActivity.class.getName(), ver.getComponent().getClassName());
        assertTrue(ver.getBooleanExtra("forgetpwd", false));
        verify(ver, mobile);
        Intent reg = waitStarted();
        assertTrue(reg.getBooleanExtra("forgetpwd", false));

        setPassword(reg, "new3");
        assertEquals("new3", state.userByMobile(mobile).password);
        shadowOf(second).receiveResult(ver, Activity.RESULT_OK, null);
        assertTrue(second.isFinishing());
    }

    @Test
    public void taobaoSignInRegistersAndLogsIn() throws Exception {
        State state = Host.server().state();
        System.setProperty("alibc.userid", "tb18081");
        System.setProperty("alibc.nick", "淘宝18081");
        try {
            Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            a.findViewById(R.id.login_taobao_root).performClick();
            assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
            State.User u = state.userBySocial(1, "tb18081");
            assertNotNull(u);
            assertEquals("淘宝18081", u.nickname);
            assertEquals(u.id, DaoHelper.getInstance().getLoginBean().ID);
        } finally {
            System.clearProperty("alibc.userid");
            System.clearProperty("alibc.nick");
        }
    }

    @Test
    public void inputChecksOnNumberAndCode() throws Exception {
        login(LoginActivity.class, new Intent(), "1391808");
        assertEquals("号码格式不正确", Host.toast());
        login(LoginActivity2.class, new Intent(), "139180810041");
        assertEquals("号码格式不正确", Host.toast());

        String mobile = "13918081004";
        State state = Host.server().state();
        login(LoginActivity.class, new Intent(), mobile);
        Activity v = Host.launch(waitStarted());
        assertTrue(Host.idleUntil(() -> state.smsCode(mobile) != null, 15000));
        Host.idleUntil(() -> false, 300);
        v.findViewById(R.id.tv_continue).performClick();
        assertEquals("验证码不能为空", Host.toast());
        String wrong = state.smsCode(mobile).equals("000000") ? "111111" : "000000";
        ((EditText) v.findViewById(R.id.edt_verfication_code)).setText(wrong);
        v.findViewById(R.id.tv_continue).performClick();
        assertEquals("验证码不匹配", Host.toast());
        assertNull(screen());
    }
}
