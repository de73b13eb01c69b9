package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app), which no registry serves. There is
 * no Alipay account here, so authV2 answers that the user cancelled (resultStatus "6001", no
 * auth code).
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** The Alipay result: resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
