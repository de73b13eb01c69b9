package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for Alibaba Baichuan's AlibcShowParams, which no registry serves: how a Taobao page is
 * shown (open type, and a flag the app passes as false). AlibcTrade.show only knows H5, so it
 * reads neither.
 */
public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean flag) {
    }
}
