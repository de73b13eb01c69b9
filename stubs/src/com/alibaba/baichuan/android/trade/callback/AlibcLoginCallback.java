package com.alibaba.baichuan.android.trade.callback;

/**
 * Stand-in for Alibaba Baichuan's AlibcLoginCallback, which no registry serves: told how a Taobao
 * sign-in (AlibcLogin.showLogin) ended.
 */
public interface AlibcLoginCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
