package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server: one HTTP request as the endpoints see it.
 * For the app's form calls it checks the protocol (Authorization header, field "A") and gives the
 * request map the app sent.
 */
public class Request {

    /** Copy of Contants.URLKey, the literal suffix of field "A" (compared as an opaque string). */
    public static final String URL_KEY = "SHVhTGFvQXBp";

    private final String method;
    private final String path;
    private final String query;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final byte[] body;
    private Map<String, String> form;
    private JsonObject payload;

    Request(String method, String path, String query, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.query = query;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            this.headers.put(e.getKey().toLowerCase(), e.getValue());
        }
        this.body = body;
    }

    static Request read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/")) path = path.substring(1);
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, java.util.List<String>> e : exchange.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) headers.put(e.getKey(), e.getValue().get(0));
        }
        byte[] body = readAll(exchange.getRequestBody());
        return new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), headers, body);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public String method() {
        return method;
    }

    /** Path without the leading "/", e.g. "SGxTeXNBcGk/ODSIOSA/". */
    public String path() {
        return path;
    }

    public String query() {
        return query;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public byte[] body() {
        return body;
    }

    /** Fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        if (form == null) {
            form = new LinkedHashMap<>();
            String text = new String(body, StandardCharsets.UTF_8);
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(decode(key), decode(value));
            }
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks the Authorization header: present, and Base64 of a 32-hex-digit MD5. Returns the
     * problem, or null when it is fine.
     */
    public String authorizationProblem() {
        String auth = header("Authorization");
        if (auth == null || auth.trim().isEmpty()) return "缺少Authorization";
        try {
            String md5 = new String(base64(auth), StandardCharsets.UTF_8).trim();
            if (!md5.matches("[0-9a-fA-F]{32}")) return "Authorization错误";
        } catch (IllegalArgumentException e) {
            return "Authorization错误";
        }
        return null;
    }

    /**
     * The request map the app sent in field "A": Base64(UTF-8 JSON) followed by URL_KEY.
     * Throws IllegalArgumentException when the field is missing or malformed.
     */
    public JsonObject payload() {
        if (payload == null) {
            String a = form().get("A");
            if (a == null) throw new IllegalArgumentException("缺少参数A");
            a = a.trim();
            if (!a.endsWith(URL_KEY)) throw new IllegalArgumentException("参数A错误");
            String b64 = a.substring(0, a.length() - URL_KEY.length());
            String json = new String(base64(b64), StandardCharsets.UTF_8);
            JsonElement parsed = new JsonParser().parse(json);
            if (!parsed.isJsonObject()) throw new IllegalArgumentException("参数A错误");
            payload = parsed.getAsJsonObject();
        }
        return payload;
    }

    /** Base64 with or without line breaks, standard or URL-safe alphabet. */
    static byte[] base64(String text) {
        return Base64.getMimeDecoder().decode(text.trim().replace('-', '+').replace('_', '/'));
    }

    /** A payload value as text ("" when absent or null). Numbers come back as their text, e.g. "1". */
    public String str(String key) {
        JsonElement e = payload().get(key);
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    /** A payload value as int (def when absent or not a number). */
    public int num(String key, int def) {
        String s = str(key).trim();
        if (s.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean has(String key) {
        return !str(key).isEmpty();
    }
}
