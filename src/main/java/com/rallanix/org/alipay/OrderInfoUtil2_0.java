package com.rallanix.org.alipay;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝授权参数: 组装 authInfo 的参数表, 拼成请求串, 并按 RSA / RSA2 签名。
 * 私钥只应放在服务端, 这里按调用方给的私钥在客户端签名。
 */
public class OrderInfoUtil2_0 {

    /**
     * 构造授权参数列表
     *
     * @param rsa2 true 用 RSA2 (SHA256WithRSA), false 用 RSA (SHA1WithRSA)
     */
    public static Map<String, String> buildAuthInfoMap(String pid, String app_id, String target_id, boolean rsa2) {
        Map<String, String> keyValues = new HashMap<>();
        // 服务接口名称, 固定值
        keyValues.put("apiname", "com.alipay.account.auth");
        // 接口名称, 固定值
        keyValues.put("method", "alipay.open.auth.sdk.code.get");
        keyValues.put("app_id", app_id);
        // 商户类型标识, 固定值
        keyValues.put("app_name", "mc");
        // 业务类型, 固定值
        keyValues.put("biz_type", "openservice");
        keyValues.put("pid", pid);
        // 产品码, 固定值
        keyValues.put("product_id", "APP_FAST_LOGIN");
        // 授权范围, 固定值
        keyValues.put("scope", "kuaijie");
        // 商户唯一标识
        keyValues.put("target_id", target_id);
        // 授权类型, 固定值
        keyValues.put("auth_type", "AUTHACCOUNT");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        return keyValues;
    }

    /**
     * 拼成 "k1=v1&k2=v2", 值做 UTF-8 URL 编码, 键按字典序。
     */
    public static String buildOrderParam(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(urlEncode(map.get(key)));
        }
        return sb.toString();
    }

    /**
     * 对参数签名: 键按字典序拼成 "k1=v1&k2=v2" (值不编码) 后签名, 签名做 Base64 和 URL 编码,
     * 返回 "sign=..."。
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder authInfo = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            if (i > 0) {
                authInfo.append("&");
            }
            authInfo.append(key).append("=").append(map.get(key));
        }
        String oriSign = sign(authInfo.toString(), rsaKey, rsa2);
        return "sign=" + urlEncode(oriSign);
    }

    /**
     * Signs content with a Base64 PKCS#8 private key. Throws IllegalStateException when the key
     * cannot be read or signing fails.
     */
    private static String sign(String content, String privateKey, boolean rsa2) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to sign content", e);
        }
    }

    private static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
