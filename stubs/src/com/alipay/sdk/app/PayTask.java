package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. This is
 * billing, and no payment is made here: payV2 answers that the user cancelled (resultStatus
 * "6001"), never the success status "9000".
 *
 * setAnswerPaidForTest is for tests only: a test may call it to see how the app goes on after a
 * paid answer. No code of the app (src/main) may call it.
 */
public class PayTask {
    private static volatile boolean answerPaidForTest;

    public PayTask(Activity activity) {
    }

    /** Tests only (see above): true makes payV2 answer paid ("9000"), false unpaid again. */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaidForTest = paid;
    }

    /** The Alipay result: resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
