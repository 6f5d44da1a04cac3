package com.velretix.server;


import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velretix.server.ShopServer.*;

// products, search, favourites, buy now
final class ProductEndpoints {
    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("product/searchindex", r -> {
            List<ShopState.Keyword> hot = new ArrayList<>(st.hot_keywords);
            hot.sort((a, b) -> b.count - a.count);
            List<String> words = new ArrayList<>();
            for (ShopState.Keyword k : hot.subList(0, Math.min(10, hot.size()))) words.add(k.keyword);
            ShopState.User u = r.user();
            return ok(map("keyword_list", words, "history_list", u == null ? new ArrayList<>() : u.keywords));
        });
        s.on("product/removekeyword", r -> {
            ShopState.User u = r.needUser();
            List<String> ids = Arrays.asList(r.param("kw_ids", "").split(","));
            if (!u.keywords.removeIf(k -> ids.contains(String.valueOf(k.kw_id)))) return fail(-1, "记录不存在");
            return ok("删除成功", null);
        });
        s.on("product/search", r -> {
            String kw = r.param("keyword", "").trim();
            if (kw.isEmpty()) return fail(-1, "请输入关键词");
            if (r.intParam("page", 1) == 1) remember(st, r.user(), kw);
            String low = kw.toLowerCase();
            List<ShopState.Goods> found = new ArrayList<>();
            for (ShopState.Goods g : st.goods) {
                if (g.on_sale && (g.name.toLowerCase().contains(low) || g.full_name.toLowerCase().contains(low))) found.add(g);
            }
            found.sort(order(r.param("order_by", "default")));
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ShopState.Goods g : page(r, found, data)) rows.add(HomeEndpoints.row(st, g));
            data.put("goods_list", rows);
            return ok(data);
        });
        s.on("product/detail", r -> {
            ShopState.Goods g = st.goods(r.intParam("id", 0));
            if (g == null) return fail(-1, "商品不存在");
            ShopState.User u = r.user();
            if (u != null) {
                u.history.remove(Integer.valueOf(g.id));
                u.history.add(0, g.id);
            }
            String brand = "";
            for (ShopState.Ad b : st.brands) if (b.id == g.brand_id) brand = b.name;
            long now = System.currentTimeMillis(), left = 0;
            for (ShopState.FlashGroup f : st.openFlash()) {
                for (ShopState.FlashGoods fg : f.goods) {
                    if (fg.goods_id == g.id) left = (f.end - now) / 1000;
                }
            }
            Map<String, Object> prices = new LinkedHashMap<>();
            g.spec_price_list.forEach((k, p) -> prices.put(k, map("price", money(st.price(g, k)))));
            String fav = "";
            if (u != null) for (ShopState.Favorite f : u.favorites) if (f.goods_id == g.id) fav = String.valueOf(f.favorite_id);
            return ok(map("goods", map("id", String.valueOf(g.id), "name", g.name, "full_name", g.full_name,
                            "price", money(st.price(g, null)), "market_price", money(g.market_price), "brand", brand, "desc", g.desc,
                            "content_url", st.host + "product/content/" + g.id + ".html", "images", g.images,
                            "main_pic", g.main_pic, "total_stock", g.stock, "is_promotion", left > 0,
                            "promotion_last_second_num", left, "suport_user_stock", g.suport_user_stock,
                            "spec_list", g.spec_list),
                    "promotions", map("activityRule", g.activity_rule), "promotion_gifts", g.promotion_gifts,
                    "favorite_id", fav, "spec_price_list", prices));
        });
        s.on("product/content/", r -> {
            String name = r.path().substring("product/content/".length()).replace(".html", "");
            ShopState.Goods g = name.matches("\\d+") ? st.goods(Integer.parseInt(name)) : null;
            if (g == null) throw new Fail(-1, "商品不存在");
            StringBuilder html = new StringBuilder("<html><body><p>").append(g.desc).append("</p>");
            for (String img : g.images) html.append("<img src=\"").append(img).append("\" width=\"100%\"/>");
            return new Raw("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        s.on("userfavorite/add", r -> {
            ShopState.User u = r.needUser();
            ShopState.Goods g = st.goods(r.intParam("goods_id", 0));
            if (g == null) return fail(-1, "商品不存在");
            ShopState.Favorite fav = null;
            for (ShopState.Favorite f : u.favorites) if (f.goods_id == g.id) fav = f;
            if (fav == null) {
                fav = new ShopState.Favorite();
                fav.favorite_id = st.newId();
                fav.goods_id = g.id;
                fav.time = System.currentTimeMillis();
                u.favorites.add(0, fav);
            }
            return ok("收藏成功", map("favorite_id", String.valueOf(fav.favorite_id)));
        });
        s.on("userfavorite/delete", r -> {
            ShopState.User u = r.needUser();
            List<String> ids = Arrays.asList(r.param("ids", "").split("[#,]"));
            if (!u.favorites.removeIf(f -> ids.contains(String.valueOf(f.favorite_id)))) return fail(-1, "收藏不存在");
            return ok("删除成功", null);
        });
        s.on("userfavorite/list", r -> {
            ShopState.User u = r.needUser();
            List<ShopState.Favorite> favs = new ArrayList<>(u.favorites);
            favs.sort((a, b) -> Long.compare(b.time, a.time));
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ShopState.Favorite f : page(r, favs, data)) {
                Map<String, Object> row = HomeEndpoints.row(st, st.goods(f.goods_id));
                row.put("favorite_id", String.valueOf(f.favorite_id));
                row.put("goods_id", String.valueOf(f.goods_id));
                rows.add(row);
            }
            data.put("item_list", rows);
            return ok(data);
        });
        s.on("pay/buynow", r -> {
            ShopState.User u = r.needUser();
            ShopState.Goods g = st.goods(r.intParam("goods_id", 0));
            if (g == null || !g.on_sale) return fail(-1, "商品不存在");
            ShopState.CartLine line = new ShopState.CartLine();
            line.goods_id = g.id;
            line.qty = r.intParam("goods_qty", 1);
            if (line.qty > g.stock) return fail(-1, "库存不足");
            line.spec_key = g.specKey(r.param("spec_json", ""), true);
            line.is_stock = "1".equals(r.param("is_stock")) && g.suport_user_stock;
            return ok("", CartPayEndpoints.confirmData(st, u, List.of(line),
                    CartPayEndpoints.receiver(st, u, r.param("receiver_id")), true));
        });
    }


    private static void remember(ShopState st, ShopState.User u, String kw) {
        ShopState.Keyword hot = null;
        for (ShopState.Keyword k : st.hot_keywords) if (k.keyword.equalsIgnoreCase(kw)) hot = k;
        if (hot == null) {
            hot = new ShopState.Keyword();
            hot.kw_id = st.newId();
            hot.keyword = kw;
            st.hot_keywords.add(hot);
        }
        hot.count++;
        if (u == null) return;
        ShopState.Keyword mine = null;
        for (ShopState.Keyword k : u.keywords) if (k.keyword.equalsIgnoreCase(kw)) mine = k;
        if (mine == null) {
            mine = new ShopState.Keyword();
            mine.kw_id = st.newId();
            mine.keyword = kw;
        }
        u.keywords.remove(mine);
        u.keywords.add(0, mine);
    }

    private static Comparator<ShopState.Goods> order(String by) {
        switch (by) {
            case "price_asc": return Comparator.comparingDouble(g -> g.price);
            case "price_desc": return (a, b) -> Double.compare(b.price, a.price);
            case "sales": return (a, b) -> b.sales - a.sales;
            case "default": return Comparator.comparingInt(g -> g.id);
            default: throw new Fail(-1, "参数错误: order_by");
        }
    }

    private static String money(double v) { return String.format("%.2f", v); }
}
