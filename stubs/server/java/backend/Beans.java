package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server: turns State records into JSON objects with
 * the field names of the app's beans (com.evlaza.library_comres.bean). Text values are never null.
 */
public final class Beans {

    private Beans() {
    }

    /** .NET style date text the app cuts with substring(6, 19): "/Date(1500000000000)/". */
    public static String date(long millis) {
        return "/Date(" + millis + ")/";
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    /** LoginBean. */
    public static Map<String, Object> loginBean(State.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", u.id);
        m.put("ParentId", u.parentId);
        m.put("Mobile", u.mobile.isEmpty() ? State.NO_PHONE : u.mobile);
        m.put("UserName", s(u.nickname));
        m.put("Pic", s(u.pic));
        m.put("Gender", s(u.gender));
        m.put("Email", s(u.email));
        m.put("Address", s(u.address));
        m.put("Blance", u.balanceText());
        m.put("CreateTime", date(u.createTime));
        m.put("EndTime", date(u.endTime));
        m.put("RegisterType", String.valueOf(u.registerType));
        m.put("TaobaoLogin", String.valueOf(u.taobao != null));
        m.put("QQLogin", String.valueOf(u.qq != null));
        m.put("WechatLogin", String.valueOf(u.wechat != null));
        return m;
    }

    /** ShopInfoBean (the agent). */
    public static Map<String, Object> shopInfo(State.Agent a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", a.id);
        m.put("UserName", s(a.userName));
        m.put("ContantName", s(a.contactName));
        m.put("CallType", s(a.callType));
        m.put("Role", "1");
        m.put("ParentId", "");
        m.put("AgentLogo", s(a.logo));
        m.put("Pic", s(a.logo));
        m.put("DataStatus", "true");
        m.put("LineBlance", "0.00");
        m.put("Blance", String.format("%d.%02d", a.balanceCents / 100, Math.abs(a.balanceCents % 100)));
        m.put("Overdraft", "0.00");
        m.put("Prefix", s(a.prefix));
        m.put("Mobile", s(a.mobile));
        m.put("CreateTime", date(a.createTime));
        return m;
    }

    /** AttributionBean. */
    public static Map<String, Object> attribution(State.Attribution a, String phone) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Province", a.province);
        m.put("City", a.city);
        m.put("Operator", a.operator);
        m.put("Phone", s(phone));
        return m;
    }

    /** TaobaoBean. */
    public static Map<String, Object> taobao(State.Social t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("OpenId", s(t.openId));
        m.put("Nick", s(t.nick));
        m.put("AvatarUrl", s(t.avatarUrl));
        return m;
    }

    /** QQBean / WeXinBean. */
    public static Map<String, Object> socialProfile(State.Social q) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Uid", s(q.openId));
        m.put("Name", s(q.nick));
        m.put("Profile_image_url", s(q.avatarUrl));
        return m;
    }

    /** DialBannerBean. */
    public static Map<String, Object> banner(State.Banner b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", b.id);
        m.put("ParentId", s(b.parentId));
        m.put("AdType", b.adType);
        m.put("Path", s(b.path));
        m.put("Url", s(b.url));
        m.put("ColorSystem", b.colorSystem);
        m.put("HitsCount", b.hitsCount);
        m.put("ShowCount", b.showCount);
        m.put("DataStatus", b.dataStatus);
        m.put("CreateTime", date(b.createTime));
        return m;
    }

    public static List<Map<String, Object>> banners(List<State.Banner> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Banner b : list) out.add(banner(b));
        return out;
    }
}
