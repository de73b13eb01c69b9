package com.ali.auth.third.login.callback;

/**
 * Stand-in for the Alibaba auth SDK's LogoutCallback (com.ali.auth.third), which no registry
 * serves: told how a Taobao logout (AlibcLogin.logout) ended.
 */
public interface LogoutCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
