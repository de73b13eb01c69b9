package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server: call-back dialling and the user's call
 * totals, the server's messages (articles), and the profile uploads (avatar, name, sex, e-mail,
 * address) sent as multipart forms. The number check, dial book and banners are in AccountApi.
 */
public final class CallApi {

    public static final String DIAL = "SGxTeXNBcGk/YSDlsdf/";
    public static final String CDR = "SGxTeXNBcGk/SODIFNasd/";
    public static final String MESSAGE = "SGxTeXNBcGk/OHSDIOSABABSSD/";
    /** doUpdateInfo and doUpdateInfoNoAvatar (multipart, no Authorization). */
    public static final String UPDATE_INFO = "Vm9pcEFwaQ/IUODSfb/";
    /** doUpdateAvatar (multipart, no Authorization). */
    public static final String UPDATE_AVATAR = "SGxTeXNBcGk/IUODSfb/";

    public static final int ERR = -1;

    private CallApi() {
    }

    public static void register(BackendServer server) {
        State st = server.state();
        server.routeForm(DIAL, req -> dial(st, req));
        server.routeForm(CDR, req -> cdr(st, req));
        server.routeForm(MESSAGE, req -> message(st, req));
        server.route(UPDATE_INFO, req -> updateInfo(st, req));
        server.route(UPDATE_AVATAR, req -> updateAvatar(st, req));
    }

    /**
     * ID (user), Caller (the user's number), Calle164 (the number dialled) → the call recorded in
     * State: {Code:0, Mess, Attribution: city and operator of the number dialled}.
     */
    static Reply dial(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            String caller = req.str("Caller").trim();
            if (caller.isEmpty()) caller = u.mobile;
            if (caller.isEmpty()) return Reply.api(ERR, "请先绑定手机号");
            String callee = req.str("Calle164").replaceAll("[\\s-]", "");
            if (!callee.matches("\\+?\\d{3,20}")) return Reply.api(ERR, "号码格式不正确");
            st.addCallRecord(u.id, caller, callee);
            return Reply.api(0, "呼叫成功，请注意接听来电")
                    .put("Attribution", Beans.attribution(st.attribution(callee), callee));
        }
    }

    /** ID (user) → {Code:0, Mess, Count, Secound (total seconds), Money (yuan)} of the user's calls. */
    static Reply cdr(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            List<State.CallRecord> calls = st.callRecordsOf(u.id);
            long seconds = 0;
            long cents = 0;
            for (State.CallRecord r : calls) {
                seconds += r.seconds;
                cents += st.callCents(r);
            }
            return Reply.api(0, "获取成功").put("Count", String.valueOf(calls.size()))
                    .put("Secound", String.valueOf(seconds)).put("Money", State.yuan(cents));
        }
    }

    /** ParentId → {Code:0, Mess, Info: [MessageBean] newest first}; Url is the article's page. */
    static Reply message(State st, Request req) {
        synchronized (st) {
            if (st.agent(req.str("ParentId")) == null) return Reply.api(ERR, "代理商不存在");
            List<State.Article> articles = st.articles();
            articles.sort((a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Article a : articles) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ID", a.ID);
                m.put("Title", a.Title);
                m.put("Pic", OrderApi.url(req, a.Pic));
                m.put("Url", OrderApi.url(req, a.page()));
                m.put("CreateTime", Beans.date(a.time));
                list.add(m);
            }
            return Reply.api(0, "获取成功").put("Info", list);
        }
    }

    /**
     * Multipart userid, mobile, address, username, gender, email and, when a new avatar is sent,
     * file → the profile stored (and the picture kept and served): {Code:0, Mess, Pic: its path}.
     */
    static Reply updateInfo(State st, Request req) {
        if (!"POST".equals(req.method())) return Reply.error(405, "只支持POST");
        Map<String, Part> parts = parts(req);
        if (parts == null) return Reply.error(400, "参数错误");
        synchronized (st) {
            State.User u = st.user(text(parts, "userid"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            u.address = text(parts, "address");
            u.nickname = text(parts, "username");
            u.gender = text(parts, "gender");
            u.email = text(parts, "email");
            Part file = parts.get("file");
            if (file != null) u.pic = saveAvatar(st, u, file);
            return Reply.api(0, "修改成功").put("Pic", u.pic);
        }
    }

    /** Multipart userid, mobile, file → the picture kept and served: {Code:0, Mess, Pic: its path}. */
    static Reply updateAvatar(State st, Request req) {
        if (!"POST".equals(req.method())) return Reply.error(405, "只支持POST");
        Map<String, Part> parts = parts(req);
        if (parts == null) return Reply.error(400, "参数错误");
        synchronized (st) {
            State.User u = st.user(text(parts, "userid"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            Part file = parts.get("file");
            if (file == null || file.data.length == 0) return Reply.api(ERR, "请选择头像");
            u.pic = saveAvatar(st, u, file);
            return Reply.api(0, "上传成功").put("Pic", u.pic);
        }
    }

    private static String saveAvatar(State st, State.User u, Part file) {
        String ext = ".jpg";
        String name = file.fileName == null ? "" : file.fileName.toLowerCase(Locale.ROOT);
        for (String e : new String[]{".png", ".jpg", ".jpeg", ".gif"}) {
            if (name.endsWith(e)) ext = e;
        }
        String path = State.AVATAR_DIR + u.id + "_" + st.newId().substring(0, 8) + ext;
        st.putFile(path, file.data);
        return path;
    }

    // ---------------------------------------------------------------- multipart

    /** One part of a multipart/form-data body. */
    static class Part {
        String fileName;
        byte[] data;
    }

    private static String text(Map<String, Part> parts, String name) {
        Part p = parts.get(name);
        return p == null ? "" : new String(p.data, StandardCharsets.UTF_8);
    }

    /** The parts by name, or null when the body is not multipart/form-data. */
    static Map<String, Part> parts(Request req) {
        String type = req.header("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) return null;
        String boundary = null;
        for (String param : type.split(";")) {
            param = param.trim();
            if (param.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = param.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) return null;
        // ISO-8859-1 keeps one char per byte, so indexes are byte offsets
        String body = new String(req.body(), StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        Map<String, Part> parts = new LinkedHashMap<>();
        int pos = body.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (body.startsWith("--", start)) break;
            int headEnd = body.indexOf("\r\n\r\n", start);
            int next = body.indexOf("\r\n" + delim, start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            String head = body.substring(start, headEnd);
            String name = headerParam(head, "name");
            if (name != null) {
                Part p = new Part();
                p.fileName = headerParam(head, "filename");
                p.data = body.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name, p);
            }
            pos = next + 2;
        }
        return parts;
    }

    /** A quoted parameter of the Content-Disposition line, e.g. name="userid". */
    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) continue;
            for (String param : line.split(";")) {
                param = param.trim();
                if (param.startsWith(key + "=")) {
                    String v = param.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    // file names may be UTF-8 bytes
                    return new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
