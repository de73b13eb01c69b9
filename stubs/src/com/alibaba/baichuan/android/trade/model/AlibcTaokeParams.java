package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for Alibaba Baichuan's AlibcTaokeParams, which no registry serves: the affiliate
 * (Taoke) ids a purchase would be credited to. The app passes placeholders, and no purchase is
 * made through the stand-in, so they are not read.
 */
public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }
}
