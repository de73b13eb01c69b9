package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

/**
 * Stand-in for Alibaba Baichuan's AlibcTradeCallback, which no registry serves: told of a
 * purchase made in a shown Taobao page, or of a failure.
 */
public interface AlibcTradeCallback {

    void onTradeSuccess(TradeResult tradeResult);

    void onFailure(int code, String msg);
}
