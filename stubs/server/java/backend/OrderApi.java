package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server: the phone shop (shop page, phone lists),
 * delivery addresses, phone orders and their tracking, online payment (Alipay / WeChat
 * parameters, cancel, top-up amounts) and prepaid cards. Catalogue data comes from
 * orders-catalogue.json through {@link State#ordersCatalogue()}.
 */
public final class OrderApi {

    public static final String PHONE_SHOP = "SG13QXBp/OIHSAFIEWSDASD/";
    public static final String PHONE_LIST = "SG13QXBp/OIHSAFIEW/";
    public static final String ADD_ADDRESS = "SG13QXBp/UIODS/";
    public static final String ADDRESS_LIST = "SG13QXBp/HODIUHUO/";
    public static final String UPDATE_ADDRESS = "SG13QXBp/OBSADUIO/";
    public static final String DEL_ADDRESS = "SG13QXBp/OIDSBHBNLDSA/";
    public static final String PRE_ORDER = "SG13QXBp/OISDOSH/";
    public static final String ORDER_LIST = "SG13QXBp/OIDHSOIA/";
    public static final String WULIU = "SG13QXBp/OIDHOSI/";
    public static final String ALIPAY = "SGxTeXNBcGk/OISDOSweo/";
    public static final String WXPAY = "SGxTeXNBcGk/OIDHSOJHGDS/";
    public static final String PAY_CANCEL = "SGxTeXNBcGk/OIDHOSASF/";
    public static final String ONLINE_PAY_LIST = "SGxTeXNBcGk/OHISDOIAF/";
    public static final String CARD_PAY = "SGxTeXNBcGk/SBDFbsdfeF/";

    public static final int ERR = -1;
    /** No (more) data: the phone lists show "已全部加载" or their empty view. */
    public static final int NO_DATA = -5;

    private OrderApi() {
    }

    public static void register(BackendServer server) {
        State st = server.state();
        server.routeForm(PHONE_SHOP, req -> phoneShop(st, req));
        server.routeForm(PHONE_LIST, req -> phoneList(st, req));
        server.routeForm(ADD_ADDRESS, req -> addAddress(st, req));
        server.routeForm(ADDRESS_LIST, req -> addressList(st, req));
        server.routeForm(UPDATE_ADDRESS, req -> updateAddress(st, req));
        server.routeForm(DEL_ADDRESS, req -> delAddress(st, req));
        server.routeForm(PRE_ORDER, req -> preOrder(st, req));
        server.routeForm(ORDER_LIST, req -> orderList(st, req));
        server.routeForm(WULIU, req -> wuliu(st, req));
        server.routeForm(ALIPAY, req -> aliPay(st, req));
        server.routeForm(WXPAY, req -> wxPay(st, req));
        server.routeForm(PAY_CANCEL, req -> payCancel(st, req));
        server.routeForm(ONLINE_PAY_LIST, req -> onlinePayList(st, req));
        server.routeForm(CARD_PAY, req -> cardPay(st, req));
    }

    // ---------------------------------------------------------------- beans

    /** A picture path of this server as the full URL the app loads it from (Host of the request). */
    static String url(Request req, String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        String host = req.header("Host");
        return host == null ? path : "http://" + host + "/" + path;
    }

    /** PhoneBean. */
    static Map<String, Object> phoneBean(Request req, State.Phone p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prodSpareId", p.id);
        m.put("projectName", p.name);
        m.put("prodSrc", url(req, p.src));
        m.put("colourName", p.colour);
        m.put("memoryName", p.memory);
        m.put("sellingPrice", State.cents(p.price) / 100.0);
        m.put("quotePrice", State.cents(p.quote) / 100.0);
        return m;
    }

    static List<Map<String, Object>> phoneBeans(Request req, List<State.Phone> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Phone p : list) out.add(phoneBean(req, p));
        return out;
    }

    /** CategoryBean (all text). */
    static Map<String, Object> categoryBean(State.PhoneCategory c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", c.ID);
        m.put("Cate", c.Cate);
        m.put("Pic", c.IndexPic);
        m.put("IndexPic", c.IndexPic);
        m.put("Grade", c.Grade);
        m.put("Depic", c.Depic);
        m.put("DataStatus", "true");
        return m;
    }

    /** AddressBean. */
    static Map<String, Object> addressBean(State.Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", a.id);
        m.put("UserID", a.userId);
        m.put("IsActive", a.isDefault);
        m.put("U_Address", State.addressText(a));
        m.put("U_Tel", a.mobile);
        m.put("U_UserName", a.name);
        return m;
    }

    /** OrderListBean: makePrice in yuan, payTime ms text (creation time until paid). */
    static Map<String, Object> orderBean(Request req, State.ShopOrder o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", o.id);
        m.put("emsNo", o.emsNo);
        m.put("makePrice", State.yuan(o.totalCents));
        m.put("payTime", String.valueOf(o.payTime > 0 ? o.payTime : o.createTime));
        m.put("orderState", o.state);
        List<Map<String, Object>> projects = new ArrayList<>();
        for (State.OrderLine l : o.lines) projects.add(phoneBean(req, l.phone));
        m.put("projects", projects);
        return m;
    }

    static <T> List<T> page(List<T> list, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    // ---------------------------------------------------------------- phone shop

    /**
     * RegiMoney = page (Role, Prefix ignored) → {Code:0, Mess, Info: [PhoneBean] of the page}; page 1
     * also carries Cate (the category tiles), New (the new-phones tile), rm (featured phones) and
     * AllCate: {data: [category names]}.
     */
    static Reply phoneShop(State st, Request req) {
        synchronized (st) {
            State.OrdersCatalogue c = st.ordersCatalogue();
            int page = req.num("RegiMoney", 1);
            Reply r = Reply.api(0, "获取成功").put("Info", phoneBeans(req, page(st.phones(), page, c.pageSize)));
            if (page <= 1) {
                List<Map<String, Object>> cate = new ArrayList<>();
                List<Map<String, Object>> news = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (State.PhoneCategory pc : st.phoneCategories()) {
                    (pc.isNew ? news : cate).add(categoryBean(pc));
                    names.add(pc.Cate);
                }
                List<State.Phone> rm = new ArrayList<>();
                for (State.Phone p : st.phones()) {
                    if (p.rm) rm.add(p);
                }
                Map<String, Object> allCate = new LinkedHashMap<>();
                allCate.put("data", names);
                r.put("Cate", cate).put("rm", phoneBeans(req, rm)).put("New", news).put("AllCate", allCate);
            }
            return r;
        }
    }

    /**
     * Sale = keyword (name, colour, memory or category), Role 1 with UserName = category,
     * RegiMoney = page, Prefix = sort (1 price up, 2 price down, 3 size up, 4 size down)
     * → {Code:0, Mess, Info: [PhoneBean]}; an empty page Code -5.
     */
    static Reply phoneList(State st, Request req) {
        synchronized (st) {
            String keyword = req.str("Sale").trim().toLowerCase(Locale.ROOT);
            String category = req.num("Role", 0) == 1 ? req.str("UserName").trim() : "";
            List<State.Phone> list = new ArrayList<>();
            for (State.Phone p : st.phones()) {
                if (!category.isEmpty() && !p.cate.contains(category)) continue;
                if (!keyword.isEmpty() && !(p.name + " " + p.colour + " " + p.memory + " " + String.join(" ", p.cate))
                        .toLowerCase(Locale.ROOT).contains(keyword)) continue;
                list.add(p);
            }
            int sort = req.num("Prefix", 1);
            Comparator<State.Phone> by = sort == 3 || sort == 4
                    ? Comparator.comparingDouble(p -> p.size)
                    : Comparator.comparingLong(State.Phone::priceCents);
            if (sort == 2 || sort == 4) by = by.reversed();
            list.sort(by);
            List<State.Phone> page = page(list, req.num("RegiMoney", 1), st.ordersCatalogue().pageSize);
            if (page.isEmpty()) return Reply.api(NO_DATA, "暂无数据").put("Info", new ArrayList<>());
            return Reply.api(0, "获取成功").put("Info", phoneBeans(req, page));
        }
    }

    // ---------------------------------------------------------------- addresses

    /** ID (user), UserName, Mobile, AgentLogo = address text → {Code:0, Mess, ID}; the first one is the default. */
    static Reply addAddress(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            if (req.str("UserName").trim().isEmpty() || req.str("Mobile").trim().isEmpty()
                    || req.str("AgentLogo").trim().isEmpty()) {
                return Reply.api(ERR, "收货信息不完整");
            }
            State.Address a = st.addAddress(u.id, req.str("UserName").trim(), req.str("Mobile").trim(), req.str("AgentLogo"));
            return Reply.api(0, "添加成功").put("ID", a.id);
        }
    }

    /** Prefix = user ID → {Code:0, Mess, Info: [AddressBean]}. */
    static Reply addressList(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("Prefix"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Address a : st.addressesOf(u.id)) list.add(addressBean(a));
            return Reply.api(0, "获取成功").put("Info", list);
        }
    }

    /**
     * Prefix = address ID, UserName, Mobile, AgentLogo = address text, NextAgent = default or not
     * (IOSPath, the former default, loses its flag) → {Code:0, Mess, Info: the user's default
     * address now (absent when none)}.
     */
    static Reply updateAddress(State st, Request req) {
        synchronized (st) {
            State.Address a = st.address(req.str("Prefix"));
            if (a == null) return Reply.api(ERR, "地址不存在");
            if (req.str("UserName").trim().isEmpty() || req.str("Mobile").trim().isEmpty()
                    || req.str("AgentLogo").trim().isEmpty()) {
                return Reply.api(ERR, "收货信息不完整");
            }
            st.setAddressText(a, req.str("UserName").trim(), req.str("Mobile").trim(), req.str("AgentLogo"));
            st.setDefaultAddress(a, "true".equals(req.str("NextAgent")));
            State.Address d = st.defaultAddress(a.userId);
            Reply r = Reply.api(0, "修改成功");
            if (d != null) r.put("Info", addressBean(d));
            return r;
        }
    }

    /** Prefix = address ID → {Code:0, Mess}. */
    static Reply delAddress(State st, Request req) {
        if (!st.removeAddress(req.str("Prefix"))) return Reply.api(ERR, "地址不存在");
        return Reply.api(0, "删除成功");
    }

    // ---------------------------------------------------------------- orders

    /**
     * LoginIp = user ID, Mobile, Prefix = JSON [{num, prodSpareId}...] → a new unpaid order
     * (delivered to the user's default address until a payment names one): {Code:0, Mess, Info:
     * OrderListBean}.
     */
    static Reply preOrder(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("LoginIp"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            List<State.OrderLine> lines = new ArrayList<>();
            JsonArray items;
            try {
                JsonElement e = new JsonParser().parse(req.str("Prefix"));
                if (!e.isJsonArray()) return Reply.api(ERR, "商品信息错误");
                items = e.getAsJsonArray();
            } catch (RuntimeException e) {
                return Reply.api(ERR, "商品信息错误");
            }
            for (JsonElement e : items) {
                if (!e.isJsonObject()) return Reply.api(ERR, "商品信息错误");
                JsonObject o = e.getAsJsonObject();
                State.Phone p = o.has("prodSpareId") ? st.phone(o.get("prodSpareId").getAsString()) : null;
                if (p == null) return Reply.api(ERR, "商品不存在");
                int num;
                try {
                    num = o.has("num") ? Integer.parseInt(o.get("num").getAsString().trim()) : 0;
                } catch (NumberFormatException ex) {
                    num = 0;
                }
                if (num <= 0) return Reply.api(ERR, "商品数量错误");
                State.OrderLine l = new State.OrderLine();
                l.phone = p;
                l.num = num;
                lines.add(l);
            }
            if (lines.isEmpty()) return Reply.api(ERR, "请选择商品");
            State.ShopOrder o = st.addShopOrder(u.id, req.str("Mobile"), lines);
            return Reply.api(0, "下单成功").put("Info", orderBean(req, o));
        }
    }

    /** ID (user), Role = page → {Code:0, Mess, Info: [OrderListBean] newest first, cancelled ones left out}. */
    static Reply orderList(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            List<State.ShopOrder> list = new ArrayList<>();
            for (State.ShopOrder o : st.shopOrdersOf(u.id)) {
                if (o.state != State.ORDER_CANCELLED) list.add(o);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.ShopOrder o : page(list, req.num("Role", 1), st.ordersCatalogue().pageSize)) {
                out.add(orderBean(req, o));
            }
            return Reply.api(0, "获取成功").put("Info", out);
        }
    }

    /** EmsNo → {Code:0, Mess, Info: {com, nu, data: [{time, context}] newest first}}. */
    static Reply wuliu(State st, Request req) {
        synchronized (st) {
            State.ShopOrder o = st.shopOrderByEmsNo(req.str("EmsNo").trim());
            if (o == null) return Reply.api(ERR, "暂无物流信息");
            List<Map<String, Object>> data = new ArrayList<>();
            for (State.Track t : o.tracks) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("time", t.time);
                m.put("context", t.context);
                data.add(0, m);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("com", o.com);
            info.put("nu", o.emsNo);
            info.put("data", data);
            return Reply.api(0, "获取成功").put("Info", info);
        }
    }

    // ---------------------------------------------------------------- payment

    /** The user's unpaid order, with the address named for delivery; null when not payable. */
    private static State.ShopOrder payableOrder(State st, String orderId, String userId, String addressId) {
        State.ShopOrder o = st.shopOrder(orderId);
        if (o == null || !o.userId.equals(userId) || o.state != State.ORDER_UNPAID) return null;
        State.Address a = st.address(addressId);
        if (a != null && a.userId.equals(userId)) o.addressId = a.id;
        return o;
    }

    /** The top-up of the list with this Money and paid amount, or null. */
    private static State.TopUp topUp(State st, long moneyCents, long paidCents) {
        for (State.TopUp t : st.topUps()) {
            if (State.cents(t.Money) == moneyCents && State.cents(t.AliMoney) == paidCents) return t;
        }
        return null;
    }

    /**
     * Role 2 (phone order): Prefix = order ID, ID = address ID, OneAgent = user ID, Sale = subject.
     * Role 1 (top-up): ID = user ID, Mobile = number credited, RegiMoney = Money, Blance = AliMoney
     * of a listed amount. → {Code:0, Mess, Info: the order string for the Alipay SDK, OrderNum}.
     */
    static Reply aliPay(State st, Request req) {
        synchronized (st) {
            State.OrdersCatalogue c = st.ordersCatalogue();
            String number;
            long cents;
            String subject;
            int role = req.num("Role", 0);
            if (role == 2) {
                State.ShopOrder o = payableOrder(st, req.str("Prefix"), req.str("OneAgent"), req.str("ID"));
                if (o == null) return Reply.api(ERR, "订单不存在或已支付");
                o.payChannel = "alipay";
                o.subject = req.str("Sale");
                number = o.id;
                cents = o.totalCents;
                subject = o.subject;
            } else if (role == 1) {
                State.User u = st.user(req.str("ID"));
                if (u == null) return Reply.api(ERR, "用户不存在");
                String mobile = req.str("Mobile").trim();
                if (!AccountApi.isMobile(mobile)) return Reply.api(ERR, "号码格式不正确");
                long money = State.cents(req.str("RegiMoney"));
                long paid = State.cents(req.str("Blance"));
                if (topUp(st, money, paid) == null) return Reply.api(ERR, "充值金额错误");
                State.Payment p = st.addPayment(u.id, mobile, money, paid, "alipay");
                number = p.id;
                cents = paid;
                subject = "话费充值" + State.yuan(money) + "元";
            } else {
                return Reply.api(ERR, "支付类型错误");
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", number);
            biz.addProperty("total_amount", State.yuan(cents));
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String unsigned = "app_id=" + enc(c.payAppId) + "&biz_content=" + enc(biz.toString())
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + enc(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(st.now())))
                    + "&version=1.0";
            String sign = Base64.getEncoder().encodeToString(md5(unsigned + c.payKey));
            return Reply.api(0, "获取成功").put("Info", unsigned + "&sign=" + enc(sign)).put("OrderNum", number);
        }
    }

    /**
     * Type 1 (phone order): Batch = order ID, ID = address ID, PicPath = user ID, Pwd = subject.
     * Type 0 (top-up): ID = user ID, Mobile = number credited, Money, Number = AliMoney in fen.
     * → {Code:0, Mess, OrderNum (prepay id = the order number), Nostr, Time (s), Sign}.
     */
    static Reply wxPay(State st, Request req) {
        synchronized (st) {
            State.OrdersCatalogue c = st.ordersCatalogue();
            String number;
            int type = req.num("Type", -1);
            if (type == 1) {
                State.ShopOrder o = payableOrder(st, req.str("Batch"), req.str("PicPath"), req.str("ID"));
                if (o == null) return Reply.api(ERR, "订单不存在或已支付");
                o.payChannel = "wxpay";
                o.subject = req.str("Pwd");
                number = o.id;
            } else if (type == 0) {
                State.User u = st.user(req.str("ID"));
                if (u == null) return Reply.api(ERR, "用户不存在");
                String mobile = req.str("Mobile").trim();
                if (!AccountApi.isMobile(mobile)) return Reply.api(ERR, "号码格式不正确");
                long money = State.cents(req.str("Money"));
                // Number is in fen, i.e. cents
                long paid = req.num("Number", 0);
                if (topUp(st, money, paid) == null) return Reply.api(ERR, "充值金额错误");
                number = st.addPayment(u.id, mobile, money, paid, "wxpay").id;
            } else {
                return Reply.api(ERR, "支付类型错误");
            }
            String nonce = st.newId().replace("-", "");
            String time = String.valueOf(st.now() / 1000);
            String sign = hex(md5("appid=" + c.payAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&prepayid="
                    + number + "&timestamp=" + time + "&key=" + c.payKey)).toUpperCase(Locale.ROOT);
            return Reply.api(0, "获取成功").put("OrderNum", number).put("Nostr", nonce).put("Time", time).put("Sign", sign);
        }
    }

    /** UserName = order or top-up number → cancelled: {Code:0, Mess}; paid or unknown Code -1. */
    static Reply payCancel(State st, Request req) {
        if (!st.cancelPayment(req.str("UserName").trim())) return Reply.api(ERR, "订单不存在或已支付");
        return Reply.api(0, "订单已取消");
    }

    /** ParentId → {Code:0, Mess, Info: [OnlinePayBean]} the top-up amounts. */
    static Reply onlinePayList(State st, Request req) {
        synchronized (st) {
            State.Agent a = st.agent(req.str("ParentId"));
            if (a == null) return Reply.api(ERR, "代理商不存在");
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.TopUp t : st.topUps()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ID", t.ID);
                m.put("Money", t.Money);
                m.put("AliMoney", t.AliMoney);
                m.put("Greade", t.Greade);
                m.put("DataStatus", "true");
                m.put("AgentID", a.id);
                list.add(m);
            }
            return Reply.api(0, "获取成功").put("Info", list);
        }
    }

    /**
     * ID (user), Pwd = card password (the app does not send the card account) → the card's money
     * credited, the card used up; the user moves to the card's agent when it names one:
     * {Code:0, Mess, ShopID, Name} of the user's agent. Unknown or used card Code -1.
     */
    static Reply cardPay(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            State.Card card = st.card(req.str("Pwd").trim());
            if (card == null) return Reply.api(ERR, "卡密错误");
            if (card.usedBy != null) return Reply.api(ERR, "该卡已被使用");
            card.usedBy = u.id;
            card.usedTime = st.now();
            long cents = State.cents(card.money);
            u.balanceCents += cents;
            if (card.agent != null && st.agent(card.agent) != null) u.parentId = card.agent;
            State.Agent a = AccountApi.agentOf(st, u);
            return Reply.api(0, "充值成功，到账" + State.yuan(cents) + "元").put("ShopID", a.id).put("Name", a.userName);
        }
    }

    // ---------------------------------------------------------------- helpers

    static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
