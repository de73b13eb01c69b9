package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend server: accounts. Number check and attribution,
 * SMS codes, registration (phone / Taobao / WeChat / QQ), login, password reset, binding of phone
 * and third-party accounts, balance, device token, banners and the agent's call-back numbers.
 */
public final class AccountApi {

    public static final String CHECK_ACCOUNT = "SGxTeXNBcGk/ODSIOSA/";
    public static final String CHECK_ACCOUNT2 = "SGxTeXNBcGk/SDOFAdf/";
    public static final String VERIFICATION = "SGxTeXNBcGk/ODSFNBSAa/";
    public static final String REGISTER = "SGxTeXNBcGk/HUyewk/";
    public static final String LOGIN = "SGxTeXNBcGk/OSdfoapsdf/";
    public static final String FORGET_PWD = "SGxTeXNBcGk/OIDSHSA/";
    public static final String BIND_PHONE = "SGxTeXNBcGk/IDOSHSDIS/";
    public static final String BIND_TAOBAO = "SGxTeXNBcGk/IDOHIDHSODS/";
    public static final String UPDATE_TAOBAO = "SGxTeXNBcGk/DIOSHIOSDDSD/";
    public static final String BIND_WEIXIN = "SGxTeXNBcGk/IDOHIDHSODSOIDS/";
    public static final String BIND_QQ = "SGxTeXNBcGk/IDOHIDHSODSOIDS2/";
    public static final String BALANCE = "SGxTeXNBcGk/ISODFHkjl/";
    public static final String DEVICE_TOKEN = "SGxTeXNBcGk/IDOSHOIDJS/";
    public static final String ALL_BANNER = "SGxTeXNBcGk/dsaofiwheOUIDS/";
    public static final String DIAL_BOOK = "SGxTeXNBcGk/SDOFBGS/";

    /** Error statuses (the app counts 0, 2, -5, -4 as success). */
    public static final int ERR = -1;
    public static final int ERR_PASSWORD = -2;
    /** Success status: the account exists already (LoginPresenter takes it as registered). */
    public static final int EXISTS = -5;

    private AccountApi() {
    }

    public static void register(BackendServer server) {
        State st = server.state();
        server.routeForm(CHECK_ACCOUNT, req -> checkAccount(st, req));
        server.routeForm(CHECK_ACCOUNT2, req -> checkAccount2(st, req));
        server.routeForm(VERIFICATION, req -> verification(st, req));
        server.routeForm(REGISTER, req -> register(st, req));
        server.routeForm(LOGIN, req -> login(st, req));
        server.routeForm(FORGET_PWD, req -> forgetPwd(st, req));
        server.routeForm(BIND_PHONE, req -> bindPhone(st, req));
        server.routeForm(BIND_TAOBAO, req -> bindTaobao(st, req));
        server.routeForm(UPDATE_TAOBAO, req -> updateTaobao(st, req));
        server.routeForm(BIND_WEIXIN, req -> bindSocial(st, req, 2, "WechatID"));
        server.routeForm(BIND_QQ, req -> bindSocial(st, req, 3, "QQID"));
        server.routeForm(BALANCE, req -> balance(st, req));
        server.routeForm(DEVICE_TOKEN, req -> deviceToken(st, req));
        server.routeForm(ALL_BANNER, req -> allBanner(st, req));
        server.routeForm(DIAL_BOOK, req -> dialBook(st, req));
    }

    static boolean isMobile(String s) {
        return s.matches("\\d{11}");
    }

    /**
     * Mobile → {Code:0, Mess:"false" (number not registered) or "true" (registered), Info: same,
     * Attribution:{Province, City, Operator, Phone}}; a malformed number → Code -1.
     */
    static Reply checkAccount(State st, Request req) {
        String mobile = req.str("Mobile").trim();
        if (!isMobile(mobile)) return Reply.api(ERR, "号码格式不正确");
        String known = String.valueOf(st.userByMobile(mobile) != null);
        return Reply.api(0, known).put("Info", known)
                .put("Attribution", Beans.attribution(st.attribution(mobile), mobile));
    }

    /** Mobile (a number being dialled) → {Code:0, Mess, Attribution}. */
    static Reply checkAccount2(State st, Request req) {
        String mobile = req.str("Mobile").trim();
        if (mobile.isEmpty()) return Reply.api(ERR, "号码不能为空");
        return Reply.api(0, "获取成功").put("Attribution", Beans.attribution(st.attribution(mobile), mobile));
    }

    /** Mobile → a new 6-digit code kept in State: {Code:0, Mess, Num: code}. */
    static Reply verification(State st, Request req) {
        String mobile = req.str("Mobile").trim();
        if (!isMobile(mobile)) return Reply.api(ERR, "号码格式不正确");
        String code = st.issueSmsCode(mobile);
        return Reply.api(0, "验证码已发送").put("Num", code);
    }

    /**
     * RegisterType 0: Mobile, Password; 1: Taobao (FreeRoute openId, UserName nick, Address
     * avatar, Email openSid, Gender token, LoginIp auth code); 2: WeChat (FreeRoute, WechatID json);
     * 3: QQ (FreeRoute, QQID json). Answer {Code:0 new / -5 exists, Mess, ID}.
     */
    static Reply register(State st, Request req) {
        int type = req.num("RegisterType", 0);
        String parentId = req.str("ParentId");
        synchronized (st) {
            if (type == 0) {
                String mobile = req.str("Mobile").trim();
                String password = req.str("Password");
                if (!isMobile(mobile)) return Reply.api(ERR, "号码格式不正确");
                if (password.isEmpty()) return Reply.api(ERR, "密码不能为空");
                State.User old = st.userByMobile(mobile);
                if (old != null) return Reply.api(EXISTS, "该号码已注册").put("ID", old.id);
                State.User u = st.newUser(parentId, 0);
                u.mobile = mobile;
                u.password = password;
                u.deviceToken = req.str("Device_token");
                u.deviceType = req.num("Device_type", 0);
                return Reply.api(0, "注册成功").put("ID", u.id);
            }
            if (type < 1 || type > 3) return Reply.api(ERR, "注册类型错误");
            String openId = req.str("FreeRoute");
            if (openId.isEmpty()) return Reply.api(ERR, "授权信息为空");
            State.User old = st.userBySocial(type, openId);
            if (old != null) return Reply.api(EXISTS, "该账号已注册").put("ID", old.id);
            State.User u = st.newUser(parentId, type);
            u.deviceToken = req.str("Device_token");
            u.deviceType = req.num("Device_type", 0);
            State.Social s;
            if (type == 1) {
                s = new State.Social();
                s.openId = openId;
                s.nick = req.str("UserName");
                s.avatarUrl = req.str("Address");
                s.extra.put("openSid", req.str("Email"));
                s.extra.put("topAccessToken", req.str("Gender"));
                s.extra.put("topAuthCode", req.str("LoginIp"));
                u.taobao = s;
            } else {
                s = socialFromJson(openId, req.str(type == 2 ? "WechatID" : "QQID"));
                if (type == 2) u.wechat = s;
                else u.qq = s;
            }
            u.nickname = s.nick;
            u.pic = s.avatarUrl;
            return Reply.api(0, "注册成功").put("ID", u.id);
        }
    }

    /** QQ / WeChat auth map as the app sends it (JSON of the share SDK's map). */
    static State.Social socialFromJson(String openId, String json) {
        State.Social s = new State.Social();
        s.openId = openId;
        try {
            JsonElement e = new JsonParser().parse(json);
            if (e.isJsonObject()) {
                JsonObject o = e.getAsJsonObject();
                for (String k : o.keySet()) {
                    JsonElement v = o.get(k);
                    s.extra.put(k, v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException ignored) {
            // 不是JSON时原样保留
            s.extra.put("raw", json);
        }
        s.nick = first(s, "screen_name", "name", "nickname");
        s.avatarUrl = first(s, "profile_image_url", "iconurl", "headimgurl");
        return s;
    }

    private static String first(State.Social s, String... keys) {
        for (String k : keys) {
            String v = s.extra.get(k);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    /**
     * Either Mobile + Password (phone login) or ID + RegisterType (after a third-party
     * registration). Answer {Code:0, Mess, User: LoginBean, Shop: ShopInfoBean}; unknown user
     * Code -1, wrong password Code -2.
     */
    static Reply login(State st, Request req) {
        synchronized (st) {
            State.User u;
            if (req.has("ID")) {
                u = st.user(req.str("ID"));
                if (u == null) return Reply.api(ERR, "用户不存在");
            } else {
                String mobile = req.str("Mobile").trim();
                u = st.userByMobile(mobile);
                if (u == null) return Reply.api(ERR, "该号码未注册");
                if (!u.password.equals(req.str("Password"))) return Reply.api(ERR_PASSWORD, "密码错误");
                u.phoneInfo = req.str("PhoneInfo");
            }
            u.lastLoginTime = st.now();
            u.loginCount++;
            return Reply.api(0, "登录成功").put("User", Beans.loginBean(u))
                    .put("Shop", Beans.shopInfo(agentOf(st, u)));
        }
    }

    static State.Agent agentOf(State st, State.User u) {
        State.Agent a = st.agent(u.parentId);
        return a != null ? a : st.agent(State.DEFAULT_AGENT_ID);
    }

    /** Mobile + Pwd → new password: {Code:0, Mess}; unknown number Code -1. */
    static Reply forgetPwd(State st, Request req) {
        synchronized (st) {
            State.User u = st.userByMobile(req.str("Mobile").trim());
            if (u == null) return Reply.api(ERR, "该号码未注册");
            String pwd = req.str("Pwd");
            if (pwd.isEmpty()) return Reply.api(ERR, "密码不能为空");
            u.password = pwd;
            return Reply.api(0, "密码修改成功");
        }
    }

    /**
     * ID + Mobile (+ Password, may be empty): binds or changes the user's phone.
     * Answer {Code:0, Mess, User: LoginBean}; number taken by another account Code -1.
     */
    static Reply bindPhone(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            String mobile = req.str("Mobile").trim();
            if (!isMobile(mobile)) return Reply.api(ERR, "号码格式不正确");
            State.User other = st.userByMobile(mobile);
            if (other != null && other != u) return Reply.api(ERR, "该号码已绑定其他账号");
            u.mobile = mobile;
            if (!req.str("Password").isEmpty()) u.password = req.str("Password");
            return Reply.api(0, "绑定成功").put("User", Beans.loginBean(u));
        }
    }

    /**
     * ID, Pic = openId, UserName = nick, Email = avatar, FreeRoute = openSid, Gender = token,
     * Address = auth code → {Code:0, Mess}; Taobao account of another user Code -1.
     */
    static Reply bindTaobao(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            String openId = req.str("Pic");
            if (openId.isEmpty()) return Reply.api(ERR, "授权信息为空");
            State.User other = st.userBySocial(1, openId);
            if (other != null && other != u) return Reply.api(ERR, "该淘宝账号已绑定其他账号");
            State.Social s = new State.Social();
            s.openId = openId;
            taobaoSession(s, req);
            u.taobao = s;
            return Reply.api(0, "绑定成功");
        }
    }

    /**
     * The same fields as bindTaobao → the session of the user's bound Taobao account renewed:
     * {Code:0, Mess}; no bound account or another one Code -1.
     */
    static Reply updateTaobao(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            if (u.taobao == null || !u.taobao.openId.equals(req.str("Pic"))) return Reply.api(ERR, "未绑定该淘宝账号");
            taobaoSession(u.taobao, req);
            return Reply.api(0, "更新成功");
        }
    }

    /** Nick, avatar and the sign-in's session as bindTaobao's fields carry them. */
    static void taobaoSession(State.Social s, Request req) {
        s.nick = req.str("UserName");
        s.avatarUrl = req.str("Email");
        s.extra.put("openSid", req.str("FreeRoute"));
        s.extra.put("topAccessToken", req.str("Gender"));
        s.extra.put("topAuthCode", req.str("Address"));
    }

    /** ID, Pic = uid/openid, WechatID or QQID = auth JSON → {Code:0, Mess}. */
    static Reply bindSocial(State st, Request req, int type, String jsonKey) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            String openId = req.str("Pic");
            if (openId.isEmpty()) return Reply.api(ERR, "授权信息为空");
            State.User other = st.userBySocial(type, openId);
            if (other != null && other != u) return Reply.api(ERR, "该账号已绑定其他账号");
            State.Social s = socialFromJson(openId, req.str(jsonKey));
            if (type == 2) u.wechat = s;
            else u.qq = s;
            return Reply.api(0, "绑定成功");
        }
    }

    /**
     * ID (or Mobile) → {Code:0, Mess, User: LoginBean, Agent: ShopInfoBean, Attribution,
     * Taobao: {OpenId, Nick, AvatarUrl}, QQ / Wechat: {Uid, Name, Profile_image_url}} (the last
     * three only when bound).
     */
    static Reply balance(State st, Request req) {
        synchronized (st) {
            State.User u = req.has("ID") ? st.user(req.str("ID")) : st.userByMobile(req.str("Mobile").trim());
            if (u == null) return Reply.api(ERR, "用户不存在");
            Reply r = Reply.api(0, "获取成功")
                    .put("User", Beans.loginBean(u))
                    .put("Agent", Beans.shopInfo(agentOf(st, u)))
                    .put("Attribution", Beans.attribution(st.attribution(u.mobile), u.mobile));
            if (u.taobao != null) r.put("Taobao", Beans.taobao(u.taobao));
            if (u.qq != null) r.put("QQ", Beans.socialProfile(u.qq));
            if (u.wechat != null) r.put("Wechat", Beans.socialProfile(u.wechat));
            return r;
        }
    }

    /** ID, Device_type, Device_token → stored: {Code:0, Mess}. */
    static Reply deviceToken(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            u.deviceToken = req.str("Device_token");
            u.deviceType = req.num("Device_type", 0);
            return Reply.api(0, "更新成功");
        }
    }

    /** ID, CallType, Mobile = "width*height" → {Code:0, Mess, Info: [DialBannerBean...]} of the user's agent. */
    static Reply allBanner(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            List<State.Banner> list = new ArrayList<>();
            for (State.Banner b : st.banners()) {
                if (b.dataStatus && u.parentId.equals(b.parentId)) {
                    b.showCount++;
                    list.add(b);
                }
            }
            return Reply.api(0, "获取成功").put("Info", Beans.banners(list));
        }
    }

    /**
     * ParentId → the agent's call-back contact: {Code:0, Mess, Name, Logo, Info: ["number"...]}.
     */
    static Reply dialBook(State st, Request req) {
        synchronized (st) {
            State.Agent a = st.agent(req.str("ParentId"));
            if (a == null) return Reply.api(ERR, "代理商不存在");
            return Reply.api(0, "获取成功").put("Name", a.contactName).put("Logo", a.logo)
                    .put("Info", new ArrayList<>(a.callbackNumbers));
        }
    }
}
