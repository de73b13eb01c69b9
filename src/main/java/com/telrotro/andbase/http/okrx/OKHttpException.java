package com.telrotro.andbase.http.okrx;

/**
 * OkRxAdapter中请求返回非2xx状态时抛出,携带HTTP状态码与描述
 */
public class OKHttpException extends Exception {

    private final int code;
    private final String message;

    public OKHttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
