package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server: the shops. Shop home and goods lists with
 * sorts and paging, find page, goods detail and discount buy from the balance, daily check-in and
 * its rules, Taobao categories and goods, distribution shop (Fxh) goods and categories. The goods
 * come from the catalogue (State.shopCatalogue); buys and check-ins are kept in State.
 */
public final class ShopApi {

    public static final String ZYJ_SHOP_LIST = "Vm9pcEFwaQ/GIDOSHOISHDSSDFS/";
    public static final String SHOP_LIST = "Vm9pcEFwaQ/SDIODHFOSIDF/";
    public static final String FIND = "Vm9pcEFwaQ/OSDFpwer/";
    public static final String SHOP_DETAIL = "SHVhTGFvQ/POIDSHOSA/";
    public static final String DISCOUNT_PAY = "SHVhTGFvQ/OISHOASF/";
    public static final String SIGN = "SGxTeXNBcGk/OIISDHFOSDSSA/";
    public static final String SIGN_RULE = "SGxTeXNBcGk/NJODSISAJDOID/";
    public static final String SIGN_FINISH = "SGxTeXNBcGk/DIOSDIOUSDSDA/";
    public static final String CATEGORY_LIST = "SHVhTGFvQ/OIDHSO/";
    public static final String TAOBAO_SHOP = "SHVhTGFvQ/IOHOISDIOS/";
    public static final String TAOBAO_GOODS = "SHVhTGFvQ/IDOPSHOIHIOSA/";
    public static final String FXH_SHOP = "OIDHBSOIDS/IDOSHISOASIAO/";
    public static final String FXH_CATEGORY_LIST = "OIDHBSOIDS/OIDOSHIOA/";
    /** The goods page FxhGoodsDetailActivity shows in its web view (GET, ?id=ID). */
    public static final String FXH_DETAIL_PAGE = "OIDHBSOIDS/Detail";

    public static final int ERR = -1;
    /** Success statuses the app reads: -4 bought before / signed today, -5 no more items, 2 balance too low. */
    public static final int BOUGHT = -4;
    public static final int SIGNED = -4;
    public static final int NO_MORE = -5;
    public static final int LOW_BALANCE = 2;

    public static final String OFFER_ENDED = "该活动已结束";

    /** Check-in rewards in yuan: every day, the 7th day in a row, the 30th day in a row. */
    static final int DAY_REWARD = 3;
    static final int WEEK_DAYS = 7;
    static final int WEEK_REWARD = 50;
    static final int MONTH_DAYS = 30;
    static final int MONTH_REWARD = 200;

    private static final long DAY = 24L * 3600 * 1000;

    private ShopApi() {
    }

    public static void register(BackendServer server) {
        State st = server.state();
        server.routeForm(ZYJ_SHOP_LIST, req -> zyjShopList(st, req));
        server.routeForm(SHOP_LIST, req -> shopList(st, req));
        server.routeForm(FIND, req -> find(st, req));
        server.routeForm(SHOP_DETAIL, req -> shopDetail(st, req));
        server.routeForm(DISCOUNT_PAY, req -> discountPay(st, req));
        server.routeForm(SIGN, req -> sign(st, req));
        server.routeForm(SIGN_RULE, req -> signRule(st));
        server.routeForm(SIGN_FINISH, req -> signFinish(st, req));
        // 分类列表只带Authorization,没有字段A
        server.route(CATEGORY_LIST, req -> {
            if (!"POST".equals(req.method())) return Reply.error(405, "只支持POST");
            String problem = req.authorizationProblem();
            if (problem != null) return Reply.error(401, problem);
            return categoryList(st);
        });
        server.routeForm(TAOBAO_SHOP, req -> taobaoShop(st));
        server.routeForm(TAOBAO_GOODS, req -> taobaoGoods(st, req));
        server.routeForm(FXH_SHOP, req -> fxhShop(st, req));
        server.routeForm(FXH_CATEGORY_LIST, req -> fxhCategoryList(st, req));
        server.route(FXH_DETAIL_PAGE, req -> fxhDetailPage(st, req));
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean flag(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key));
    }

    /** The fields of a catalogue entry as text ("" when absent). */
    static Map<String, Object> copy(JsonObject o, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, str(o, k));
        return m;
    }

    /** Full URL of a picture of this server (the app loads these fields without BASE_URL). */
    static String url(Request req, String path) {
        if (path.isEmpty() || path.startsWith("http")) return path;
        String host = req.header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + BackendServer.DEFAULT_PORT : host) + "/" + path;
    }

    static long cents(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) return 0;
        return new java.math.BigDecimal(yuan.trim()).movePointRight(2).longValue();
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    /** One page (from 1) of a list; empty past the end. */
    static <T> List<T> page(List<T> list, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    static double number(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sorted copy: odd order descending, even ascending, by the key; 0 or unknown keeps catalogue order. */
    static List<JsonObject> sort(List<JsonObject> list, int order, Comparator<JsonObject> key) {
        List<JsonObject> out = new ArrayList<>(list);
        if (key == null) return out;
        out.sort(order % 2 == 1 ? key.reversed() : key);
        return out;
    }

    static Comparator<JsonObject> by(String field) {
        return Comparator.comparingDouble(o -> number(o, field));
    }

    /** Newer first for "descending": a smaller CreateDaysAgo is a later time. */
    static Comparator<JsonObject> byTime() {
        return Comparator.comparingInt(o -> -num(o, "CreateDaysAgo"));
    }

    /** Goods sorts of the shop lists: 1/2 discount, 3/4 sales, 5/6 price, 7/8 time. */
    static Comparator<JsonObject> goodsSort(int order) {
        switch ((order + 1) / 2) {
            case 1:
                return by("Discount");
            case 2:
                return by("SalesVolume");
            case 3:
                return by("Money");
            case 4:
                return byTime();
            default:
                return null;
        }
    }

    static Reply noMore(int page) {
        return Reply.api(NO_MORE, page <= 1 ? "暂无数据" : "已全部加载");
    }

    // ---------------------------------------------------------------- beans

    /** GoodsBean. */
    static Map<String, Object> goods(State st, Request req, JsonObject g) {
        Map<String, Object> m = copy(g, "ID");
        m.put("Pic", url(req, str(g, "Pic")));
        m.putAll(copy(g, "Title", "Category", "Money", "ActicityID", "TmID", "IsTmall", "Introduce"));
        long now = st.now();
        m.put("CreateTime", Beans.date(now - num(g, "CreateDaysAgo") * DAY));
        m.put("EndTime", Beans.date(now + num(g, "EndDays") * DAY));
        m.putAll(copy(g, "SalesVolume", "IsHot", "IsJX", "IsBY", "IsAll", "Dsr", "D_title"));
        m.put("DataStatus", String.valueOf(!ended(st, g)));
        m.put("TbkUrl", detailUrl(g));
        m.put("DetailUrl", detailUrl(g));
        m.put("Discount", str(g, "Discount"));
        return m;
    }

    static List<Map<String, Object>> goods(State st, Request req, List<JsonObject> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject g : list) out.add(goods(st, req, g));
        return out;
    }

    static String detailUrl(JsonObject g) {
        return "https://detail.tmall.com/item.htm?id=" + str(g, "TmID");
    }

    /**
     * The goods of a TmID: from "goods", or a flash-sale item ("miaosha") in the fields the app
     * copies it to (GoodsID as TmID, Quan_id as ActicityID, Quan_price as Discount); null if none.
     */
    static JsonObject offer(State st, String tmId) {
        JsonObject g = st.shopItem("goods", "TmID", tmId);
        JsonObject m = st.shopItem("miaosha", "GoodsID", tmId);
        if (g != null || m == null) return g;
        g = new JsonObject();
        g.addProperty("TmID", tmId);
        g.addProperty("ActicityID", str(m, "Quan_id"));
        g.addProperty("Discount", str(m, "Quan_price"));
        return g;
    }

    /** An offer is over after its EndDays, or once ended with State.endOffer. */
    static boolean ended(State st, JsonObject g) {
        return num(g, "EndDays") < 0 || st.offerEnded(str(g, "TmID"));
    }

    /** AdvBean of one area ("shop" channel grid, "find" page). */
    static List<Map<String, Object>> adverts(State st, String area, String agentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject a : st.shopList("adverts")) {
            if (!area.equals(str(a, "Area"))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Agentid", agentId.isEmpty() ? State.DEFAULT_AGENT_ID : agentId);
            m.put("DataStatus", "true");
            m.putAll(copy(a, "Grade", "ID", "Logo", "Type", "Text", "Url"));
            out.add(m);
        }
        return out;
    }

    /** NewsBean, newest first as listed. */
    static List<Map<String, Object>> news(State st, Request req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject n : st.shopList("news")) {
            Map<String, Object> m = copy(n, "Title");
            m.put("Pic", url(req, str(n, "Pic")));
            m.put("Url", str(n, "Url"));
            m.put("CreateTime", Beans.date(st.now() - num(n, "CreateDaysAgo") * DAY));
            out.add(m);
        }
        return out;
    }

    /** CategoryBean (picture paths as the callers prefix them). */
    static Map<String, Object> category(JsonObject c) {
        Map<String, Object> m = copy(c, "AliCate", "ID", "Pic", "Cate");
        m.put("DataStatus", "true");
        m.putAll(copy(c, "Depic", "Grade", "Tj", "IPic", "DPic", "IndexPic"));
        return m;
    }

    static List<Map<String, Object>> categories(List<JsonObject> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : list) out.add(category(c));
        return out;
    }

    // ---------------------------------------------------------------- shop home and lists

    /**
     * Shop home (Sale 0): {Code:0, Model: channel adverts, New: headlines, Cate: categories, Comm:
     * first page of goods}. Goods list (Sale 1): CallType the list (0 all, 1 hot, 2 selected, 3 free
     * shipping, 4 Tmall, 5 all-inclusive, 6 the category WaringTel), Role the sort (1/2 discount,
     * 3/4 sales, 5/6 price; odd descending), RegiMoney the page → {Code:0, Comm}; past the end -5.
     */
    static Reply zyjShopList(State st, Request req) {
        int type = req.num("CallType", 0);
        int page = req.num("RegiMoney", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.shopList("goods")) {
            if (zyjType(g, type, req.str("WaringTel"))) list.add(g);
        }
        int order = req.num("Role", 0);
        List<JsonObject> items = page(sort(list, order, goodsSort(order)), page, st.shopNumber("pageSize", 4));
        if (req.num("Sale", 0) == 0) {
            return Reply.api(0, "获取成功")
                    .put("Model", adverts(st, "shop", req.str("ParentId")))
                    .put("New", news(st, req))
                    .put("Cate", categories(st.shopList("categories")))
                    .put("Comm", goods(st, req, items));
        }
        if (items.isEmpty()) return noMore(page).put("Comm", new ArrayList<>());
        return Reply.api(0, "获取成功").put("Comm", goods(st, req, items));
    }

    static boolean zyjType(JsonObject g, int type, String categoryId) {
        switch (type) {
            case 1:
                return flag(g, "IsHot");
            case 2:
                return flag(g, "IsJX");
            case 3:
                return flag(g, "IsBY");
            case 4:
                return flag(g, "IsTmall");
            case 5:
                return flag(g, "IsAll");
            case 6:
                return categoryId.equals(str(g, "Category"));
            default:
                return true;
        }
    }

    /**
     * ParentId, Mobile, CallType = page, RegiMoney = sort, Role 0 → {Code:0, Model, News, Category,
     * SjCate (recommended categories), Comm: that page of all goods}; past the end -5.
     */
    static Reply shopList(State st, Request req) {
        int page = req.num("CallType", 1);
        int order = req.num("RegiMoney", 0);
        List<JsonObject> items = page(sort(st.shopList("goods"), order, goodsSort(order)), page,
                st.shopNumber("pageSize", 4));
        if (items.isEmpty()) return noMore(page);
        List<JsonObject> recommended = new ArrayList<>();
        for (JsonObject c : st.shopList("categories")) {
            if (flag(c, "Tj")) recommended.add(c);
        }
        return Reply.api(0, "获取成功")
                .put("Model", adverts(st, "shop", req.str("ParentId")))
                .put("News", news(st, req))
                .put("Category", categories(st.shopList("categories")))
                .put("SjCate", categories(recommended))
                .put("Comm", goods(st, req, items));
    }

    /** ParentId, Mobile → {Code:0, Info: find adverts (Type 1 grid, 2 scrolling text), New: headlines}. */
    static Reply find(State st, Request req) {
        return Reply.api(0, "获取成功")
                .put("Info", adverts(st, "find", req.str("ParentId")))
                .put("New", news(st, req));
    }

    // ---------------------------------------------------------------- detail and discount buy

    /**
     * ID (user), UserName = TmID, Pic = ActicityID ("" from search), Gender → {Code:0, Url: goods
     * page, IsPay: bought with a discount before}; unknown goods, another activity or a finished
     * offer → Code -1 "该活动已结束".
     */
    static Reply shopDetail(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            String tmId = req.str("UserName");
            boolean paid = st.discountBuys(u.id).contains(tmId);
            JsonObject g = offer(st, tmId);
            String activity = req.str("Pic");
            if (g == null || ended(st, g) || (!activity.isEmpty() && !activity.equals(str(g, "ActicityID")))) {
                return Reply.api(ERR, OFFER_ENDED).put("Url", "").put("IsPay", paid);
            }
            return Reply.api(0, "获取成功").put("Url", detailUrl(g)).put("IsPay", paid);
        }
    }

    /**
     * ID, AgentLogo = TmID, Blance = discount → takes the goods' discount from the balance:
     * {Code:0, Mess, Money: balance left}; bought before → -4 (nothing taken); finished offer -1
     * "该活动已结束"; balance too low 2 (nothing taken).
     */
    static Reply discountPay(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            String tmId = req.str("AgentLogo");
            JsonObject g = offer(st, tmId);
            if (g == null || ended(st, g)) return Reply.api(ERR, OFFER_ENDED);
            if (st.discountBuys(u.id).contains(tmId)) {
                return Reply.api(BOUGHT, "您已经购买过此商品,此次操作不扣话币").put("Money", u.balanceText());
            }
            long price = cents(str(g, "Discount"));
            if (u.balanceCents < price) return Reply.api(LOW_BALANCE, "余额不足,请先充值").put("Money", u.balanceText());
            u.balanceCents -= price;
            st.discountBuys(u.id).add(tmId);
            return Reply.api(0, "抵扣成功").put("Money", u.balanceText());
        }
    }

    // ---------------------------------------------------------------- check-in

    /**
     * ID, LoginIp = role (1 only looks, 2 checks in). The first check-in of the day (China time)
     * answers 0 and credits the reward (3 yuan; 50 on the 7th and 200 on the 30th day in a row),
     * a second one -4. {Info: this month's check-ins newest first [{Time, Status}], Activity: the
     * claimed sign activities [{AvtivityID}]}.
     */
    static Reply sign(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("ID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            List<State.SignIn> list = st.signIns(u.id);
            long now = st.now();
            long today = State.shopDay(now);
            boolean signedToday = !list.isEmpty() && State.shopDay(list.get(0).time) == today;
            Reply r;
            if (req.num("LoginIp", 2) == 1) {
                r = Reply.api(0, "获取成功");
            } else if (signedToday) {
                r = Reply.api(SIGNED, "今日已签到");
            } else {
                int streak = 1;
                for (State.SignIn s : list) {
                    if (State.shopDay(s.time) == today - streak) streak++;
                    else break;
                }
                String status = "1";
                int reward = DAY_REWARD;
                if (streak % MONTH_DAYS == 0) {
                    status = "4";
                    reward = MONTH_REWARD;
                } else if (streak % WEEK_DAYS == 0) {
                    status = "3";
                    reward = WEEK_REWARD;
                }
                list.add(0, new State.SignIn(now, status));
                u.balanceCents += reward * 100L;
                r = Reply.api(0, "签到成功,获得" + reward + "元话费");
            }
            String month = State.shopDate(now).substring(0, 7);
            List<Map<String, Object>> info = new ArrayList<>();
            for (State.SignIn s : list) {
                if (!State.shopDate(s.time).startsWith(month)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Time", Beans.date(s.time));
                m.put("Status", s.status);
                info.add(m);
            }
            List<Map<String, Object>> activity = new ArrayList<>();
            for (String id : st.signActivities(u.id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("AvtivityID", id);
                activity.add(m);
            }
            return r.put("Info", info).put("Activity", activity);
        }
    }

    /** {Code:0, Info: [SignRuleBean {ID, Grade}]}. */
    static Reply signRule(State st) {
        List<Map<String, Object>> info = new ArrayList<>();
        for (JsonObject s : st.shopList("signRules")) info.add(copy(s, "ID", "Grade"));
        return Reply.api(0, "获取成功").put("Info", info);
    }

    /** ID = sign activity, UserID, Status → claimed once: {Code:0}; again or unknown → -1. */
    static Reply signFinish(State st, Request req) {
        synchronized (st) {
            State.User u = st.user(req.str("UserID"));
            if (u == null) return Reply.api(ERR, "用户不存在");
            String id = req.str("ID");
            if (st.shopItem("signRules", "ID", id) == null) return Reply.api(ERR, "活动不存在");
            List<String> done = st.signActivities(u.id);
            if (done.contains(id)) return Reply.api(ERR, "您已领取过该奖励");
            done.add(id);
            return Reply.api(0, "领取成功");
        }
    }

    // ---------------------------------------------------------------- Taobao

    /** {Code:0, Info: [CategoryBean]} (no payload). */
    static Reply categoryList(State st) {
        return Reply.api(0, "获取成功").put("Info", categories(st.shopList("categories")));
    }

    /** {Code:0, c: all categories, c1: the picture tiles (IPic), c2: recommended categories (Tj)}. */
    static Reply taobaoShop(State st) {
        List<JsonObject> tiles = new ArrayList<>();
        List<JsonObject> recommended = new ArrayList<>();
        for (JsonObject c : st.shopList("categories")) {
            if (!str(c, "IPic").isEmpty()) tiles.add(c);
            if (flag(c, "Tj")) recommended.add(c);
        }
        return Reply.api(0, "获取成功")
                .put("c", categories(st.shopList("categories")))
                .put("c1", categories(tiles))
                .put("c2", categories(recommended));
    }

    /**
     * Type (0 all, 1 hot, 2 selected, 3 free shipping, 4 Tmall, 5 the category Cid, 6 titles
     * containing Title, 7 flash sale), Order (1/2 discount, 3/4 sales, 5/6 price, 7/8 time; odd
     * descending), Page → {Code:0, Info: [GoodsBean]} or for type 7 {Code:0, Info2: [MiaoShaBean]};
     * past the end -5.
     */
    static Reply taobaoGoods(State st, Request req) {
        int type = req.num("Type", 0);
        int order = req.num("Order", 0);
        int page = req.num("Page", 1);
        if (type == 7) {
            Comparator<JsonObject> key = null;
            switch ((order + 1) / 2) {
                case 1:
                    key = by("Quan_price");
                    break;
                case 2:
                    key = by("Sales_num");
                    break;
                case 3:
                    key = by("Price");
                    break;
                default:
            }
            List<JsonObject> items = page(sort(st.shopList("miaosha"), order, key), page,
                    st.shopNumber("msPageSize", 6));
            if (items.isEmpty()) return noMore(page).put("Info2", new ArrayList<>());
            List<Map<String, Object>> info2 = new ArrayList<>();
            for (JsonObject m : items) info2.add(miaosha(req, m));
            return Reply.api(0, "获取成功").put("Info2", info2);
        }
        String cid = req.str("Cid");
        String key = req.str("Title").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.shopList("goods")) {
            boolean in;
            switch (type) {
                case 5:
                    in = cid.equals(str(g, "Category"));
                    break;
                case 6:
                    in = key.isEmpty() || str(g, "Title").contains(key) || str(g, "D_title").contains(key);
                    break;
                default:
                    in = zyjType(g, type, "");
            }
            if (in) list.add(g);
        }
        List<JsonObject> items = page(sort(list, order, goodsSort(order)), page, st.shopNumber("pageSize", 4));
        if (items.isEmpty()) return noMore(page).put("Info", new ArrayList<>());
        return Reply.api(0, "获取成功").put("Info", goods(st, req, items));
    }

    /** MiaoShaBean. */
    static Map<String, Object> miaosha(Request req, JsonObject m) {
        Map<String, Object> out = copy(m, "ID");
        out.put("Pic", url(req, str(m, "Pic")));
        out.putAll(copy(m, "Price", "Org_Price"));
        out.put("Quan_time", "");
        out.putAll(copy(m, "Sales_num", "IsTmall", "Title", "D_title", "Cid"));
        out.put("SellerID", "");
        out.put("Dsr", str(m, "Dsr"));
        out.put("Quan_receive", "0");
        out.put("Quan_surplus", "100");
        out.put("Quan_condition", "");
        out.putAll(copy(m, "Quan_price", "GoodsID", "Quan_id"));
        out.put("Quan_link", "https://detail.tmall.com/item.htm?id=" + str(m, "GoodsID"));
        out.put("Quan_m_link", "https://detail.tmall.com/item.htm?id=" + str(m, "GoodsID"));
        return out;
    }

    // ---------------------------------------------------------------- distribution shop (Fxh)

    /** FxhCategoryBean. */
    static Map<String, Object> fxhCategory(Request req, JsonObject c) {
        Map<String, Object> m = copy(c, "_ID", "Name");
        m.put("Pic", url(req, str(c, "Pic")));
        return m;
    }

    /** FxhShopGoodsBean. */
    static Map<String, Object> fxhGoods(State st, Request req, JsonObject g) {
        Map<String, Object> m = copy(g, "ID", "Title");
        m.put("Thumb", url(req, str(g, "Thumb")));
        m.putAll(copy(g, "MarketPrice", "Total", "Weight", "Goodssn"));
        m.put("CreateTime", Beans.date(st.now() - num(g, "CreateDaysAgo") * DAY));
        m.putAll(copy(g, "CannotRefund", "Content"));
        return m;
    }

    /** The goods' page: title, price, stock, weight, number, refund rule and Content; 404 for an unknown id. */
    static Reply fxhDetailPage(State st, Request req) {
        JsonObject g = st.shopItem("fxhGoods", "ID", TravelApi.queryParam(req, "id"));
        if (g == null) return Reply.notFound(req.path());
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(TravelApi.html(str(g, "Title"))).append("</title></head><body>");
        b.append("<h3>").append(TravelApi.html(str(g, "Title"))).append("</h3>");
        b.append("<p>￥").append(yuan(cents(str(g, "MarketPrice")))).append(" 库存")
                .append(TravelApi.html(str(g, "Total"))).append("件</p>");
        b.append("<p>").append(TravelApi.html(str(g, "Content"))).append("</p>");
        b.append("<p>重量").append(TravelApi.html(str(g, "Weight"))).append(" 编号")
                .append(TravelApi.html(str(g, "Goodssn"))).append(" ")
                .append(flag(g, "CannotRefund") ? "不支持退货" : "支持退货").append("</p>");
        b.append("</body></html>");
        return Reply.bytes("text/html; charset=utf-8", b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** level 1 → top categories; level 2 → the children of _ID: {Code:0, Info: [FxhCategoryBean]}. */
    static Reply fxhCategoryList(State st, Request req) {
        int level = req.num("level", 1);
        if (level != 1 && level != 2) return Reply.api(ERR, "分类级别错误");
        String parent = level == 1 ? "" : req.str("_ID");
        List<Map<String, Object>> info = new ArrayList<>();
        for (JsonObject c : st.shopList("fxhCategories")) {
            if (parent.equals(str(c, "Parent"))) info.add(fxhCategory(req, c));
        }
        return Reply.api(0, "获取成功").put("Info", info);
    }

    /**
     * LabelName (1 home with the category sections, 2 more, 3 titles containing Title, 4 the
     * second-level category Ccate, 5 the top category Pcate), Type the sort (1/2 price, 3/4 time,
     * 5/6 all, 7/8 discount; odd ascending as the app's lists name them (1-单价升序), 5 catalogue
     * order), Total the page →
     * {Code:0, Info: [FxhShopGoodsBean]} (+ Category: [{ca, ins}] for 1); past the end -5.
     */
    static Reply fxhShop(State st, Request req) {
        int label = req.num("LabelName", 1);
        int order = req.num("Type", 5);
        int page = req.num("Total", 1);
        String key = req.str("Title").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.shopList("fxhGoods")) {
            boolean in;
            switch (label) {
                case 3:
                    in = key.isEmpty() || str(g, "Title").contains(key) || str(g, "Content").contains(key);
                    break;
                case 4:
                    in = req.str("Ccate").equals(str(g, "Ccate"));
                    break;
                case 5:
                    in = req.str("Pcate").equals(str(g, "Pcate"));
                    break;
                default:
                    in = true;
            }
            if (in) list.add(g);
        }
        Comparator<JsonObject> sortKey;
        switch ((order + 1) / 2) {
            case 1:
                sortKey = by("MarketPrice");
                break;
            case 2:
                sortKey = byTime();
                break;
            case 4:
                sortKey = by("Discount");
                break;
            default:
                sortKey = null;
        }
        // the shared sort() takes odd as descending; these lists take odd as ascending
        List<JsonObject> sorted = sort(list, order, sortKey == null ? null : sortKey.reversed());
        if (sortKey == null && order == 6) Collections.reverse(sorted);
        List<JsonObject> items = page(sorted, page, st.shopNumber("pageSize", 4));
        List<Map<String, Object>> info = new ArrayList<>();
        for (JsonObject g : items) info.add(fxhGoods(st, req, g));
        if (label != 1) {
            if (items.isEmpty()) return noMore(page).put("Info", info);
            return Reply.api(0, "获取成功").put("Info", info);
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        for (JsonObject c : st.shopList("fxhCategories")) {
            if (!str(c, "Parent").isEmpty()) continue;
            List<Map<String, Object>> ins = new ArrayList<>();
            for (JsonObject g : st.shopList("fxhGoods")) {
                if (str(c, "_ID").equals(str(g, "Pcate"))) ins.add(fxhGoods(st, req, g));
            }
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("ca", fxhCategory(req, c));
            section.put("ins", ins);
            sections.add(section);
        }
        return Reply.api(0, "获取成功").put("Category", sections).put("Info", info);
    }
}
