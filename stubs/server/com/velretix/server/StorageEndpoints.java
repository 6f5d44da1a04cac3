package com.velretix.server;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velretix.server.ShopServer.*;

// storage and pick-up, activity page and coupon claims, static pages
final class StorageEndpoints {
    /** One line of pick_list. */
    static final class Line { int pick_stock_id, qty; }

    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("pick/list", r -> {
            List<Object> list = new ArrayList<>();
            for (ShopState.StorageItem i : r.needUser().storage) {
                ShopState.Goods g = st.goods(i.goods_id);
                list.add(map("pick_stock_id", i.pick_stock_id, "name", g.name, "main_pic", g.main_pic, "all_qty", i.all_qty));
            }
            return ok(map("pick_list", list));
        });
        s.on("pick/create", r -> {
            ShopState.User u = r.needUser();
            int rid = r.intParam("receiver_id", 0);
            ShopState.Receiver to = null;
            for (ShopState.Receiver a : u.addresses) if (a.receiver_id == rid) to = a;
            for (ShopState.Receiver a : st.shops) if (a.receiver_id == rid) to = a;
            if (to == null) return fail(-1, "请选择收货地址");
            List<Line> lines;
            try {
                lines = GSON.fromJson(r.param("pick_list", ""), new TypeToken<List<Line>>() { }.getType());
            } catch (JsonParseException e) {
                return fail(-1, "参数错误: pick_list");
            }
            if (lines == null || lines.isEmpty()) return fail(-1, "请选择提货商品");
            Map<ShopState.StorageItem, Integer> want = new LinkedHashMap<>();
            for (Line l : lines) {
                ShopState.StorageItem item = null;
                for (ShopState.StorageItem i : u.storage) if (i.pick_stock_id == l.pick_stock_id) item = i;
                if (item == null) return fail(-1, "存货不存在");
                int qty = want.getOrDefault(item, 0) + l.qty;
                if (l.qty < 1 || qty > item.all_qty) return fail(-1, st.goods(item.goods_id).name + "提货数量应为1到" + item.all_qty + "件");
                want.put(item, qty);
            }
            ShopState.PickLog log = new ShopState.PickLog();
            log.time = System.currentTimeMillis();
            log.pick_sn = "PK" + new SimpleDateFormat("yyyyMMdd").format(new Date(log.time)) + String.format("%05d", st.newId());
            log.receiver_id = rid;
            log.items = new ArrayList<>();
            for (Map.Entry<ShopState.StorageItem, Integer> e : want.entrySet()) {
                ShopState.StorageItem i = e.getKey();
                i.all_qty -= e.getValue();
                if (i.all_qty == 0) u.storage.remove(i);
                ShopState.PickItem p = new ShopState.PickItem();
                p.goods_id = i.goods_id;
                p.qty = e.getValue();
                p.last_qty = i.all_qty;
                log.items.add(p);
            }
            u.pick_logs.add(0, log);
            return ok("提货成功", map("pick_sn", log.pick_sn));
        });
        s.on("pick/picklogs", r -> {
            List<ShopState.PickLog> logs = new ArrayList<>(r.needUser().pick_logs);
            logs.sort((a, b) -> Long.compare(b.time, a.time));
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, List<Object>> months = new LinkedHashMap<>();
            for (ShopState.PickLog l : page(r, logs, data)) {
                List<Object> goods = new ArrayList<>();
                for (ShopState.PickItem i : l.items) {
                    ShopState.Goods g = st.goods(i.goods_id);
                    goods.add(map("name", g.name, "main_pic", g.main_pic, "qty", i.qty, "last_qty", i.last_qty));
                }
                months.computeIfAbsent(new SimpleDateFormat("yyyy年MM月").format(new Date(l.time)), k -> new ArrayList<>())
                        .add(map("pick_sn", l.pick_sn, "create_time", ShopState.time(l.time), "pick_list", goods));
            }
            List<Object> list = new ArrayList<>();
            months.forEach((m, items) -> list.add(map("month", m, "month_items", items)));
            data.put("log_list", list);
            return ok(data);
        });
        s.on("activity/home", r -> {
            ShopState.User u = r.user();
            List<Object> coupons = new ArrayList<>();
            for (ShopState.CouponTpl t : st.coupon_tpls) {
                if (t.claimable) coupons.add(map("coupon_id", t.id, "coupon_price", t.coupon_price, "meet_price", t.meet_price,
                        "name", t.name, "date_range", "领取后" + t.days + "天内有效", "picked", u != null && holds(u, t)));
            }
            return ok(map("act_list", st.ads.get("activity"), "coupon_list", coupons));
        });
        s.on("usercoupon/pick", r -> {
            ShopState.User u = r.needUser();
            int id = r.intParam("coupon_id", 0);
            ShopState.CouponTpl t = null;
            for (ShopState.CouponTpl c : st.coupon_tpls) if (c.id == id && c.claimable) t = c;
            if (t == null) return fail(-1, "优惠券不存在");
            if (holds(u, t)) return fail(-1, "您已领取过该优惠券");
            if (t.stock <= 0) return fail(-1, "优惠券已领完");
            t.stock--;
            ShopState.UserCoupon c = new ShopState.UserCoupon();
            c.coupon_id = st.newId();
            c.tpl_id = t.id;
            c.start = System.currentTimeMillis();
            c.end = c.start + t.days * 24 * ShopState.HOUR;
            u.coupons.add(c);
            return ok("领取成功", null);
        });
        ShopState.Rules ru = st.rules;
        s.on("policy.jsp", r -> html("用户服务协议", "<p>注册即表示您同意本协议。您的手机号仅用于登录、订单通知与配送。</p>"));
        s.on("faq.jsp", r -> html("常见问题", "<p>运费：订单满" + (int) ru.free_ship_over + "元包邮，否则" + (int) ru.ship_fee + "元。</p><p>活动：满"
                + (int) ru.activity_over + "元减" + (int) ru.activity_off + "元。</p><p>订单需在" + ru.pay_limit_minutes + "分钟内支付。</p><p>每日签到得"
                + ru.sign_points + "积分，连续" + ru.sign_bonus_days + "天另得" + ru.sign_bonus + "积分。</p>"));
        s.on("about_us.jsp", r -> html("关于我们", "<p>版本 " + st.release.version_name + "</p>"));
    }

    private static boolean holds(ShopState.User u, ShopState.CouponTpl t) {
        for (ShopState.UserCoupon c : u.coupons) if (c.tpl_id == t.id) return true;
        return false;
    }

    private static Raw html(String title, String body) {
        return new Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
