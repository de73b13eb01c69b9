package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server: travel tickets. Travel home, list and search,
 * the ticket types of a product, a month of day prices, the user's travellers and ticket orders
 * paid from the balance. Products and tickets come from the catalogue (State.shopCatalogue).
 */
public final class TravelApi {

    public static final String TRAVLE_SHOP = "IOGBSBKDJS/IDOSHISOASIAO/";
    public static final String TRAVLE_TICKER = "IOGBSBKDJS/POIDSHOSA/";
    public static final String TRAVLE_TICKER_PRICE = "IOGBSBKDJS/GEIOHDIOSDIHSIOD/";
    public static final String ADD_TICKER_PERSON = "IOGBSBKDJS/IODHIOSHIOAS/";
    public static final String TICKER_ORDER = "IOGBSBKDJS/IODISUDIOSFHAB/";
    /** The product page TravleDetailActivity shows in its web view (GET, ?id=Sid&prodid=Prodid). */
    public static final String TRAVLE_DETAIL_PAGE = "IOGBSBKDJS/Detail";

    public static final int ERR = -1;
    public static final int NO_MORE = -5;
    /** Days of prices answered, from today. */
    public static final int PRICE_DAYS = 30;

    private static final long DAY = 24L * 3600 * 1000;

    private TravelApi() {
    }

    public static void register(BackendServer server) {
        State st = server.state();
        server.routeForm(TRAVLE_SHOP, req -> travleShop(st, req));
        server.routeForm(TRAVLE_TICKER, req -> travleTicker(st, req));
        server.routeForm(TRAVLE_TICKER_PRICE, req -> travleTickerPrice(st, req));
        server.routeForm(ADD_TICKER_PERSON, req -> addTickerPerson(st, req));
        server.routeForm(TICKER_ORDER, req -> tickerOrder(st, req));
        server.route(TRAVLE_DETAIL_PAGE, req -> detailPage(st, req));
    }

    /** A query parameter of the request, "" when absent. */
    static String queryParam(Request req, String name) {
        String q = req.query();
        if (q == null) return "";
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                try {
                    return java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return "";
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * id = Sid → a small HTML page of the catalogue product: title, area, address and its ticket
     * types with their notes and prices; an unknown product answers 404.
     */
    static Reply detailPage(State st, Request req) {
        JsonObject p = st.shopItem("travel", "Sid", queryParam(req, "id"));
        if (p == null) return Reply.notFound(req.path());
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(ShopApi.str(p, "Title"))).append("</title></head><body>");
        b.append("<h3>").append(html(ShopApi.str(p, "Title"))).append("</h3>");
        b.append("<p>").append(html(ShopApi.str(p, "Area").replace("|", " "))).append("</p>");
        b.append("<p>").append(html(ShopApi.str(p, "Address"))).append("</p><ul>");
        for (JsonObject t : st.shopList("tickets")) {
            if (!ShopApi.str(p, "Sid").equals(ShopApi.str(t, "Sid"))) continue;
            b.append("<li>").append(html(ShopApi.str(t, "Title"))).append(" ￥")
                    .append(ShopApi.yuan(ShopApi.cents(ShopApi.str(t, "Sale_Price"))));
            if (!ShopApi.str(t, "Notes").isEmpty()) b.append(" (").append(html(ShopApi.str(t, "Notes"))).append(")");
            b.append(" ").append(html(ShopApi.str(t, "Getaddr"))).append("</li>");
        }
        b.append("</ul></body></html>");
        return Reply.bytes("text/html; charset=utf-8", b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** TravleBean. */
    static Map<String, Object> product(State st, Request req, JsonObject p) {
        Map<String, Object> m = ShopApi.copy(p, "Sid", "Prodid", "Title");
        m.put("ImgPath", ShopApi.url(req, ShopApi.str(p, "ImgPath")));
        m.put("Area", ShopApi.str(p, "Area"));
        m.put("CreateTime", Beans.date(st.now() - ShopApi.num(p, "CreateDaysAgo") * DAY));
        m.putAll(ShopApi.copy(p, "Tel", "Fax", "Address"));
        return m;
    }

    static List<Map<String, Object>> products(State st, Request req, List<JsonObject> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject p : list) out.add(product(st, req, p));
        return out;
    }

    /**
     * Type 1 home: {Code:0, rm: hot products (carousel), current: banner products, Info: first
     * page}; 2 list: {Code:0, Info: page Page}; 3 search: products whose title, area or address
     * contain Title, page Page. Past the end (or nothing found) -5.
     */
    static Reply travleShop(State st, Request req) {
        int type = req.num("Type", 1);
        int page = type == 1 ? 1 : req.num("Page", 1);
        String key = req.str("Title").trim();
        List<JsonObject> all = st.shopList("travel");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : all) {
            if (type != 3 || key.isEmpty() || ShopApi.str(p, "Title").contains(key)
                    || ShopApi.str(p, "Area").contains(key) || ShopApi.str(p, "Address").contains(key)) {
                list.add(p);
            }
        }
        List<JsonObject> items = ShopApi.page(list, page, st.shopNumber("pageSize", 4));
        if (type == 1) {
            List<JsonObject> hot = new ArrayList<>();
            List<JsonObject> current = new ArrayList<>();
            for (JsonObject p : all) {
                if (ShopApi.flag(p, "Hot")) hot.add(p);
                if (ShopApi.flag(p, "Current")) current.add(p);
            }
            return Reply.api(0, "获取成功").put("rm", products(st, req, hot))
                    .put("current", products(st, req, current)).put("Info", products(st, req, items));
        }
        if (items.isEmpty()) {
            return Reply.api(NO_MORE, page <= 1 ? "没有找到相关产品" : "已全部加载").put("Info", new ArrayList<>());
        }
        return Reply.api(0, "获取成功").put("Info", products(st, req, items));
    }

    /** Sid → {Code:0, Info: [TravleTickerBean]} the ticket types of the product; unknown Sid -1. */
    static Reply travleTicker(State st, Request req) {
        String sid = req.str("Sid");
        if (st.shopItem("travel", "Sid", sid) == null) return Reply.api(ERR, "产品不存在");
        List<Map<String, Object>> info = new ArrayList<>();
        for (JsonObject t : st.shopList("tickets")) {
            if (!sid.equals(ShopApi.str(t, "Sid"))) continue;
            Map<String, Object> m = ShopApi.copy(t, "ID", "Ddays", "Dhour", "Adult", "Notes");
            m.put("TPrice", ShopApi.str(t, "Sale_Price"));
            m.putAll(ShopApi.copy(t, "Sid", "Pid", "Buy_limit", "Tourist_Info", "DelayType", "Delaydays", "Reb",
                    "Reb_Allow", "Reb_Type", "Butlimit_Num", "Buylimit_Date", "Buylimit_up", "Buylimit_low", "Title",
                    "Getaddr"));
            info.add(m);
        }
        return Reply.api(0, "获取成功").put("Info", info);
    }

    static JsonObject ticket(State st, String sid, String pid) {
        JsonObject t = st.shopItem("tickets", "Pid", pid);
        return t == null || !sid.equals(ShopApi.str(t, "Sid")) ? null : t;
    }

    /** Day of week in China time, 1 Monday ... 7 Sunday. */
    static int weekday(long millis) {
        Calendar c = Calendar.getInstance(State.SHOP_ZONE);
        c.setTimeInMillis(millis);
        int d = c.get(Calendar.DAY_OF_WEEK);
        return d == Calendar.SUNDAY ? 7 : d - 1;
    }

    /**
     * Prices in cents {sale, market, supply} of a ticket on the day of millis, weekends plus
     * WeekendExtra; null when it is not sold that weekday.
     */
    static long[] dayPrice(JsonObject t, long millis) {
        int wd = weekday(millis);
        JsonElement closed = t.get("SoldOutWeekdays");
        if (closed != null && closed.isJsonArray()) {
            for (JsonElement e : closed.getAsJsonArray()) {
                if (e.getAsInt() == wd) return null;
            }
        }
        long extra = wd >= 6 ? ShopApi.cents(ShopApi.str(t, "WeekendExtra")) : 0;
        return new long[]{ShopApi.cents(ShopApi.str(t, "Sale_Price")) + extra,
                ShopApi.cents(ShopApi.str(t, "Mk_Price")) + extra,
                ShopApi.cents(ShopApi.str(t, "Supply_Price")) + extra};
    }

    /** Tickets left for a day: the daily Storage less those sold. */
    static int left(State st, JsonObject t, String day) {
        return ShopApi.num(t, "Storage") - st.ticketsSold(ShopApi.str(t, "Pid"), day);
    }

    /**
     * Sid, Pid → {Code:0, Info: [TickerPriceBean]} one entry per day from today for 30 days,
     * I_Start "yyyy-MM-dd"; days the ticket is not sold or is sold out are left out.
     */
    static Reply travleTickerPrice(State st, Request req) {
        synchronized (st) {
            JsonObject t = ticket(st, req.str("Sid"), req.str("Pid"));
            if (t == null) return Reply.api(ERR, "票种不存在");
            List<Map<String, Object>> info = new ArrayList<>();
            long now = st.now();
            for (int i = 0; i < PRICE_DAYS; i++) {
                long time = now + i * DAY;
                String day = State.shopDate(time);
                long[] price = dayPrice(t, time);
                int left = left(st, t, day);
                if (price == null || left <= 0) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ID", ShopApi.str(t, "ID") + "-" + day);
                m.put("Pid", ShopApi.str(t, "Pid"));
                m.put("Sale_Price", ShopApi.yuan(price[0]));
                m.put("Mk_Price", ShopApi.yuan(price[1]));
                m.put("Supply_Price", ShopApi.yuan(price[2]));
                m.put("Storage", String.valueOf(left));
                m.put("I_Start", day);
                m.put("WeekDays", String.valueOf(weekday(time)));
                m.put("Sid", ShopApi.str(t, "Sid"));
                info.add(m);
            }
            return Reply.api(0, "获取成功").put("Info", info);
        }
    }

    static Map<String, Object> traveller(State.Traveller t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", t.id);
        m.put("UserID", t.userId);
        m.put("AcID", t.acId);
        m.put("Type", t.type);
        m.put("Mobile", t.mobile);
        m.put("Name", t.name);
        return m;
    }

    /**
     * UserID, AcID, Name, Mobile. Without a Name it lists the user's travellers; with one it adds
     * a traveller (ID card of 18 characters, 11-digit phone) and answers it first in Info:
     * {Code:0, Info: [TravlePersonBean]}.
     */
    static Reply addTickerPerson(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("UserID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            String name = req.str("Name").trim();
            if (!name.isEmpty()) {
                String acId = req.str("AcID").trim();
                String mobile = req.str("Mobile").trim();
                if (!acId.matches("\\d{17}[\\dXx]")) return Reply.api(ERR, "身份证号格式不正确");
                if (!mobile.matches("\\d{11}")) return Reply.api(ERR, "手机号格式不正确");
                for (State.Traveller t : st.travellersOf(u.id)) {
                    if (t.acId.equalsIgnoreCase(acId)) return Reply.api(ERR, "该出行人已添加");
                }
                st.addTraveller(u.id, acId, name, mobile);
            }
            List<Map<String, Object>> info = new ArrayList<>();
            for (State.Traveller t : st.travellersOf(u.id)) info.add(traveller(t));
            return Reply.api(0, name.isEmpty() ? "获取成功" : "添加成功").put("Info", info);
        }
    }

    /**
     * Orders = JSON list of TravleOrderBean {Sid, Pid, Users: traveller IDs joined by ",", UserID,
     * Date: "/Date(ms)/", prices}. Prices are the server's for that day; the balance pays
     * (sale - supply) per traveller. {Code:0} with the orders stored; unknown ticket, day not sold,
     * too few tickets left, unknown traveller or balance too low → -1 and nothing changes.
     */
    static Reply tickerOrder(State st, Request req) {
        JsonArray lines;
        try {
            JsonElement e = new JsonParser().parse(req.str("Orders"));
            if (!e.isJsonArray()) return Reply.api(ERR, "订单格式错误");
            lines = e.getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.api(ERR, "订单格式错误");
        }
        if (lines.size() == 0) return Reply.api(ERR, "请选择出行人");
        synchronized (st) {
            State.User u = null;
            List<State.TicketOrder> orders = new ArrayList<>();
            long total = 0;
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                State.User owner = st.user(ShopApi.str(line, "UserID"));
                if (owner == null || (u != null && owner != u)) return Reply.api(ERR, "用户不存在");
                u = owner;
                JsonObject t = ticket(st, ShopApi.str(line, "Sid"), ShopApi.str(line, "Pid"));
                if (t == null) return Reply.api(ERR, "票种不存在");
                long time;
                try {
                    String date = ShopApi.str(line, "Date");
                    time = Long.parseLong(date.substring(date.indexOf('(') + 1, date.indexOf(')')));
                } catch (RuntimeException ex) {
                    return Reply.api(ERR, "出行日期错误");
                }
                String day = State.shopDate(time);
                if (State.shopDay(time) < State.shopDay(st.now())) return Reply.api(ERR, "出行日期已过");
                long[] price = dayPrice(t, time);
                if (price == null) return Reply.api(ERR, day + "该票种不售");
                State.TicketOrder o = new State.TicketOrder();
                for (String id : ShopApi.str(line, "Users").split(",")) {
                    if (id.trim().isEmpty()) continue;
                    boolean mine = false;
                    for (State.Traveller p : st.travellersOf(u.id)) {
                        if (p.id.equals(id.trim())) mine = true;
                    }
                    if (!mine) return Reply.api(ERR, "出行人不存在");
                    o.travellers.add(id.trim());
                }
                if (o.travellers.isEmpty()) return Reply.api(ERR, "请选择出行人");
                int taken = 0;
                for (State.TicketOrder other : orders) {
                    if (other.pid.equals(ShopApi.str(t, "Pid")) && other.day.equals(day)) taken += other.travellers.size();
                }
                if (left(st, t, day) - taken < o.travellers.size()) return Reply.api(ERR, day + "余票不足");
                o.id = st.newId();
                o.userId = u.id;
                o.sid = ShopApi.str(t, "Sid");
                o.pid = ShopApi.str(t, "Pid");
                o.day = day;
                o.saleCents = price[0];
                o.supplyCents = price[2];
                o.paidCents = (price[0] - price[2]) * o.travellers.size();
                o.createTime = st.now();
                total += o.paidCents;
                orders.add(o);
            }
            if (u.balanceCents < total) return Reply.api(ERR, "余额不足,请先充值");
            u.balanceCents -= total;
            st.ticketOrders().addAll(orders);
            return Reply.api(0, "预定成功").put("Money", ShopApi.yuan(total));
        }
    }
}
