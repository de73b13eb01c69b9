package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. This is
 * billing, and no payment is made here: payV2 always answers that the user cancelled
 * (resultStatus "6001"), never the success status "9000".
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The Alipay result: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
