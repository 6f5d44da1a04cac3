package com.velretix.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The shop's state, seeded from shop-data.json ("{host}" there becomes the server's base URL). Times are epoch
 * millis; the data file writes them as hours from server start, which load() turns into millis.
 */
public final class ShopState {
    static final long HOUR = 3_600_000L;
    static final SecureRandom RANDOM = new SecureRandom();

    public static final class Rules {
        public int sign_points, sign_bonus_days, sign_bonus, pay_limit_minutes;
        public double ship_fee, free_ship_over, activity_over, activity_off;
    }
    public static final class Ad { public int id; public String title, name, pic_url, act_type, act_val; }
    public static final class Category { public int id; public String name, pic_url; public List<Category> sub_cate_list; }
    public static final class SpecVal { public int val_id; public String val_name; }
    public static final class Spec { public int spec_id; public String spec_name; public List<SpecVal> spec_vals; }
    public static final class Gift { public String gift_product_id, gift_num, name; }
    public static final class Goods {
        public int id, cate_id, brand_id, stock, sales;
        public String name, full_name, main_pic, desc;
        public double price, market_price;
        public boolean on_sale = true, suport_user_stock;
        public List<String> images = new ArrayList<>(), activity_rule = new ArrayList<>();
        public List<Spec> spec_list = new ArrayList<>();
        /** "spec_<valId>_<valId>" (values in spec_list order) to price. */
        public Map<String, Double> spec_price_list = new HashMap<>();
        public List<Gift> promotion_gifts = new ArrayList<>();

        public double price(String specKey) {
            Double p = specKey == null ? null : spec_price_list.get(specKey);
            return p != null ? p : price;
        }

        /** The value names of a spec key, e.g. "spec_1_3" gives "原味 大份". */
        public String specDesc(String specKey) {
            StringBuilder sb = new StringBuilder();
            if (specKey != null) for (String id : specKey.replace("spec", "").split("_")) {
                for (Spec s : spec_list) for (SpecVal v : s.spec_vals) {
                    if (String.valueOf(v.val_id).equals(id)) sb.append(sb.length() > 0 ? " " : "").append(v.val_name);
                }
            }
            return sb.toString();
        }

        /**
         * The spec key of a spec_json [{spec_id, val_id}]: "spec_<valId>_..." in spec_list order, "" when none is
         * picked. With all, every spec must be picked.
         */
        public String specKey(String json, boolean all) {
            Map<Integer, Integer> chosen = new HashMap<>();
            try {
                if (!json.isEmpty()) for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                    chosen.put(e.getAsJsonObject().get("spec_id").getAsInt(), e.getAsJsonObject().get("val_id").getAsInt());
                }
            } catch (RuntimeException e) {
                throw new ShopServer.Fail(-1, "参数错误: spec_json");
            }
            StringBuilder key = new StringBuilder();
            int found = 0;
            for (Spec sp : spec_list) {
                Integer v = chosen.get(sp.spec_id);
                boolean known = false;
                for (SpecVal sv : sp.spec_vals) known |= v != null && sv.val_id == v;
                if (known) {
                    key.append('_').append(v);
                    found++;
                } else if (all || v != null) {
                    throw new ShopServer.Fail(-1, v == null ? "请选择" + sp.spec_name : "规格不存在");
                }
            }
            if (found != chosen.size()) throw new ShopServer.Fail(-1, "规格不存在");
            return found == 0 ? "" : "spec" + key;
        }
    }
    public static final class FlashGoods { public int goods_id; public double price; }
    public static final class FlashGroup { public int id; public long start, end; public List<FlashGoods> goods; }
    public static final class NewsType { public int id; public String name; }
    public static final class News { public int id, type_id, like_num; public String title, thumb, pub_time, content; }
    /** A delivery address, a pick-up shop (is_shop, buyer_id 0) or an order's receiver copy. */
    public static final class Receiver {
        public int receiver_id, buyer_id, area_id;
        public String receiver_name, phone, province, city, address, is_default = "0", open_time;
        public double longitude, latitude;
        public boolean is_shop;

        /** Great-circle distance in metres from (lat, lng). */
        public double metersFrom(double lat, double lng) {
            double f1 = Math.toRadians(lat), f2 = Math.toRadians(latitude);
            double h = Math.pow(Math.sin((f2 - f1) / 2), 2)
                    + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(Math.toRadians(longitude - lng) / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        }
    }
    public static final class Area { public int id; public String name; public List<Area> cities; }
    public static final class CouponTpl {
        public int id, days, score, stock;
        public String name, desc;
        public double coupon_price, meet_price;
        public boolean claimable;
    }
    public static final class UserCoupon { public int coupon_id, tpl_id; public long start, end; public boolean used; }
    public static final class ScoreGoods {
        public int id, score, stock;
        public String name, full_name, main_pic, brand, desc;
        public double money, old_price;
        public boolean recommend;
        public List<String> images = new ArrayList<>();
    }
    public static final class Keyword { public int kw_id, count; public String keyword; }
    /** group "system" or "order"; type "order" or "activity". */
    public static final class Msg {
        public int msg_id;
        public String group, type, type_val, type_name, content;
        public boolean is_read;
        public long time;
    }
    public static final class CartLine {
        public int cart_id, goods_id, qty;
        public String spec_key = "";
        public boolean is_stock;
    }
    public static final class Favorite { public int favorite_id, goods_id; public long time; }
    public static final class StorageItem { public int pick_stock_id, goods_id, all_qty; }
    /** last_qty: what was left in storage after the pick. */
    public static final class PickItem { public int goods_id, qty, last_qty; }
    public static final class PickLog { public String pick_sn; public int receiver_id; public long time; public List<PickItem> items; }
    public static final class ScoreLog { public int score_change; public String type_name; public long time; }
    public static final class ExchangeLog { public int goods_id, score; public double cash; public long time; }
    public static final class OrderItem {
        public int goods_id, quntity;
        public String goods_name, goods_img, spec_desc;
        public double price, market_price;
        public boolean is_stock;
    }
    public static final class Trace { public String accept_station; public long time; }
    /** status_code: unpay, payed, shipping, complete, canceled. score: points held by a points+cash order. */
    public static final class Order {
        public int order_id, coupon_id, score;
        public String sn, status_code, pay_method, ship_method, pick_number, invoice_title, invoice_content,
                invoice_duty_paragraph, express, express_no;
        public long created;
        public boolean is_shop;
        public Receiver receiver;
        public double ship_fee, activity_fee, use_coupon_total;
        public List<OrderItem> items = new ArrayList<>();
        public List<Trace> traces = new ArrayList<>();

        public double goodsTotal() {
            double t = 0;
            for (OrderItem i : items) t += i.price * i.quntity;
            return t;
        }

        public double total() { return Math.max(0, goodsTotal() + ship_fee - activity_fee - use_coupon_total); }
    }
    public static final class Setting { public String activity = "ON", order = "ON"; }
    public static final class User {
        public int id, score;
        public String phone, nickname, headimgurl, sex = "", birthday = "", from_seller_code = "",
                consignee = "", consignee_phone = "", old_mobile_token;
        public long old_mobile_expire;
        public Setting setting = new Setting();
        /** Bound sign-in accounts: type ("qq"/"weixin") to openid. */
        public Map<String, String> openids = new HashMap<>();
        public List<Receiver> addresses = new ArrayList<>();
        public List<CartLine> cart = new ArrayList<>();
        public List<Favorite> favorites = new ArrayList<>();
        /** Viewed goods ids, newest first. */
        public List<Integer> history = new ArrayList<>();
        /** Search keywords, newest first. */
        public List<Keyword> keywords = new ArrayList<>();
        public Set<Integer> liked_news = new HashSet<>();
        /** Sign-in dates "yyyy-MM-dd". */
        public List<String> sign_days = new ArrayList<>();
        public List<ScoreLog> score_log = new ArrayList<>();
        public List<ExchangeLog> exchange_logs = new ArrayList<>();
        public List<UserCoupon> coupons = new ArrayList<>();
        public List<Msg> messages = new ArrayList<>();
        public List<StorageItem> storage = new ArrayList<>();
        public List<PickLog> pick_logs = new ArrayList<>();
        public List<Order> orders = new ArrayList<>();
    }
    public static final class Release { public int version_code, min_version_code; public String version_name, down_url, update_info; }
    public static final class ShareInfo { public String title, link_url, description, pic_url; }
    public static final class Appeal { public String phone, content; public long time; }
    public static final class SmsCode { public String code; public long time; }

    // seeded
    public Rules rules;
    public List<User> users = new ArrayList<>();
    /** token to user id */
    public Map<String, Integer> tokens = new HashMap<>();
    public List<String> seller_codes = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    /** brands as ads (id, name, pic_url, act_type, act_val) */
    public List<Ad> brands = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    /** ad slots: banner, act2, act3, act4, cate, news, flash, score, activity */
    public Map<String, List<Ad>> ads = new HashMap<>();
    public List<FlashGroup> flash_groups = new ArrayList<>();
    public List<NewsType> news_types = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<Receiver> shops = new ArrayList<>();
    /** provinces, each with its cities */
    public List<Area> areas = new ArrayList<>();
    public List<CouponTpl> coupon_tpls = new ArrayList<>();
    public List<ScoreGoods> score_goods = new ArrayList<>();
    public List<Keyword> hot_keywords = new ArrayList<>();
    /** system messages every new user gets */
    public List<Msg> new_user_msgs = new ArrayList<>();
    public List<String> invoice_contents = new ArrayList<>();
    public Release release;
    public ShareInfo share;
    // runtime
    public transient String host;
    /** phone to the last code sent */
    public Map<String, SmsCode> codes = new HashMap<>();
    /** trade numbers (order sn) whose payment is settled */
    public Set<String> settled = new HashSet<>();
    /** uploaded images by file name, served at host + "img/" + name */
    public Map<String, byte[]> uploads = new HashMap<>();
    public List<Appeal> appeals = new ArrayList<>();
    private int lastId = 1000;

    static ShopState load(File file, String host) throws IOException {
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{host}", host);
        ShopState s = ShopServer.GSON.fromJson(json, ShopState.class);
        s.host = host;
        long t0 = System.currentTimeMillis();
        for (FlashGroup g : s.flash_groups) { g.start = t0 + g.start * HOUR; g.end = t0 + g.end * HOUR; }
        for (Msg m : s.new_user_msgs) m.time = t0 + m.time * HOUR;
        for (User u : s.users) {
            for (UserCoupon c : u.coupons) { c.start = t0 + c.start * HOUR; c.end = t0 + c.end * HOUR; }
            for (Msg m : u.messages) m.time = t0 + m.time * HOUR;
            for (Favorite f : u.favorites) f.time = t0 + f.time * HOUR;
            for (PickLog p : u.pick_logs) p.time = t0 + p.time * HOUR;
            for (ScoreLog l : u.score_log) l.time = t0 + l.time * HOUR;
            for (ExchangeLog l : u.exchange_logs) l.time = t0 + l.time * HOUR;
            for (Order o : u.orders) {
                o.created = t0 + o.created * HOUR;
                for (Trace t : o.traces) t.time = t0 + t.time * HOUR;
            }
        }
        return s;
    }

    /** A fresh id, above every seeded one. */
    public synchronized int newId() { return ++lastId; }

    public static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }

    public User userByToken(String token) {
        Integer id = token == null || token.isEmpty() ? null : tokens.get(token);
        if (id != null) for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User newUser(String phone) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.headimgurl = host + "img/head.png";
        for (Msg m : new_user_msgs) {
            Msg c = ShopServer.GSON.fromJson(ShopServer.GSON.toJson(m), Msg.class);
            c.msg_id = newId();
            c.time = System.currentTimeMillis();
            u.messages.add(c);
        }
        users.add(u);
        return u;
    }

    public String issueToken(User u) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        tokens.put(token, u.id);
        return token;
    }

    /** Makes and keeps a 6-digit code for phone. */
    public String newCode(String phone) {
        SmsCode c = new SmsCode();
        c.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        c.time = System.currentTimeMillis();
        codes.put(phone, c);
        return c.code;
    }

    /** True when code is the one kept for phone and under 10 minutes old; a matching code is used up. */
    public boolean useCode(String phone, String code) {
        SmsCode c = phone == null ? null : codes.get(phone);
        if (c == null || !c.code.equals(code) || System.currentTimeMillis() - c.time > 10 * 60_000L) return false;
        codes.remove(phone);
        return true;
    }

    public Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    /** The flash sales open now. */
    public List<FlashGroup> openFlash() {
        long now = System.currentTimeMillis();
        List<FlashGroup> open = new ArrayList<>();
        for (FlashGroup g : flash_groups) if (g.start <= now && now < g.end) open.add(g);
        return open;
    }

    /** The price of g with spec specKey; during an open flash sale its flash price, its specs lowered as much. */
    public double price(Goods g, String specKey) {
        double off = 0;
        for (FlashGroup f : openFlash()) {
            for (FlashGoods fg : f.goods) if (fg.goods_id == g.id) off = g.price - fg.price;
        }
        return Math.round((g.price(specKey) - off) * 100) / 100.0;
    }
}
