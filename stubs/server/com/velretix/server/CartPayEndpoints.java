/*
 * Registers the cart, checkout, payment and coupon handlers on the ShopServer against the shared
 * ShopState. Checkout takes the stock off and drops the cart lines at once. An order changes from
 * unpay to payed only when order/isumpayok finds its sn in st.settled, and nothing here contacts a
 * payment service.
 */
package com.velretix.server;

import static com.velretix.server.ShopServer.*;

import com.google.gson.JsonObject;
import com.velretix.server.ShopState.CartLine;
import com.velretix.server.ShopState.Goods;
import com.velretix.server.ShopState.Order;
import com.velretix.server.ShopState.Receiver;
import com.velretix.server.ShopState.User;
import com.velretix.server.ShopState.UserCoupon;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// cart and checkout
final class CartPayEndpoints {
    private static final long DAY = 24 * ShopState.HOUR;

    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("cart/list", r -> {
            User u = r.needUser();
            List<Object> list = new ArrayList<>();
            for (CartLine c : u.cart) list.add(line(st, c));
            return ok(map("cart_list", list, "receiver_info", info(u, defaultAddress(u)), "selectedAll", true));
        });
        s.on("cart/edit", r -> {
            CartLine c = cartLine(r.needUser(), r.intParam("id", 0));
            int qty = r.intParam("qty", 0);
            if (qty < 1) return fail(-1, "数量不能小于1");
            if (qty > st.goods(c.goods_id).stock) return fail(-1, "库存不足");
            c.qty = qty;
            return ok("修改成功", null);
        });
        s.on("cart/delete", r -> {
            User u = r.needUser();
            List<CartLine> gone = new ArrayList<>();
            for (String id : r.param("ids", "").split(",")) gone.add(cartLine(u, num(id)));
            u.cart.removeAll(gone);
            return ok("删除成功", null);
        });
        s.on("pay/confirm", r -> {
            User u = r.needUser();
            List<CartLine> lines = new ArrayList<>();
            for (String id : r.param("cart_ids", "").split(",")) if (!id.isEmpty()) lines.add(cartLine(u, num(id)));
            if (lines.isEmpty()) return fail(-1, "请选择商品");
            return ok("", confirmData(st, u, lines, receiver(st, u, r.param("receiver_id")), false));
        });
        s.on("order/checkout", r -> checkout(st, r));
        s.on("order/topay", r -> {
            User u = r.needUser();
            Order o = order(u, r.intParam("order_id", 0));
            if ("canceled".equals(o.status_code)) return fail(-1, "订单已取消");
            if (!"unpay".equals(o.status_code)) return fail(-1, "订单已支付");
            if (minutesLeft(st, o) <= 0) return fail(-1, "订单已超时，请重新下单");
            return ok(payData(st, u, o));
        });
        s.on("order/isumpayok", r -> {
            User u = r.needUser();
            Order o = order(u, r.intParam("order_id", 0));
            if ("unpay".equals(o.status_code) && st.settled.contains(o.sn)) {
                o.status_code = "payed";
                for (ShopState.OrderItem i : o.items) if (i.is_stock) store(st, u, i);
            }
            return "unpay".equals(o.status_code) || "canceled".equals(o.status_code) ? fail(-1, "未支付") : ok("支付成功", null);
        });
        s.on("order/invoicecontents", r -> ok(map("item_list", st.invoice_contents)));
        s.on("consignee/save", r -> {
            User u = r.needUser();
            String name = r.param("consignee", "").trim(), phone = r.param("phone", "").trim();
            if (name.isEmpty()) return fail(-1, "请输入收件人");
            if (!phone.matches("1[3-9]\\d{9}")) return fail(-1, "电话号码格式不对");
            u.consignee = name;
            u.consignee_phone = phone;
            return ok("保存成功", map("name", name, "phone", phone));
        });
        s.on("usercoupon/list", r -> {
            User u = r.needUser();
            boolean unused = !"2".equals(r.param("type", "1"));
            List<Object> list = new ArrayList<>();
            for (UserCoupon c : u.coupons) {
                if (unused == "unuse".equals(status(c))) list.add(coupon(st, c));
            }
            return ok(map("coupon_list", list));
        });
    }

    /** The PayConfirmBean data (also pay/buynow's) for lines sent to receiver rc; a buy-now passes its line as item_params. */
    static Map<String, Object> confirmData(ShopState st, User u, List<CartLine> lines, Receiver rc, boolean buyNow) {
        List<Object> list = new ArrayList<>();
        List<String> ids = new ArrayList<>(), items = new ArrayList<>();
        double goods = 0;
        for (CartLine c : lines) {
            checkStock(st, c.goods_id, c.qty);
            list.add(line(st, c));
            ids.add(String.valueOf(c.cart_id));
            items.add(c.goods_id + ":" + c.qty + ":" + c.spec_key + ":" + (c.is_stock ? 1 : 0));
            goods += st.price(st.goods(c.goods_id), c.spec_key) * c.qty;
        }
        List<Object> coupons = new ArrayList<>();
        double ship = shipFee(st, rc, goods), activity = activityFee(st, goods);
        for (UserCoupon c : u.coupons) if (fits(st, c, goods + ship - activity)) coupons.add(coupon(st, c));
        return map("cart_list", list, "cart_ids", buyNow ? "" : String.join(",", ids),
                "item_params", buyNow ? String.join(",", items) : "", "ship_fee", ship,
                "total_amount", round(goods), "activity_fee", activity, "use_coupon_total", 0,
                "receiver_info", info(u, rc), "coupon_list", coupons);
    }

    /** The user's address or a pick-up shop of that id; none given, the default address. */
    static Receiver receiver(ShopState st, User u, String id) {
        if (id == null || id.isEmpty()) return defaultAddress(u);
        for (Receiver a : u.addresses) if (String.valueOf(a.receiver_id).equals(id)) return a;
        for (Receiver a : st.shops) if (String.valueOf(a.receiver_id).equals(id)) return a;
        throw new Fail(-1, "收货地址不存在");
    }

    private static Reply checkout(ShopState st, Req r) {
        User u = r.needUser();
        List<CartLine> lines = new ArrayList<>();
        String cartIds = r.param("cart_ids", "");
        if (!cartIds.isEmpty()) {
            for (String id : cartIds.split(",")) lines.add(cartLine(u, num(id)));
        } else {
            for (String item : r.param("item_params", "").split(",")) {
                if (item.isEmpty()) continue;
                String[] p = (item + ":::").split(":", -1);
                CartLine c = new CartLine();
                c.goods_id = num(p[0]);
                c.qty = num(p[1]);
                c.spec_key = p[2];
                c.is_stock = "1".equals(p[3]);
                lines.add(c);
            }
        }
        if (lines.isEmpty()) return fail(-1, "请选择商品");
        Receiver rc = receiver(st, u, r.param("receiver_id"));
        if (rc == null) return fail(-1, "请选择收货地址");
        if (rc.is_shop && (u.consignee.isEmpty() || u.consignee_phone.isEmpty())) return fail(-1, "请输入收件人信息");
        Map<Integer, Integer> want = new HashMap<>();
        for (CartLine c : lines) want.merge(c.goods_id, c.qty, Integer::sum);
        for (Map.Entry<Integer, Integer> e : want.entrySet()) checkStock(st, e.getKey(), e.getValue());

        Order o = new Order();
        for (CartLine c : lines) {
            Goods g = st.goods(c.goods_id);
            ShopState.OrderItem i = new ShopState.OrderItem();
            i.goods_id = g.id;
            i.goods_name = g.name;
            i.goods_img = g.main_pic;
            i.spec_desc = g.specDesc(c.spec_key);
            i.price = st.price(g, c.spec_key);
            i.market_price = g.market_price;
            i.quntity = c.qty;
            i.is_stock = c.is_stock;
            o.items.add(i);
        }
        double goods = o.goodsTotal();
        o.ship_fee = shipFee(st, rc, goods);
        o.activity_fee = activityFee(st, goods);
        UserCoupon coupon = null;
        int couponId = r.intParam("coupon_id", 0);
        if (couponId != 0) {
            for (UserCoupon c : u.coupons) if (c.coupon_id == couponId) coupon = c;
            if (coupon == null || !fits(st, coupon, goods + o.ship_fee - o.activity_fee)) {
                return fail(-1, "优惠券不可用");
            }
            coupon.used = true;
            o.coupon_id = couponId;
            o.use_coupon_total = tpl(st, coupon).coupon_price;
        }
        for (Map.Entry<Integer, Integer> e : want.entrySet()) st.goods(e.getKey()).stock -= e.getValue();
        u.cart.removeAll(lines);

        o.order_id = st.newId();
        o.created = System.currentTimeMillis();
        o.sn = "SN" + new SimpleDateFormat("yyyyMMdd").format(new Date(o.created)) + String.format("%05d", o.order_id);
        o.status_code = "unpay";
        o.pay_method = "在线支付";
        o.is_shop = rc.is_shop;
        o.ship_method = rc.is_shop ? "门店自提" : "快递配送";
        if (rc.is_shop) o.pick_number = String.format("%06d", ShopState.RANDOM.nextInt(1_000_000));
        o.receiver = GSON.fromJson(GSON.toJson(rc), Receiver.class);
        o.invoice_title = r.param("invoice_title");
        o.invoice_content = r.param("invoice_content");
        o.invoice_duty_paragraph = r.param("invoice_duty_paragraph");
        u.orders.add(0, o);

        OrderEndpoints.message(st, u, o, "已提交，请在" + st.rules.pay_limit_minutes + "分钟内完成支付");
        return ok("下单成功", payData(st, u, o));
    }

    /** The checkout/topay data: the order, its minutes left and the payment requests built from it. */
    private static Map<String, Object> payData(ShopState st, User u, Order o) {
        String amount = String.format("%.2f", o.total());
        // The Alipay order string is signed by sign below, which gives a SHA-256 hex digest with a
        // fixed key prefix, and the string has no sign_type. The Alipay SDK expects an RSA or RSA2
        // signature made with the merchant's private key, so it would reject this string.
        String alipay = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + "{\"out_trade_no\":\"" + o.sn + "\",\"total_amount\":\"" + amount + "\",\"subject\":\""
                + o.items.get(0).goods_name + "\"}";
        String nonce = Long.toHexString(ShopState.RANDOM.nextLong());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> wx = map("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + o.sn,
                "noncestr", nonce, "timestamp", time, "package", "Sign=WXPay");
        // This WeChat Pay sign hashes the map's toString text. WeChat Pay instead signs the sorted
        // key=value pairs joined by &, with the merchant API key appended, using MD5 or
        // HMAC-SHA256.
        wx.put("sign", sign(wx.toString()));
        Map<String, Object> um = map("mer_id", "60000100", "mer_cust_id", String.valueOf(u.id), "trade_no", o.sn,
                "amount", String.valueOf(Math.round(o.total() * 100)));
        um.put("sign", sign(um.toString()));
        return map("order_id", String.valueOf(o.order_id), "order_sn", o.sn, "pay_limit_minutes", minutesLeft(st, o),
                "pay_order_string_map", map("alipay", alipay + "&sign=" + sign(alipay), "wxpay", wx, "umpay", um));
    }

    private static String sign(String s) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest(("shop-key&" + s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int minutesLeft(ShopState st, Order o) {
        return st.rules.pay_limit_minutes - (int) ((System.currentTimeMillis() - o.created) / 60_000);
    }

    private static void store(ShopState st, User u, ShopState.OrderItem i) {
        for (ShopState.StorageItem s : u.storage) {
            if (s.goods_id == i.goods_id) { s.all_qty += i.quntity; return; }
        }
        ShopState.StorageItem s = new ShopState.StorageItem();
        s.pick_stock_id = st.newId();
        s.goods_id = i.goods_id;
        s.all_qty = i.quntity;
        u.storage.add(s);
    }

    private static Map<String, Object> line(ShopState st, CartLine c) {
        Goods g = st.goods(c.goods_id);
        return map("cart_id", c.cart_id, "goods_id", String.valueOf(g.id), "main_pic", g.main_pic,
                "goods_name", g.name, "price", st.price(g, c.spec_key), "market_price", g.market_price, "qty", c.qty,
                "spec_desc", g.specDesc(c.spec_key), "is_expired", !g.on_sale || g.stock == 0,
                "promotion_gifts", g.promotion_gifts);
    }

    private static void checkStock(ShopState st, int goodsId, int qty) {
        Goods g = st.goods(goodsId);
        if (g == null || !g.on_sale || g.stock == 0) throw new Fail(-1, "有过期商品，请删除再确认");
        if (qty < 1 || qty > g.stock) throw new Fail(-1, g.name + "库存不足");
    }

    private static double shipFee(ShopState st, Receiver rc, double goods) {
        return rc != null && rc.is_shop || goods >= st.rules.free_ship_over ? 0 : st.rules.ship_fee;
    }

    private static double activityFee(ShopState st, double goods) {
        return goods >= st.rules.activity_over ? st.rules.activity_off : 0;
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static Receiver defaultAddress(User u) {
        for (Receiver a : u.addresses) if ("1".equals(a.is_default)) return a;
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    /** ReceiverInfoBean: the receiver, and for a pick-up shop the user's recipient. */
    private static JsonObject info(User u, Receiver rc) {
        if (rc == null) return null;
        JsonObject o = GSON.toJsonTree(rc).getAsJsonObject();
        if (rc.is_shop) {
            o.addProperty("consignee", u.consignee);
            o.addProperty("consignee_phone", u.consignee_phone);
        }
        return o;
    }

    private static CartLine cartLine(User u, int id) {
        for (CartLine c : u.cart) if (c.cart_id == id) return c;
        throw new Fail(-1, "购物车商品不存在");
    }

    private static Order order(User u, int id) {
        for (Order o : u.orders) if (o.order_id == id) return o;
        throw new Fail(-1, "订单不存在");
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(-1, "参数错误");
        }
    }

    private static ShopState.CouponTpl tpl(ShopState st, UserCoupon c) {
        for (ShopState.CouponTpl t : st.coupon_tpls) if (t.id == c.tpl_id) return t;
        throw new IllegalStateException("coupon template " + c.tpl_id);
    }

    private static String status(UserCoupon c) {
        return c.used ? "used" : c.end < System.currentTimeMillis() ? "expired" : "unuse";
    }

    /** An unused coupon fits an order whose goods + freight - promotion reaches its meet price. */
    private static boolean fits(ShopState st, UserCoupon c, double payable) {
        return "unuse".equals(status(c)) && tpl(st, c).meet_price <= payable;
    }

    /** CouponListBean, its status and expiry tip from the dates. */
    private static Map<String, Object> coupon(ShopState st, UserCoupon c) {
        ShopState.CouponTpl t = tpl(st, c);
        SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd");
        String status = status(c);
        long days = (c.end - System.currentTimeMillis() + DAY - 1) / DAY;
        String tip = status.equals("used") ? "已使用" : status.equals("expired") ? "已过期" : days + "天后过期";
        return map("coupon_id", c.coupon_id, "coupon_price", t.coupon_price, "meet_price", t.meet_price,
                "name", t.name, "date_range", f.format(new Date(c.start)) + "-" + f.format(new Date(c.end)),
                "status_code", status, "expire_tip", tip);
    }
}
