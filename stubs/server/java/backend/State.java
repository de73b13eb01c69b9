package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend server: everything the server knows, kept in memory.
 * Every answer is computed from this state and the request; tests read and seed it through the
 * public methods and fields. All methods are synchronized on this object.
 */
public class State {

    /** The agent the app names when no one is logged in (same value as Contants.PARENTID). */
    public static final String DEFAULT_AGENT_ID = "9ffe0760-ce28-4a24-b71e-02d9f5e7f7a9";
    /** Shown by the app for an account without a bound phone (compared in BindManageActivity). */
    public static final String NO_PHONE = "暂未绑定手机号";
    public static final String START_PIC_DIR = "Upload/StartPic/";
    public static final String BANNER_DIR = "Upload/Banner/";

    // ---------------------------------------------------------------- entities

    /** A third-party account bound to a user (Taobao, QQ or WeChat). */
    public static class Social {
        public String openId = "";
        public String nick = "";
        public String avatarUrl = "";
        /** Whatever else the app sent (Taobao openSid/token/auth code, or the QQ/WeChat auth JSON). */
        public Map<String, String> extra = new LinkedHashMap<>();
    }

    public static class User {
        public String id;
        public String parentId;
        /** "" when no phone is bound. */
        public String mobile = "";
        public String password = "";
        public String nickname = "";
        public String pic = "";
        public String gender = "";
        public String email = "";
        public String address = "";
        /** Balance in yuan, two decimals. */
        public long balanceCents;
        public long createTime;
        /** End of the user's service period (ms). */
        public long endTime;
        /** 0 phone, 1 Taobao, 2 WeChat, 3 QQ. */
        public int registerType;
        public String deviceToken = "";
        public int deviceType;
        public String phoneInfo = "";
        public long lastLoginTime;
        public int loginCount;
        public Social taobao;
        public Social qq;
        public Social wechat;

        public String balanceText() {
            return String.format("%d.%02d", balanceCents / 100, Math.abs(balanceCents % 100));
        }
    }

    /** The shop/agent a user belongs to (ShopInfoBean). */
    public static class Agent {
        public String id;
        public String userName;
        public String contactName = "";
        public String mobile = "";
        public String callType = "1";
        public String logo = "";
        public String prefix = "";
        public long balanceCents;
        public long createTime;
        /** Numbers the call-back service rings from (the app writes them into the address book). */
        public List<String> callbackNumbers = new ArrayList<>();
    }

    public static class Attribution {
        public String province;
        public String city;
        public String operator;

        public Attribution(String province, String city, String operator) {
            this.province = province;
            this.city = city;
            this.operator = operator;
        }
    }

    public static class Sms {
        public final String mobile;
        public final String code;
        public final long time;

        public Sms(String mobile, String code, long time) {
            this.mobile = mobile;
            this.code = code;
            this.time = time;
        }
    }

    public static class StartPicture {
        public final String name;
        public final int width;
        public final int height;

        public StartPicture(String name, int width, int height) {
            this.name = name;
            this.width = width;
            this.height = height;
        }

        public String path() {
            return START_PIC_DIR + name;
        }
    }

    public static class Banner {
        public String id;
        public String parentId;
        public int adType;
        /** Image path on this server. */
        public String path;
        /** Link opened on a click. */
        public String url = "";
        public int colorSystem;
        public int hitsCount;
        public int showCount;
        public boolean dataStatus = true;
        public long createTime;
    }

    public static class CallRecord {
        public String id;
        public String userId;
        public String caller;
        public String callee;
        public long time;
        public int seconds;
    }

    public static class Address {
        public String id;
        public String userId;
        public String name;
        public String mobile;
        public String area;
        public String detail;
        public boolean isDefault;
    }

    public static class Order {
        public String id;
        public String userId;
        public String title;
        public long amountCents;
        public String status;
        public long createTime;
    }

    // ---------------------------------------------------------------- data

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Agent> agents = new LinkedHashMap<>();
    private final Map<String, Attribution> attributions = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final List<Sms> smsLog = new ArrayList<>();
    private final List<StartPicture> startPictures = new ArrayList<>();
    private final List<Banner> banners = new ArrayList<>();
    private final List<CallRecord> callRecords = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, Integer> requestCounts = new LinkedHashMap<>();
    private final Map<String, Integer> downloads = new LinkedHashMap<>();
    private final Random random;
    private long clock = -1;

    public State() {
        this(new Random());
    }

    /** A seeded Random makes SMS codes repeatable. */
    public State(Random random) {
        this.random = random;
        Agent agent = new Agent();
        agent.id = DEFAULT_AGENT_ID;
        agent.userName = "优选";
        agent.contactName = "优选客服";
        agent.mobile = "4008000000";
        agent.logo = "Upload/Logo/agent.png";
        agent.balanceCents = 100000;
        agent.createTime = now();
        agent.callbackNumbers.add("02566668888");
        agent.callbackNumbers.add("02566669999");
        agents.put(agent.id, agent);

        int[][] sizes = {{480, 800}, {720, 1280}, {1080, 1920}, {1080, 2160}, {1440, 2560}};
        for (int[] s : sizes) {
            startPictures.add(new StartPicture("start_" + s[0] + "x" + s[1] + ".png", s[0], s[1]));
        }
        // 每种广告位一张图
        int[] adTypes = {1, 2, 3, 4, 6, 7, 9, 10, 11, 12};
        for (int t : adTypes) {
            Banner b = new Banner();
            b.id = newId();
            b.parentId = DEFAULT_AGENT_ID;
            b.adType = t;
            b.path = BANNER_DIR + "banner_" + t + ".png";
            b.createTime = now();
            banners.add(b);
        }
        // 演示账号
        addUser("13800000000", "123456").nickname = "演示用户";
    }

    // ---------------------------------------------------------------- time and ids

    /** Current time in ms; fixed with setClock for tests (-1 = real time). */
    public synchronized long now() {
        return clock < 0 ? System.currentTimeMillis() : clock;
    }

    public synchronized void setClock(long millis) {
        clock = millis;
    }

    public String newId() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    // ---------------------------------------------------------------- users

    /** Adds a phone user of the default agent (a test seed; the app registers through the API). */
    public synchronized User addUser(String mobile, String password) {
        User u = newUser(DEFAULT_AGENT_ID, 0);
        u.mobile = mobile;
        u.password = password;
        return u;
    }

    synchronized User newUser(String parentId, int registerType) {
        User u = new User();
        u.id = newId();
        u.parentId = agents.containsKey(parentId) ? parentId : DEFAULT_AGENT_ID;
        u.registerType = registerType;
        u.createTime = now();
        u.endTime = u.createTime + 30L * 24 * 3600 * 1000;
        users.put(u.id, u);
        return u;
    }

    public synchronized User user(String id) {
        return id == null ? null : users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        return first(users.values(), u -> mobile.equals(u.mobile));
    }

    /** The first of items that matches, or null. */
    static <T> T first(Iterable<T> items, java.util.function.Predicate<T> match) {
        for (T t : items) {
            if (match.test(t)) return t;
        }
        return null;
    }

    /** The items that match, in their order, or newest (last added) first. */
    static <T> List<T> all(List<T> items, java.util.function.Predicate<T> match, boolean newestFirst) {
        List<T> out = new ArrayList<>();
        for (T t : items) {
            if (match.test(t)) out.add(newestFirst ? 0 : out.size(), t);
        }
        return out;
    }

    /** type 1 Taobao, 2 WeChat, 3 QQ. */
    public synchronized User userBySocial(int type, String openId) {
        if (openId == null || openId.isEmpty()) return null;
        for (User u : users.values()) {
            Social s = social(u, type);
            if (s != null && openId.equals(s.openId)) return u;
        }
        return null;
    }

    static Social social(User u, int type) {
        return type == 1 ? u.taobao : type == 2 ? u.wechat : type == 3 ? u.qq : null;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    // ---------------------------------------------------------------- agents

    public synchronized Agent agent(String id) {
        return id == null ? null : agents.get(id);
    }

    public synchronized Agent addAgent(String id, String userName) {
        Agent a = new Agent();
        a.id = id;
        a.userName = userName;
        a.createTime = now();
        agents.put(id, a);
        return a;
    }

    public synchronized List<Agent> agents() {
        return new ArrayList<>(agents.values());
    }

    // ---------------------------------------------------------------- number attribution

    /** Sets the attribution answered for one number (otherwise it is derived from the number). */
    public synchronized void setAttribution(String mobile, Attribution attribution) {
        attributions.put(mobile, attribution);
    }

    private static final String[][] REGIONS = {
            {"江苏", "南京"}, {"广东", "深圳"}, {"浙江", "杭州"}, {"北京", "北京"}, {"上海", "上海"},
            {"四川", "成都"}, {"湖北", "武汉"}, {"山东", "济南"}, {"福建", "厦门"}, {"河南", "郑州"}};

    /** Province, city and operator of a number: set with setAttribution, or from its prefix. */
    public synchronized Attribution attribution(String mobile) {
        Attribution set = attributions.get(mobile);
        if (set != null) return set;
        String operator = "未知";
        if (mobile != null && mobile.length() >= 3) {
            String p = mobile.substring(0, 3);
            if (in(p, "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 198")) {
                operator = "中国移动";
            } else if (in(p, "130 131 132 145 155 156 166 171 175 176 185 186")) {
                operator = "中国联通";
            } else if (in(p, "133 149 153 173 174 177 180 181 189 199")) {
                operator = "中国电信";
            }
        }
        int n = 0;
        if (mobile != null && mobile.length() >= 7) {
            try {
                n = Integer.parseInt(mobile.substring(3, 7));
            } catch (NumberFormatException ignored) {
            }
        }
        String[] r = REGIONS[n % REGIONS.length];
        return new Attribution(r[0], r[1], operator);
    }

    private static boolean in(String prefix, String list) {
        return Arrays.asList(list.split(" ")).contains(prefix);
    }

    // ---------------------------------------------------------------- sms

    /** Makes a 6-digit code for the number, remembers it as the number's current code. */
    public synchronized String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        smsLog.add(new Sms(mobile, code, now()));
        return code;
    }

    /** The last code sent to the number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized List<Sms> smsLog() {
        return new ArrayList<>(smsLog);
    }

    // ---------------------------------------------------------------- pictures and files

    public synchronized List<StartPicture> startPictures() {
        return Collections.unmodifiableList(new ArrayList<>(startPictures));
    }

    /**
     * The start picture for a screen of width x height: the one with the nearest aspect ratio,
     * then the nearest width. Unknown size gives 1080x1920.
     */
    public synchronized StartPicture startPictureFor(int width, int height) {
        if (width <= 0 || height <= 0) {
            width = 1080;
            height = 1920;
        }
        double ratio = (double) Math.max(width, height) / Math.min(width, height);
        int w = Math.min(width, height);
        StartPicture best = null;
        double bestScore = Double.MAX_VALUE;
        for (StartPicture p : startPictures) {
            double score = Math.abs((double) p.height / p.width - ratio) * 100000 + Math.abs(p.width - w);
            if (score < bestScore) {
                bestScore = score;
                best = p;
            }
        }
        return best;
    }

    public synchronized List<Banner> banners() {
        return new ArrayList<>(banners);
    }

    public synchronized Banner addBanner(String parentId, int adType, String path, String url) {
        Banner b = new Banner();
        b.id = newId();
        b.parentId = parentId;
        b.adType = adType;
        b.path = path;
        b.url = url;
        b.createTime = now();
        banners.add(b);
        return b;
    }

    /** Puts a file the server serves at path (e.g. "Upload/StartPic/x.png"). */
    public synchronized void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    /**
     * The bytes served at path: a file put with putFile, or a placeholder PNG for a known start
     * picture, banner, logo or other picture under "Upload/"; null when there is none.
     */
    public synchronized byte[] file(String path) {
        byte[] data = files.get(path);
        if (data != null) return data;
        for (StartPicture p : startPictures) {
            if (p.path().equals(path)) {
                data = Pictures.png(p.width, p.height, 0xFF3F51B5, 0xFFE91E63);
            }
        }
        if (data == null && path.startsWith("Upload/") && path.endsWith(".png")) {
            int seed = path.hashCode();
            data = Pictures.png(64, 64, 0xFF000000 | (seed & 0xFFFFFF), 0xFFFFFFFF);
        }
        if (data != null) files.put(path, data);
        return data;
    }

    synchronized void countDownload(String path) {
        downloads.merge(path, 1, Integer::sum);
    }

    /** How often a file was fetched. */
    public synchronized int downloads(String path) {
        return downloads.getOrDefault(path, 0);
    }

    // ---------------------------------------------------------------- records kept for other areas

    public synchronized List<CallRecord> callRecords() {
        return callRecords;
    }

    public synchronized List<Address> addresses() {
        return addresses;
    }

    public synchronized List<Order> orders() {
        return orders;
    }

    // ---------------------------------------------------------------- request log

    synchronized void countRequest(String key) {
        requestCounts.merge(key, 1, Integer::sum);
    }

    /** How many requests came for "METHOD path", e.g. "POST SGxTeXNBcGk/ODSIOSA/". */
    public synchronized int requests(String methodAndPath) {
        return requestCounts.getOrDefault(methodAndPath, 0);
    }

    // ================================================================ orders and calls (server-orders)
    // Phone shop, delivery addresses, phone orders, top-ups, cards, call records and articles
    // (OrderApi, CallApi). The catalogue is read once from orders-catalogue.json.

    public static final String ORDERS_CATALOGUE = "/orders-catalogue.json";
    public static final String AVATAR_DIR = "Upload/Avatar/";
    public static final String ARTICLE_DIR = "Upload/Article/";

    /** orderState of OrderListBean; CANCELLED is the server's own and never listed. */
    public static final int ORDER_UNPAID = 1;
    public static final int ORDER_PAID = 2;
    public static final int ORDER_SHIPPED = 3;
    public static final int ORDER_CANCELLED = 4;
    public static final int ORDER_FINISHED = 6;

    public static final int PAY_UNPAID = 0;
    public static final int PAY_PAID = 1;
    public static final int PAY_CANCELLED = 2;

    /** A phone for sale (PhoneBean); prices in yuan text, size the screen in inches. */
    public static class Phone {
        public String id;
        public String name;
        /** Picture path on this server. */
        public String src;
        public String colour = "";
        public String memory = "";
        public String price;
        public String quote;
        public double size;
        public List<String> cate = new ArrayList<>();
        /** Shown in the featured pager of the shop. */
        public boolean rm;

        public long priceCents() {
            return cents(price);
        }
    }

    /** A category tile (CategoryBean); isNew ones are the shop's "New" row. */
    public static class PhoneCategory {
        public String ID;
        public String Cate;
        public String IndexPic;
        public String Grade = "";
        public String Depic = "";
        public boolean isNew;
    }

    /** A top-up amount (OnlinePayBean): Money credited, AliMoney paid. */
    public static class TopUp {
        public String ID;
        public String Money;
        public String AliMoney;
        public String Greade = "";
    }

    /** A prepaid card: account and password printed on it, money credited once. */
    public static class Card {
        public String account;
        public String password;
        public String money;
        /** Agent that sold the card ("" = the user's own agent). */
        public String agent = "";
        /** User who redeemed it, null while unused. */
        public String usedBy;
        public long usedTime;
    }

    /** A message/article of the server (MessageBean); body is served as its page. */
    public static class Article {
        public String ID;
        public String Title;
        public String Pic;
        public long time;
        public String body = "";
        /** Link opened on a tap; "" = the page served under ARTICLE_DIR. */
        public String url = "";

        public String page() {
            return url == null || url.isEmpty() ? ARTICLE_DIR + ID + ".html" : url;
        }
    }

    public static class OrdersCatalogue {
        public int pageSize = 6;
        /** Yuan per started minute of a call. */
        public String callRate = "0.10";
        public String carrier = "";
        public String carrierCode = "";
        public String payAppId = "";
        public String payKey = "";
        public List<PhoneCategory> categories = new ArrayList<>();
        public List<Phone> phones = new ArrayList<>();
        public List<TopUp> topUps = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
    }

    public static class OrderLine {
        /** Copy of the phone as it was when ordered. */
        public Phone phone;
        public int num;
    }

    /** One tracking step of a shipped order. */
    public static class Track {
        public final String time;
        public final String context;

        public Track(String time, String context) {
            this.time = time;
            this.context = context;
        }
    }

    /** A phone order (OrderListBean). */
    public static class ShopOrder {
        public String id;
        public String userId;
        public String mobile = "";
        public String addressId = "";
        public List<OrderLine> lines = new ArrayList<>();
        public long totalCents;
        public int state = ORDER_UNPAID;
        public long createTime;
        public long payTime;
        /** "alipay" or "wxpay" once a payment was asked for. */
        public String payChannel = "";
        public String subject = "";
        /** Waybill number, "" until shipped. */
        public String emsNo = "";
        public String com = "";
        /** Oldest first. */
        public List<Track> tracks = new ArrayList<>();
    }

    /** A top-up paid online: Money for the number, paid with AliMoney. */
    public static class Payment {
        public String id;
        public String userId;
        public String mobile;
        public long moneyCents;
        public long paidCents;
        public String channel;
        public int state = PAY_UNPAID;
        public long createTime;
    }

    private OrdersCatalogue ordersCatalogue;
    private final List<ShopOrder> shopOrders = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private int numberSeq;

    /** "12.5" → 1250; "" or bad text → 0. */
    public static long cents(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) return 0;
        try {
            return new java.math.BigDecimal(yuan.trim()).movePointRight(2)
                    .setScale(0, java.math.RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 1250 → "12.50". */
    public static String yuan(long cents) {
        return (cents < 0 ? "-" : "") + String.format("%d.%02d", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    /** The catalogue (read on first use; tests may change the lists it holds). */
    public synchronized OrdersCatalogue ordersCatalogue() {
        if (ordersCatalogue == null) {
            try (java.io.InputStream in = State.class.getResourceAsStream(ORDERS_CATALOGUE)) {
                if (in == null) throw new IllegalStateException("missing " + ORDERS_CATALOGUE);
                ordersCatalogue = new com.google.gson.Gson().fromJson(
                        new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8), OrdersCatalogue.class);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            for (Article a : ordersCatalogue.articles) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + a.Title + "</title></head><body><h3>"
                        + a.Title + "</h3><p>" + a.body + "</p></body></html>";
                putFile(ARTICLE_DIR + a.ID + ".html", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return ordersCatalogue;
    }

    public synchronized List<Phone> phones() {
        return new ArrayList<>(ordersCatalogue().phones);
    }

    public synchronized Phone phone(String id) {
        return first(ordersCatalogue().phones, p -> p.id.equals(id));
    }

    public synchronized List<PhoneCategory> phoneCategories() {
        return new ArrayList<>(ordersCatalogue().categories);
    }

    public synchronized List<TopUp> topUps() {
        return new ArrayList<>(ordersCatalogue().topUps);
    }

    public synchronized List<Card> cards() {
        return new ArrayList<>(ordersCatalogue().cards);
    }

    /** The card with this password, or null. */
    public synchronized Card card(String password) {
        return first(ordersCatalogue().cards, c -> c.password.equals(password));
    }

    public synchronized Card addCard(String account, String password, String money) {
        Card c = new Card();
        c.account = account;
        c.password = password;
        c.money = money;
        ordersCatalogue().cards.add(c);
        return c;
    }

    public synchronized List<Article> articles() {
        return new ArrayList<>(ordersCatalogue().articles);
    }

    /** A new order/payment number: prefix + yyyyMMddHHmmss + 3 digits. */
    public synchronized String newNumber(String prefix) {
        numberSeq = (numberSeq + 1) % 1000;
        return prefix + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(now()))
                + String.format("%03d", numberSeq);
    }

    // ------------------------------------------ addresses (the Address list above)

    /** Adds an address; the user's first one becomes the default. */
    public synchronized Address addAddress(String userId, String name, String mobile, String address) {
        Address a = new Address();
        a.id = newId();
        a.userId = userId;
        setAddressText(a, name, mobile, address);
        a.isDefault = defaultAddress(userId) == null;
        addresses.add(a);
        return a;
    }

    /** Sets name, phone and address text ("area detail", split at the first space). */
    public synchronized void setAddressText(Address a, String name, String mobile, String address) {
        a.name = name;
        a.mobile = mobile;
        String text = address == null ? "" : address.trim();
        int sp = text.indexOf(' ');
        a.area = sp < 0 ? text : text.substring(0, sp);
        a.detail = sp < 0 ? "" : text.substring(sp + 1);
    }

    public static String addressText(Address a) {
        return a.detail == null || a.detail.isEmpty() ? a.area : a.area + " " + a.detail;
    }

    public synchronized Address address(String id) {
        return first(addresses, a -> a.id.equals(id));
    }

    public synchronized List<Address> addressesOf(String userId) {
        return all(addresses, a -> a.userId.equals(userId), false);
    }

    public synchronized Address defaultAddress(String userId) {
        return first(addresses, a -> a.userId.equals(userId) && a.isDefault);
    }

    /** Makes the address the user's only default, or clears its flag. */
    public synchronized void setDefaultAddress(Address a, boolean isDefault) {
        if (isDefault) {
            for (Address o : addresses) {
                if (o.userId.equals(a.userId)) o.isDefault = false;
            }
        }
        a.isDefault = isDefault;
    }

    public synchronized boolean removeAddress(String id) {
        return addresses.remove(address(id));
    }

    // ------------------------------------------ call records (the CallRecord list above)

    public synchronized CallRecord addCallRecord(String userId, String caller, String callee) {
        CallRecord r = new CallRecord();
        r.id = newId();
        r.userId = userId;
        r.caller = caller;
        r.callee = callee;
        r.time = now();
        callRecords.add(r);
        return r;
    }

    public synchronized List<CallRecord> callRecordsOf(String userId) {
        return all(callRecords, r -> r.userId.equals(userId), false);
    }

    /** Ends a call after so many seconds (the call-back itself happens outside the app). */
    public synchronized void endCall(String recordId, int seconds) {
        for (CallRecord r : callRecords) {
            if (r.id.equals(recordId)) r.seconds = seconds;
        }
    }

    /** What a call costs: callRate per started minute. */
    public synchronized long callCents(CallRecord r) {
        long minutes = (r.seconds + 59) / 60;
        return minutes * cents(ordersCatalogue().callRate);
    }

    // ------------------------------------------ phone orders and top-ups

    public synchronized ShopOrder addShopOrder(String userId, String mobile, List<OrderLine> lines) {
        ShopOrder o = new ShopOrder();
        o.id = newNumber("D");
        o.userId = userId;
        o.mobile = mobile;
        o.lines.addAll(lines);
        for (OrderLine l : lines) o.totalCents += l.phone.priceCents() * l.num;
        o.createTime = now();
        Address a = defaultAddress(userId);
        if (a != null) o.addressId = a.id;
        shopOrders.add(o);
        return o;
    }

    public synchronized ShopOrder shopOrder(String id) {
        return first(shopOrders, o -> o.id.equals(id));
    }

    public synchronized ShopOrder shopOrderByEmsNo(String emsNo) {
        if (emsNo == null || emsNo.isEmpty()) return null;
        return first(shopOrders, o -> emsNo.equals(o.emsNo));
    }

    /** The user's orders, newest first. */
    public synchronized List<ShopOrder> shopOrdersOf(String userId) {
        return all(shopOrders, o -> o.userId.equals(userId), true);
    }

    public synchronized Payment addPayment(String userId, String mobile, long moneyCents, long paidCents, String channel) {
        Payment p = new Payment();
        p.id = newNumber("C");
        p.userId = userId;
        p.mobile = mobile;
        p.moneyCents = moneyCents;
        p.paidCents = paidCents;
        p.channel = channel;
        p.createTime = now();
        payments.add(p);
        return p;
    }

    public synchronized Payment payment(String id) {
        return first(payments, p -> p.id.equals(id));
    }

    public synchronized List<Payment> payments() {
        return new ArrayList<>(payments);
    }

    /**
     * The payment service's notice that number was paid (an order or a top-up): the order becomes
     * paid, or the top-up's Money is credited to the user of its number (else the payer).
     * False when there is no such unpaid order or top-up.
     */
    public synchronized boolean paid(String number) {
        ShopOrder o = shopOrder(number);
        if (o != null) {
            if (o.state != ORDER_UNPAID) return false;
            o.state = ORDER_PAID;
            o.payTime = now();
            return true;
        }
        Payment p = payment(number);
        if (p == null || p.state != PAY_UNPAID) return false;
        p.state = PAY_PAID;
        User u = userByMobile(p.mobile);
        if (u == null) u = user(p.userId);
        if (u != null) u.balanceCents += p.moneyCents;
        return true;
    }

    /** Cancels an unpaid order or top-up; false when there is none to cancel. */
    public synchronized boolean cancelPayment(String number) {
        ShopOrder o = shopOrder(number);
        if (o != null) {
            if (o.state != ORDER_UNPAID) return false;
            o.state = ORDER_CANCELLED;
            return true;
        }
        Payment p = payment(number);
        if (p == null || p.state != PAY_UNPAID) return false;
        p.state = PAY_CANCELLED;
        return true;
    }

    /** Ships a paid order: gives it a waybill number and the first tracking step. */
    public synchronized ShopOrder ship(String orderId) {
        ShopOrder o = shopOrder(orderId);
        if (o == null || o.state != ORDER_PAID) return null;
        OrdersCatalogue c = ordersCatalogue();
        o.state = ORDER_SHIPPED;
        o.com = c.carrier;
        o.emsNo = newNumber("SF");
        addTrack(o, "卖家已发货，" + c.carrier + "已揽件");
        return o;
    }

    /** Adds a tracking step at now(). */
    public synchronized void addTrack(ShopOrder o, String context) {
        o.tracks.add(new Track(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now())), context));
    }

    /** Marks a shipped order received. */
    public synchronized void finish(ShopOrder o) {
        addTrack(o, "已签收");
        o.state = ORDER_FINISHED;
    }

    // ================================================================ shop and travel (server-shop)
    // Goods, categories, adverts, headlines, sign rules, distribution goods, travel products and
    // tickets (ShopApi, TravelApi) come from catalogue.json, read once; what users do with them
    // (discount buys, check-ins, claimed sign activities, travellers, ticket orders) is kept here.

    public static final String SHOP_CATALOGUE = "/catalogue.json";
    /** Server dates of check-ins and ticket days are China time. */
    public static final java.util.TimeZone SHOP_ZONE = java.util.TimeZone.getTimeZone("GMT+8");

    /** One check-in of a user (SignAllBean.InfoBean). */
    public static class SignIn {
        public final long time;
        /** "1" a plain day, "3" a day that completes 7 days in a row, "4" one that completes 30. */
        public final String status;

        public SignIn(long time, String status) {
            this.time = time;
            this.status = status;
        }
    }

    /** A traveller a user added for ticket orders (TravlePersonBean). */
    public static class Traveller {
        public String id;
        public String userId;
        /** ID card number. */
        public String acId;
        public String name;
        public String mobile;
        public String type = "1";
    }

    /** One line of a ticket order: a ticket (pid) of a product (sid) for one day and its travellers. */
    public static class TicketOrder {
        public String id;
        public String userId;
        public String sid;
        public String pid;
        /** "yyyy-MM-dd". */
        public String day;
        public List<String> travellers = new ArrayList<>();
        /** Per ticket, in cents. */
        public long saleCents;
        public long supplyCents;
        /** Taken from the balance: (sale - supply) per traveller. */
        public long paidCents;
        public long createTime;
    }

    private com.google.gson.JsonObject shopCatalogue;
    private final Map<String, java.util.Set<String>> discountBuys = new LinkedHashMap<>();
    private final java.util.Set<String> endedOffers = new java.util.LinkedHashSet<>();
    private final Map<String, List<SignIn>> signIns = new LinkedHashMap<>();
    private final Map<String, List<String>> signActivities = new LinkedHashMap<>();
    private final List<Traveller> travellers = new ArrayList<>();
    private final List<TicketOrder> ticketOrders = new ArrayList<>();

    /** The catalogue (read on first use; tests may change the objects it holds). */
    public synchronized com.google.gson.JsonObject shopCatalogue() {
        if (shopCatalogue == null) {
            java.io.InputStream in = State.class.getResourceAsStream(SHOP_CATALOGUE);
            if (in == null) throw new IllegalStateException("missing " + SHOP_CATALOGUE);
            try (java.io.Reader r = new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)) {
                shopCatalogue = new com.google.gson.JsonParser().parse(r).getAsJsonObject();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return shopCatalogue;
    }

    /** A list of the catalogue as objects, e.g. "goods", "travel", "tickets" (empty when absent). */
    public synchronized List<com.google.gson.JsonObject> shopList(String name) {
        List<com.google.gson.JsonObject> out = new ArrayList<>();
        com.google.gson.JsonElement e = shopCatalogue().get(name);
        if (e != null && e.isJsonArray()) {
            for (com.google.gson.JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        }
        return out;
    }

    /** The first entry of a catalogue list whose field has the value, or null. */
    public synchronized com.google.gson.JsonObject shopItem(String list, String field, String value) {
        return first(shopList(list), o -> o.has(field) && o.get(field).getAsString().equals(value));
    }

    /** A number of the catalogue ("pageSize", "msPageSize", "signReward"), def when absent. */
    public synchronized int shopNumber(String name, int def) {
        com.google.gson.JsonElement e = shopCatalogue().get(name);
        return e == null ? def : e.getAsInt();
    }

    /** Ends the discount offer of a goods (TmID) before its EndDays. */
    public synchronized void endOffer(String tmId) {
        endedOffers.add(tmId);
    }

    public synchronized boolean offerEnded(String tmId) {
        return endedOffers.contains(tmId);
    }

    /** TmIDs of the goods a user bought with a discount. */
    public synchronized java.util.Set<String> discountBuys(String userId) {
        return discountBuys.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
    }

    /** The user's check-ins, newest first (the live list). */
    public synchronized List<SignIn> signIns(String userId) {
        return signIns.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Day number of a time in China time (days since 1970-01-01 there). */
    public static long shopDay(long millis) {
        return (millis + SHOP_ZONE.getOffset(millis)) / (24L * 3600 * 1000);
    }

    /** "yyyy-MM-dd" of a time in China time. */
    public static String shopDate(long millis) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(SHOP_ZONE);
        return f.format(new java.util.Date(millis));
    }

    /** IDs of the sign activities (SignRuleBean.ID) the user has claimed. */
    public synchronized List<String> signActivities(String userId) {
        return signActivities.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    public synchronized Traveller addTraveller(String userId, String acId, String name, String mobile) {
        Traveller t = new Traveller();
        t.id = newId();
        t.userId = userId;
        t.acId = acId;
        t.name = name;
        t.mobile = mobile;
        travellers.add(t);
        return t;
    }

    /** The user's travellers, newest first. */
    public synchronized List<Traveller> travellersOf(String userId) {
        return all(travellers, t -> t.userId.equals(userId), true);
    }

    public synchronized List<TicketOrder> ticketOrders() {
        return ticketOrders;
    }

    /** Tickets of pid sold for a day ("yyyy-MM-dd"). */
    public synchronized int ticketsSold(String pid, String day) {
        int n = 0;
        for (TicketOrder o : ticketOrders) {
            if (o.pid.equals(pid) && o.day.equals(day)) n += o.travellers.size();
        }
        return n;
    }
}
