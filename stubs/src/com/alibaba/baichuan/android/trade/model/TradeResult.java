package com.alibaba.baichuan.android.trade.model;

/**
 * Stand-in for Alibaba Baichuan's TradeResult, which no registry serves: what a purchase in a
 * Taobao page reports. The stand-in trade (AlibcTrade) only shows the page and takes no
 * purchase, so none is ever made; the app reads no field of it.
 */
public class TradeResult {
}
