package com.alibaba.baichuan.android.trade.adapter.login;

import android.app.Activity;

import com.ali.auth.third.login.callback.LogoutCallback;
import com.alibaba.baichuan.android.trade.callback.AlibcLoginCallback;

/**
 * Stand-in for Alibaba Baichuan's AlibcLogin, which no registry serves: the Taobao sign-in. There
 * is no Taobao account here: showLogin signs in at once with a session made from settings on this
 * machine, so that the app's own code after a sign-in runs. The settings are the system
 * properties "alibc.nick" (default "local_user"), "alibc.userid" (default "local0001") and
 * "alibc.avatar" (default ""); they hold no key. logout ends the session.
 */
public class AlibcLogin {

    /** The signed-in user as the app reads it; all null while nobody is signed in. */
    public static class Session {
        public String nick;
        public String avatarUrl;
        public String openId;
        public String openSid;
        public String topAccessToken;
        public String topAuthCode;
    }

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session = new Session();
    private boolean login;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(Activity activity, AlibcLoginCallback callback) {
        String userId = System.getProperty("alibc.userid", "local0001");
        Session s = new Session();
        s.nick = System.getProperty("alibc.nick", "local_user");
        s.avatarUrl = System.getProperty("alibc.avatar", "");
        s.openId = userId;
        // Taobao issues these; with no Taobao server they are plain local values.
        s.openSid = "local-sid-" + userId;
        s.topAccessToken = "local-token-" + userId;
        s.topAuthCode = "local-code-" + userId;
        session = s;
        login = true;
        callback.onSuccess();
    }

    public void logout(Activity activity, LogoutCallback callback) {
        session = new Session();
        login = false;
        callback.onSuccess();
    }

    public boolean isLogin() {
        return login;
    }

    public Session getSession() {
        return session;
    }
}
