package com.telrotro.andbase.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 文本工具
 */
public class AndTextUtil {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private AndTextUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 字符串(UTF-8)的MD5值,32位大写十六进制
     */
    public static String getMD5ofStr(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            char[] chars = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
                chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0F];
            }
            return new String(chars);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5与UTF-8在所有平台上都存在
            throw new IllegalStateException(e);
        }
    }

    /**
     * str是否整体匹配正则patternRegex
     */
    public static boolean patternRegexString(String patternRegex, String str) {
        return Pattern.compile(patternRegex).matcher(str).matches();
    }
}
