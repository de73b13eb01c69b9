package com.rallanix.org.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.evlaza.library_comres.bean.LoginBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.google.gson.Gson;
import com.rallanix.org.Host;
import com.rallanix.org.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Beans;
import backend.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Binding a phone number, changing it, binding Taobao. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {

    private Intent next;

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

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the code button and waits until the server sent a code to the number and the reply is in. */
    private static String askCode(Activity a, int button, String mobile) throws Exception {
        State state = Host.server().state();
        int sent = state.smsLog().size();
        a.findViewById(button).performClick();
        assertTrue(Host.idleUntil(() -> state.smsLog().size() > sent, 15000));
        Host.idleUntil(() -> false, 300);
        return state.smsCode(mobile);
    }

    /** A user signed in on the app whose account has no phone number (as after a Taobao sign-up). */
    private static State.User signInWithoutPhone(String tmpMobile) throws Exception {
        State.User u = Host.signIn(tmpMobile);
        u.mobile = "";
        Gson gson = new Gson();
        DaoHelper.getInstance().setLoginBean(gson.fromJson(gson.toJson(Beans.loginBean(u)), LoginBean.class));
        return u;
    }

    @Test
    public void bindPhoneNumberWithCodeAndPassword() throws Exception {
        String mobile = "13918081101";
        State state = Host.server().state();
        State.User u = signInWithoutPhone("13918081100");
        assertEquals(State.NO_PHONE, DaoHelper.getInstance().getLoginBean().Mobile);

        Activity a = Robolectric.buildActivity(BindActivity.class).setup().get();
        type(a, R.id.bind_edt_account, mobile);
        String code = askCode(a, R.id.bind_btn_verfication, mobile);
        type(a, R.id.bind_edt_pwd, "bind101");
        type(a, R.id.bind_edt_verfication, "x" + code);
        a.findViewById(R.id.bind_tv_sure_bind).performClick();
        assertEquals("验证码不匹配", Host.toast());
        // the code was sent to another number than the one now typed
        type(a, R.id.bind_edt_account, "13918081199");
        type(a, R.id.bind_edt_verfication, code);
        a.findViewById(R.id.bind_tv_sure_bind).performClick();
        assertEquals("验证码不匹配", Host.toast());

        type(a, R.id.bind_edt_account, mobile);
        a.findViewById(R.id.bind_tv_sure_bind).performClick();
        assertTrue(Host.idleUntil(a::isFinishing, 15000));
        assertEquals(mobile, u.mobile);
        assertEquals("bind101", u.password);
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void changeBoundNumberInTwoSteps() throws Exception {
        String old = "13918081102", mobile = "13918081103";
        State.User u = Host.signIn(old);

        Activity first = Robolectric.buildActivity(BindChangeActivity.class).setup().get();
        assertEquals(old, text(first, R.id.bindchang_tv_account));
        type(first, R.id.bindchange_edt_verfication, askCode(first, R.id.bindchange_btn_verfication, old));
        first.findViewById(R.id.bindchange_tv_next).performClick();
        assertEquals(BindChangeActivity2.class.getName(), waitStarted().getComponent().getClassName());

        Activity second = Host.launch(next);
        type(second, R.id.bindchang2_tv_account, mobile);
        type(second, R.id.bindchange2_edt_verfication, askCode(second, R.id.bindchange2_btn_verfication, mobile));
        second.findViewById(R.id.bindchange2_tv_sure).performClick();
        assertEquals(MainActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals(mobile, u.mobile);
        assertEquals(mobile, DaoHelper.getInstance().getLoginBean().Mobile);
    }

    @Test
    public void bindTaobaoFromManageScreenThenShowsBoundAccount() throws Exception {
        State.User u = Host.signIn("13918081104");
        AlibcLogin.getInstance().logout(null, new LogoutCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        System.setProperty("alibc.userid", "tb18081104");
        System.setProperty("alibc.nick", "绑定18081");
        try {
            Activity a = Robolectric.buildActivity(BindManageActivity.class).setup().get();
            assertEquals("13918081104", text(a, R.id.bind_manage_tv_account));
            assertEquals("未绑定", text(a, R.id.bind_manage_taobao_tv));
            a.findViewById(R.id.bind_manage_taobao_root).performClick();
            assertTrue(Host.idleUntil(() -> "绑定18081".equals(text(a, R.id.bind_manage_taobao_tv)), 15000));
            assertNotNull(u.taobao);
            assertEquals("tb18081104", u.taobao.openId);

            a.findViewById(R.id.bind_manage_taobao_root).performClick();
            Activity finish = Host.launch(waitStarted());
            assertEquals(BindFinishActivity.class, finish.getClass());
            assertEquals("绑定18081", text(finish, R.id.iv_person_nick));
            assertEquals("淘宝授权", text(finish, R.id.comres_toolbar_title));
        } finally {
            System.clearProperty("alibc.userid");
            System.clearProperty("alibc.nick");
        }
    }
}
