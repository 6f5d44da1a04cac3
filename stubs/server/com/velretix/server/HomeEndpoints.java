package com.velretix.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.velretix.server.ShopServer.*;

// main shell and tabs
final class HomeEndpoints {

    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("home", r -> {
            List<Map<String, Object>> promo = new ArrayList<>();
            for (ShopState.FlashGroup g : st.openFlash()) for (ShopState.FlashGoods f : g.goods) {
                ShopState.Goods goods = st.goods(f.goods_id);
                Map<String, Object> row = row(st, goods);
                row.put("market_price", money(goods.price));
                promo.add(row);
            }
            List<Map<String, Object>> mods = new ArrayList<>();
            for (ShopState.Category c : st.categories) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (ShopState.Goods g : goodsOf(st, c.id)) if (rows.size() < 4) rows.add(row(st, g));
                mods.add(map("name", c.name, "pic_url", c.pic_url, "act_type", "cate", "act_val", "" + c.id,
                        "goods_list", rows));
            }
            return ok(map("act_list_1", st.brands, "act_list_2", st.ads.get("act2"), "act_list_3", st.ads.get("act3"),
                    "act_list_4", st.ads.get("act4"), "flash_list", st.ads.get("banner"),
                    "promotion_goods_list", promo, "cate_mods", mods));
        });
        s.on("historyview", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            ShopState.User u = r.user();
            if (u != null) for (int id : new LinkedHashSet<>(u.history)) {
                ShopState.Goods g = st.goods(id);
                if (g != null) rows.add(row(st, g));
            }
            return ok(map("history_goods_list", rows));
        });
        s.on("cart/getCartProductNum", r -> {
            int qty = 0;
            ShopState.User u = r.user();
            if (u != null) for (ShopState.CartLine l : u.cart) qty += l.qty;
            return ok(map("totalQty", qty));
        });
        s.on("receiver/nearshop", r -> {
            double lng = r.doubleParam("longitude", 0), lat = r.doubleParam("latitude", 0);
            ShopState.Receiver best = null;
            double bestKm = 0;
            for (ShopState.Receiver shop : st.shops) {
                double km = shop.metersFrom(lat, lng) / 1000;
                if (best == null || km < bestKm) { best = shop; bestKm = km; }
            }
            if (best == null) return ok(map());
            JsonObject shop = GSON.toJsonTree(best).getAsJsonObject();
            shop.addProperty("buyer_id", 0);
            shop.addProperty("distance", String.format(Locale.ROOT, "%.1fkm", bestKm));
            return ok(map("near_shop", shop));
        });
        s.on("usermsg/getnewmsgnum", r -> {
            int n = 0;
            for (ShopState.Msg m : r.needUser().messages) if (!m.is_read) n++;
            return ok(map("new_msg_num", n));
        });
        s.on("checkupdate", r -> {
            ShopState.Release rel = st.release;
            int vc = r.intParam("version_code", 0);
            int status = vc >= rel.version_code ? -1 : vc < rel.min_version_code ? 1 : 0;
            return ok(map("version_name", rel.version_name, "down_url", rel.down_url, "update_info", rel.update_info,
                    "status", status));
        });
        s.on("product/catelist", r -> ok(map("cate_list", st.categories, "cate_ad", st.ads.get("cate").get(0))));
        s.on("product/list", r -> {
            int cate = r.intParam("cate_id", 0);
            if (cate == 0) throw new Fail(-1, "参数错误: cate_id");
            List<ShopState.Goods> list = goodsOf(st, cate);
            switch (r.param("order_by", "default")) {
                case "default": break;
                case "price_asc": list.sort(Comparator.comparingDouble(g -> g.price)); break;
                case "price_desc": list.sort(Comparator.comparingDouble(g -> -g.price)); break;
                case "sales": list.sort(Comparator.comparingInt(g -> -g.sales)); break;
                default: throw new Fail(-1, "参数错误: order_by");
            }
            Map<String, Object> data = map();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ShopState.Goods g : page(r, list, data)) rows.add(row(st, g));
            data.put("goods_list", rows);
            return ok(data);
        });
        s.on("cart/add", r -> {
            ShopState.User u = r.needUser();
            ShopState.Goods g = st.goods(r.intParam("goods_id", 0));
            if (g == null || !g.on_sale) throw new Fail(-1, "商品不存在");
            int qty = r.intParam("goods_qty", 1);
            if (qty <= 0) throw new Fail(-1, "参数错误: goods_qty");
            String key = g.specKey(r.param("spec_json", ""), false);
            boolean stock = "1".equals(r.param("is_stock"));
            int inCart = 0;
            ShopState.CartLine line = null;
            for (ShopState.CartLine l : u.cart) if (l.goods_id == g.id) {
                inCart += l.qty;
                if (l.spec_key.equals(key) && l.is_stock == stock) line = l;
            }
            if (inCart + qty > g.stock) throw new Fail(-1, "库存不足");
            if (line == null) {
                line = new ShopState.CartLine();
                line.cart_id = st.newId();
                line.goods_id = g.id;
                line.spec_key = key;
                line.is_stock = stock;
                u.cart.add(line);
            }
            line.qty += qty;
            return ok("已添加到购物车", null);
        });
        s.on("news/types", r -> ok(map("type_items", st.news_types)));
        s.on("news/home", r -> {
            ShopState.User u = r.user();
            int type = r.intParam("type_id", 0);
            List<ShopState.News> list = new ArrayList<>();
            for (ShopState.News n : st.news) if (type == 0 || n.type_id == type) list.add(n);
            list.sort(Comparator.comparing((ShopState.News n) -> n.pub_time).reversed());
            Map<String, Object> data = map();
            if (type == 0) data.put("act_list", st.ads.get("news"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ShopState.News n : page(r, list, data)) {
                String typeName = "";
                for (ShopState.NewsType t : st.news_types) if (t.id == n.type_id) typeName = t.name;
                rows.add(map("id", n.id, "title", n.title, "thumb", n.thumb, "pub_time", n.pub_time, "type_name", typeName,
                        "like_num", n.like_num, "is_do_like", u != null && u.liked_news.contains(n.id) ? "1" : "0"));
            }
            data.put("news_items", rows);
            return ok(data);
        });
        s.on("news/dolike", r -> {
            ShopState.User u = r.needUser();
            int id = r.intParam("id", 0);
            for (ShopState.News n : st.news) if (n.id == id) {
                if (!u.liked_news.add(id)) throw new Fail(-1, "已点赞");
                n.like_num++;
                return ok("点赞成功", null);
            }
            throw new Fail(-1, "文章不存在");
        });
        s.on("user/home", r -> {
            ShopState.User u = r.needUser();
            long now = System.currentTimeMillis();
            int coupons = 0;
            for (ShopState.UserCoupon c : u.coupons) if (!c.used && c.end > now) coupons++;
            return ok(map("headimgurl", u.headimgurl, "nickname", u.nickname, "phone", u.phone,
                    "score_total", u.score, "unuse_coupon_num", coupons, "from_seller_code", u.from_seller_code,
                    "setting", u.setting));
        });
    }

    /** A goods row as list beans read it; goods on a flash sale open now carry the sale badge. */
    static Map<String, Object> row(ShopState st, ShopState.Goods g) {
        Map<String, Object> m = map("id", "" + g.id, "main_pic", g.main_pic, "name", g.name, "price", money(st.price(g, null)),
                "market_price", money(g.market_price));
        for (ShopState.FlashGroup f : st.openFlash()) for (ShopState.FlashGoods fg : f.goods) {
            if (fg.goods_id == g.id) m.put("activityImg", st.host + "img/flash_tag.png");
        }
        return m;
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** On-sale goods of a sub-category, or of every sub-category of a top category. */
    private static List<ShopState.Goods> goodsOf(ShopState st, int cateId) {
        List<Integer> ids = new ArrayList<>(List.of(cateId));
        for (ShopState.Category c : st.categories) if (c.id == cateId) for (ShopState.Category sub : c.sub_cate_list) ids.add(sub.id);
        List<ShopState.Goods> list = new ArrayList<>();
        for (ShopState.Goods g : st.goods) if (g.on_sale && ids.contains(g.cate_id)) list.add(g);
        return list;
    }
}
