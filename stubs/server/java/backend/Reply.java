package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server: one HTTP answer. API answers are JSON
 * objects shaped like the app's response beans: the status goes under "Code" (read by the beans'
 * getCode) and "errcode" (ApiHelper.getCodeKey), the message under "Mess" and "errmsg".
 */
public class Reply {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int status;
    private final String contentType;
    private final byte[] bytes;
    private final Map<String, Object> json;

    private Reply(int status, String contentType, byte[] bytes, Map<String, Object> json) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
        this.json = json;
    }

    /** An API answer (HTTP 200) with status code and message; add the bean fields with put. */
    public static Reply api(int code, String mess) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Code", code);
        json.put("Mess", mess);
        json.put("errcode", code);
        json.put("errmsg", mess);
        return new Reply(200, "application/json; charset=utf-8", null, json);
    }

    /** A protocol error: HTTP status with the same JSON shape. */
    public static Reply error(int httpStatus, String mess) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Code", -1);
        json.put("Mess", mess);
        json.put("errcode", -1);
        json.put("errmsg", mess);
        return new Reply(httpStatus, "application/json; charset=utf-8", null, json);
    }

    public static Reply notFound(String path) {
        return error(404, "not found: " + path);
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data, null);
    }

    public Reply put(String key, Object value) {
        json.put(key, value);
        return this;
    }

    public int status() {
        return status;
    }

    public String contentType() {
        return contentType;
    }

    /** The JSON fields of an API answer (null for a file). */
    public Map<String, Object> json() {
        return json;
    }

    public byte[] body() {
        if (json != null) return GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        return bytes;
    }
}
