package com.rallanix.org.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果。map 里 resultStatus 为 "9000" 且 result 中 result_code 为 "200" 代表授权成功,
 * result 是 "k1=v1&k2=v2" 形式, 从中取出 result_code 和 auth_code。
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;
    private String authCode;

    /**
     * With removeBrackets true, a pair of double quotes around a value in result is dropped, so
     * result_code="200" reads as 200.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code")) {
                authCode = getValue("auth_code=", value, removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = getValue("result_code=", value, removeBrackets);
            }
        }
    }

    private String getValue(String header, String data, boolean removeBrackets) {
        String value = data.substring(header.length());
        if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return 200 成功, 其他为失败
     */
    public String getResultCode() {
        return resultCode;
    }

    /**
     * @return 授权成功后的 auth_code
     */
    public String getAuthCode() {
        return authCode;
    }
}
