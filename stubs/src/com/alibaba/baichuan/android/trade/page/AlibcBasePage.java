package com.alibaba.baichuan.android.trade.page;

/**
 * Stand-in for Alibaba Baichuan's AlibcBasePage, which no registry serves: a Taobao page to show;
 * AlibcTrade.show loads its address.
 */
public abstract class AlibcBasePage {

    /** The address AlibcTrade.show loads. */
    public abstract String getUrl();
}
