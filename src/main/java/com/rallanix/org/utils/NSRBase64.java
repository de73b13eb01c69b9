package com.rallanix.org.utils;

import java.nio.charset.Charset;

/**
 * Base64 编码 (标准字母表, 带 '=' 补位, 不换行)。请求协议里的 Authorization 头和字段 A 都由它编码。
 */
public class NSRBase64 {

    private static final char[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Encodes the UTF-8 bytes of str. Callers still strip "\n" and trim, which leaves this output
     * unchanged.
     */
    public static String encodeToString(String str) {
        byte[] data = str.getBytes(Charset.forName("UTF-8"));
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        int i = 0;
        // 每3个字节编成4个字符
        for (; i + 2 < data.length; i += 3) {
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff);
            sb.append(ALPHABET[(n >> 18) & 0x3f]);
            sb.append(ALPHABET[(n >> 12) & 0x3f]);
            sb.append(ALPHABET[(n >> 6) & 0x3f]);
            sb.append(ALPHABET[n & 0x3f]);
        }
        // 剩余1或2个字节, 用 '=' 补齐
        int rest = data.length - i;
        if (rest == 1) {
            int n = (data[i] & 0xff) << 16;
            sb.append(ALPHABET[(n >> 18) & 0x3f]);
            sb.append(ALPHABET[(n >> 12) & 0x3f]);
            sb.append("==");
        } else if (rest == 2) {
            int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8);
            sb.append(ALPHABET[(n >> 18) & 0x3f]);
            sb.append(ALPHABET[(n >> 12) & 0x3f]);
            sb.append(ALPHABET[(n >> 6) & 0x3f]);
            sb.append('=');
        }
        return sb.toString();
    }
}
