package com.velretix.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.velretix.server.ShopServer.*;

final class OrderEndpoints {
    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("order/list", r -> {
            ShopState.User u = r.needUser();
            String type = r.param("type", "");
            List<ShopState.Order> mine = new ArrayList<>();
            for (ShopState.Order o : u.orders) {
                // "payed" (the 待收货 tab) lists the paid orders not yet received: payed and shipping
                if (type.isEmpty() || type.equals(o.status_code)
                        || type.equals("payed") && o.status_code.equals("shipping")) mine.add(o);
            }
            mine.sort(Comparator.comparingLong((ShopState.Order o) -> o.created).reversed());
            Map<String, Object> data = map();
            List<Object> rows = new ArrayList<>();
            for (ShopState.Order o : page(r, mine, data)) {
                int qty = 0;
                for (ShopState.OrderItem i : o.items) qty += i.quntity;
                String pick = !o.is_shop ? null : "payed".equals(o.status_code) ? "unuse"
                        : "complete".equals(o.status_code) ? "used" : null;
                rows.add(map("order_id", o.order_id, "sn", o.sn, "status", status(o), "total_qty", qty,
                        "total_price", o.total(), "pick_status_code", pick, "order_items", o.items));
            }
            data.put("order_list", rows);
            return ok(data);
        });
        s.on("order/detail", r -> {
            ShopState.User u = r.needUser();
            ShopState.Order o = order(u, r);
            ShopState.Receiver v = o.receiver;
            Map<String, Object> rc = v == null ? null : map("receiver_id", v.receiver_id, "receiver_name", v.receiver_name,
                    "phone", v.phone, "province", v.province, "city", v.city, "address", v.address, "area_id", v.area_id,
                    "full_address", v.province + v.city + v.address, "open_time", v.open_time, "is_shop", v.is_shop,
                    "longitude", v.longitude, "latitude", v.latitude,
                    "consignee", o.is_shop ? u.consignee : null, "consignee_phone", o.is_shop ? u.consignee_phone : null);
            // a delivery order carries its express fields, empty until shipped
            String express = o.is_shop ? o.express : o.express == null ? "" : o.express;
            String expressNo = o.is_shop ? o.express_no : o.express_no == null ? "" : o.express_no;
            return ok(map("order_id", o.order_id, "sn", o.sn, "pick_number", o.pick_number, "status", status(o),
                    "status_code", o.status_code, "pay_method", o.pay_method, "ship_method", o.ship_method,
                    "invoice_title", o.invoice_title, "invoice_content", o.invoice_content,
                    "invoice_duty_paragraph", o.invoice_duty_paragraph, "created", ShopState.time(o.created),
                    "express", express, "express_no", expressNo, "total_price", o.total(),
                    "total_goods_price", o.goodsTotal(), "ship_fee", o.ship_fee, "use_coupon_total", o.use_coupon_total,
                    "activity_fee", o.activity_fee, "is_shop", o.is_shop, "receiver", rc, "order_items", o.items));
        });
        s.on("order/cancel", r -> {
            ShopState.User u = r.needUser();
            ShopState.Order o = order(u, r);
            if (!"unpay".equals(o.status_code)) throw new Fail(-1, "只有待付款的订单可以取消");
            o.status_code = "canceled";
            for (ShopState.OrderItem i : o.items) {
                ShopState.Goods g = st.goods(i.goods_id);
                if (g != null) g.stock += i.quntity;
            }
            for (ShopState.UserCoupon c : u.coupons) if (c.coupon_id == o.coupon_id) c.used = false;
            if (o.score > 0) {
                u.score += o.score;
                ShopState.ScoreLog l = new ShopState.ScoreLog();
                l.score_change = o.score;
                l.type_name = "订单取消退还";
                l.time = System.currentTimeMillis();
                u.score_log.add(l);
            }
            message(st, u, o, "已取消");
            return ok("订单已取消", null);
        });
        s.on("order/confirm", r -> {
            ShopState.User u = r.needUser();
            ShopState.Order o = order(u, r);
            if (!"shipping".equals(o.status_code)) throw new Fail(-1, "只有配送中的订单可以确认收货");
            o.status_code = "complete";
            ShopState.Trace t = new ShopState.Trace();
            t.accept_station = "买家已确认收货";
            t.time = System.currentTimeMillis();
            o.traces.add(t);
            message(st, u, o, "已完成");
            return ok("确认收货成功", null);
        });
        s.on("order/shippingtraces", r -> {
            ShopState.Order o = order(r.needUser(), r);
            List<ShopState.Trace> ts = new ArrayList<>(o.traces);
            ts.sort(Comparator.comparingLong((ShopState.Trace t) -> t.time).reversed());
            List<Object> rows = new ArrayList<>();
            for (ShopState.Trace t : ts) rows.add(map("accept_station", t.accept_station, "accept_time", ShopState.time(t.time)));
            return ok(rows.isEmpty() ? "订单尚未发货，暂无物流信息" : "", map("traces_item", rows));
        });
    }

    /** The user's order named by order_id, else "订单不存在". */
    private static ShopState.Order order(ShopState.User u, Req r) {
        int id = r.intParam("order_id", 0);
        for (ShopState.Order o : u.orders) if (o.order_id == id) return o;
        throw new Fail(-1, "订单不存在");
    }

    private static String status(ShopState.Order o) {
        switch (o.status_code) {
            case "unpay": return "待付款";
            case "payed": return o.is_shop ? "待自提" : "待配送";
            case "shipping": return "配送中";
            case "complete": return "已完成";
            default: return "已取消";
        }
    }

    /** An order message to the user: "您的订单<sn><what>。". */
    static void message(ShopState st, ShopState.User u, ShopState.Order o, String what) {
        ShopState.Msg m = new ShopState.Msg();
        m.msg_id = st.newId();
        m.group = "order";
        m.type = "order";
        m.type_val = String.valueOf(o.order_id);
        m.type_name = "订单消息";
        m.content = "您的订单" + o.sn + what + "。";
        m.time = System.currentTimeMillis();
        u.messages.add(m);
    }
}
