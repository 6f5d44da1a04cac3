package com.velretix.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.velretix.server.ShopServer.*;

// news detail, share and invitation, flash sale
final class NewsShareEndpoints {
    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("news/detail", r -> {
            ShopState.News n = news(st, r.intParam("id", 0));
            if (n == null) return fail(-1, "资讯不存在");
            return ok(map("news_info", map("news_url", st.host + "news/page/" + n.id + ".html", "title", n.title)));
        });
        s.on("news/page/", r -> {
            ShopState.News n = news(st, Integer.parseInt("0" + r.path().replaceAll("\\D", "")));
            if (n == null) return fail(404, "资讯不存在");
            return html("<h3>" + n.title + "</h3><p>" + n.pub_time + "</p><p>" + n.content + "</p>");
        });
        s.on("shareinfo", r -> {
            ShopState.User u = r.user();
            ShopState.ShareInfo sh = st.share;
            String link = u == null || u.from_seller_code.isEmpty() ? sh.link_url
                    : sh.link_url + "?seller_code=" + u.from_seller_code;
            return ok(map("title", sh.title, "link_url", link, "description", sh.description, "pic_url", sh.pic_url));
        });
        s.on("page/share.html", r -> html("<h3>" + st.share.title + "</h3><p>" + st.share.description + "</p>"));
        s.on("user/bindseller", r -> {
            ShopState.User u = r.needUser();
            String code = r.param("seller_id", "").trim();
            if (code.isEmpty()) return fail(-1, "请输入销售编码");
            if (!st.seller_codes.contains(code)) return fail(-1, "销售编码不存在");
            u.from_seller_code = code;
            return ok("销售编码 " + code + " 已绑定", null);
        });
        s.on("promotion/home", r -> {
            String type = r.param("type", "cur_open");
            boolean open = type.equals("cur_open");
            if (!open && !type.equals("un_open")) return fail(-1, "参数错误: type");
            long now = System.currentTimeMillis();
            List<Object> groups = new ArrayList<>();
            for (ShopState.FlashGroup g : st.flash_groups) {
                if (open ? g.start > now || now >= g.end : now >= g.start) continue;
                List<Object> goods = new ArrayList<>();
                for (ShopState.FlashGoods f : g.goods) {
                    ShopState.Goods d = st.goods(f.goods_id);
                    goods.add(map("id", d.id, "main_pic", d.main_pic, "name", d.name, "new_price", f.price,
                            "old_price", d.price, "type", type));
                }
                groups.add(map("last_second_num", ((open ? g.end : g.start) - now) / 1000, "goods_list", goods));
            }
            List<ShopState.Ad> top = st.ads.get("flash");
            return ok(map("type", type, "promotion_top", top.isEmpty() ? null : top.get(0), "promotion_groups", groups));
        });
    }

    private static ShopState.News news(ShopState st, int id) {
        for (ShopState.News n : st.news) if (n.id == id) return n;
        return null;
    }

    private static Raw html(String body) {
        return new Raw("text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
