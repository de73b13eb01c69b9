package com.alibaba.baichuan.android.trade;

/**
 * Stand-in for Alibaba Baichuan's AlibcTradeSDK, which no registry serves. The stand-in trade
 * holds nothing to release, so destory() (the SDK's spelling) does nothing.
 */
public class AlibcTradeSDK {

    public static void destory() {
    }
}
