package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for Alibaba Baichuan's OpenType, which no registry serves: how a Taobao page opens;
 * H5, in the app's own WebView, is the one the app uses.
 */
public enum OpenType {
    H5
}
