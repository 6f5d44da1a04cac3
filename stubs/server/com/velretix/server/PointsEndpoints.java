package com.velretix.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.velretix.server.ShopServer.*;

// points: check-in, points shop, redeeming goods and coupons
final class PointsEndpoints {
    private static final long DAY = 24 * ShopState.HOUR;

    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("sign/home", r -> {
            ShopState.User u = r.needUser();
            List<Object> rows = new ArrayList<>();
            for (int i = u.score_log.size() - 1; i >= 0; i--) {
                ShopState.ScoreLog l = u.score_log.get(i);
                rows.add(map("score_change", (l.score_change > 0 ? "+" : "") + l.score_change, "type_name", l.type_name,
                        "create_time", ShopState.time(l.time)));
            }
            Map<String, Object> data = map("score_total", u.score, "today_is_sign", u.sign_days.contains(day(0)));
            data.put("log_list", page(r, rows, data));
            return ok(data);
        });
        s.on("sign/dosign", r -> {
            ShopState.User u = r.needUser();
            if (u.sign_days.contains(day(0))) return fail(-1, "今日已签到");
            u.sign_days.add(day(0));
            int streak = 1;
            while (u.sign_days.contains(day(streak))) streak++;
            int points = st.rules.sign_points + (streak % st.rules.sign_bonus_days == 0 ? st.rules.sign_bonus : 0);
            log(u, points, "每日签到");
            return ok("签到成功，积分+" + points, null);
        });
        s.on("score/homeinfo", r -> ok(map("score", r.needUser().score, "score_ad", st.ads.get("score").get(0))));
        s.on("score/home", r -> {
            String type = r.param("type", "");
            if (type.equals("coupon")) {
                List<Object> rows = new ArrayList<>();
                for (ShopState.CouponTpl t : st.coupon_tpls) {
                    if (t.score > 0) rows.add(map("id", t.id, "coupon_price", money(t.coupon_price), "name", t.name, "score", t.score));
                }
                return ok(map("coupon_items", rows));
            }
            if (!type.matches("recommend|onlyscroe|somescroe")) return fail(-1, "参数错误: type");
            List<Object> rows = new ArrayList<>();
            for (ShopState.ScoreGoods g : st.score_goods) {
                boolean in = type.equals("recommend") ? g.recommend : type.equals("onlyscroe") ? g.money == 0
                        : g.money > 0 && g.score > 0;
                if (in) rows.add(map("id", g.id, "main_pic", g.main_pic, "name", g.name, "score", g.score,
                        "money", g.money > 0 ? money(g.money) : null));
            }
            return ok(map("gooditems", rows));
        });
        s.on("score/goods", r -> {
            ShopState.ScoreGoods g = goods(st, r.intParam("id", 0));
            return ok(map("goods", map("id", g.id, "name", g.name, "full_name", g.full_name,
                    "price", g.money > 0 ? money(g.money) : null, "score", g.score, "old_price", money(g.old_price),
                    "brand", g.brand, "desc", g.desc, "content_url", st.host + "score/page/" + g.id + ".html",
                    "images", g.images, "total_stock", g.stock)));
        });
        s.on("score/page/", r -> {
            ShopState.ScoreGoods g = goods(st, Integer.parseInt("0" + r.path().replaceAll("\\D", "")));
            return new Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h3>"
                    + g.full_name + "</h3><p>" + g.desc + "</p></body></html>").getBytes("UTF-8"));
        });
        s.on("score/toexchangegoods", r -> {
            ShopState.User u = r.needUser();
            ShopState.ScoreGoods g = goods(st, r.intParam("id", 0));
            ShopState.Receiver def = null;
            for (ShopState.Receiver a : u.addresses) if (def == null || "1".equals(a.is_default)) def = a;
            return ok(map("goods_info", map("id", g.id, "main_pic", g.main_pic, "name", g.name,
                    "price", g.money > 0 ? money(g.money) : null, "score", g.score), "receiver_info", def));
        });
        s.on("score/exchangegoods", r -> {
            exchange(st, r, r.needUser(), false);
            return ok("兑换成功", null);
        });
        s.on("score/exchangecashgoods", r -> {
            ShopState.User u = r.needUser();
            ShopState.Order o = exchange(st, r, u, true);
            String amount = money(o.total());
            return ok(map("order_id", String.valueOf(o.order_id), "order_sn", o.sn, "pay_total", amount,
                    "pay_limit_minutes", st.rules.pay_limit_minutes, "pay_order_string_map", map(
                            "alipay", "out_trade_no=" + o.sn + "&total_amount=" + amount + "&subject=" + o.items.get(0).goods_name,
                            "umpay", map("mer_id", "M0001", "mer_cust_id", String.valueOf(u.id), "trade_no", o.sn,
                                    "amount", String.valueOf(Math.round(o.total() * 100)),
                                    "sign", Integer.toHexString((o.sn + amount).hashCode())))));
        });
        s.on("score/exchangelogs", r -> {
            ShopState.User u = r.needUser();
            List<Object> rows = new ArrayList<>();
            for (int i = u.exchange_logs.size() - 1; i >= 0; i--) {
                ShopState.ExchangeLog l = u.exchange_logs.get(i);
                ShopState.ScoreGoods g = goods(st, l.goods_id);
                rows.add(map("thumb", g.main_pic, "title", g.name, "score", l.score,
                        "cash", l.cash > 0 ? money(l.cash) : null, "create_time", ShopState.time(l.time)));
            }
            Map<String, Object> data = map();
            data.put("log_list", page(r, rows, data));
            return ok(data);
        });
        s.on("score/toexchangecoupon", r -> {
            ShopState.User u = r.needUser();
            ShopState.CouponTpl t = coupon(st, r);
            long now = System.currentTimeMillis();
            return ok(map("coupon_info", map("name", t.name, "coupon_price", money(t.coupon_price), "score", t.score,
                    "date_range", date(now) + "至" + date(now + t.days * DAY), "desc", t.desc,
                    "enable_exchange", u.score >= t.score && t.stock > 0)));
        });
        s.on("score/exchangecoupon", r -> {
            ShopState.User u = r.needUser();
            ShopState.CouponTpl t = coupon(st, r);
            if (t.stock <= 0) return fail(-1, "优惠券已兑完");
            if (u.score < t.score) return fail(-1, "积分不足");
            t.stock--;
            ShopState.UserCoupon c = new ShopState.UserCoupon();
            c.coupon_id = st.newId();
            c.tpl_id = t.id;
            c.start = System.currentTimeMillis();
            c.end = c.start + t.days * DAY;
            u.coupons.add(c);
            log(u, -t.score, "兑换优惠券");
            return ok("兑换成功", null);
        });
    }

    /** Redeems goods_id for the token user: points-only goods as a paid order, points+cash goods as an unpaid one. */
    private static ShopState.Order exchange(ShopState st, Req r, ShopState.User u, boolean cash) {
        ShopState.ScoreGoods g = goods(st, r.intParam("goods_id", 0));
        if (cash != g.money > 0) throw new Fail(-1, cash ? "该商品无需支付现金" : "该商品需要支付现金");
        if (g.stock <= 0) throw new Fail(-1, "商品已兑完");
        if (u.score < g.score) throw new Fail(-1, "积分不足");
        int rid = r.intParam("receiver_id", 0);
        ShopState.Receiver rc = null;
        for (ShopState.Receiver a : u.addresses) if (a.receiver_id == rid) rc = a;
        for (ShopState.Receiver a : st.shops) if (a.receiver_id == rid) rc = a;
        if (rc == null) throw new Fail(-1, "请选择收货地址");
        g.stock--;
        log(u, -g.score, "积分兑换");
        ShopState.ExchangeLog l = new ShopState.ExchangeLog();
        l.goods_id = g.id;
        l.score = g.score;
        l.cash = g.money;
        l.time = System.currentTimeMillis();
        u.exchange_logs.add(l);
        ShopState.Order o = new ShopState.Order();
        o.order_id = st.newId();
        o.sn = "SN" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + o.order_id;
        o.created = l.time;
        o.status_code = cash ? "unpay" : "payed";
        o.score = cash ? g.score : 0;
        o.pay_method = cash ? "在线支付" : "积分兑换";
        o.is_shop = rc.is_shop;
        o.ship_method = rc.is_shop ? "门店自提" : "快递配送";
        if (rc.is_shop) o.pick_number = String.valueOf(100000 + ShopState.RANDOM.nextInt(900000));
        o.receiver = GSON.fromJson(GSON.toJson(rc), ShopState.Receiver.class);
        o.invoice_title = r.param("invoice_title", null);
        o.invoice_content = r.param("invoice_content", null);
        ShopState.OrderItem i = new ShopState.OrderItem();
        i.goods_id = g.id;
        i.goods_name = g.name;
        i.goods_img = g.main_pic;
        i.price = g.money;
        i.market_price = g.old_price;
        i.quntity = 1;
        o.items.add(i);
        u.orders.add(o);
        return o;
    }

    private static void log(ShopState.User u, int change, String type) {
        u.score += change;
        ShopState.ScoreLog l = new ShopState.ScoreLog();
        l.score_change = change;
        l.type_name = type;
        l.time = System.currentTimeMillis();
        u.score_log.add(l);
    }

    private static ShopState.ScoreGoods goods(ShopState st, int id) {
        for (ShopState.ScoreGoods g : st.score_goods) if (g.id == id) return g;
        throw new Fail(-1, "商品不存在");
    }

    private static ShopState.CouponTpl coupon(ShopState st, Req r) {
        int id = r.intParam("id", 0);
        for (ShopState.CouponTpl t : st.coupon_tpls) if (t.id == id && t.score > 0) return t;
        throw new Fail(-1, "优惠券不存在");
    }

    /** The date daysAgo days before today, "yyyy-MM-dd". */
    private static String day(int daysAgo) { return date(System.currentTimeMillis() - daysAgo * DAY); }

    private static String date(long ms) { return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms)); }

    private static String money(double v) { return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString(); }
}
