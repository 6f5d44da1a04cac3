/*
 * Registers the address, pick-up shop and area handlers on the ShopServer against the shared
 * ShopState. Shop distances are measured from the posted longitude and latitude, and each missing
 * coordinate counts as 0.
 */
package com.velretix.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.velretix.server.ShopServer.*;

// addresses and shops
final class AddressEndpoints {
    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("receiver/list", r -> ok(map("receiver_list", r.needUser().addresses)));
        s.on("receiver/add", r -> {
            ShopState.User u = r.needUser();
            ShopState.Receiver a = new ShopState.Receiver();
            a.receiver_id = st.newId();
            a.buyer_id = u.id;
            fill(st, r, a, true);
            a.is_default = u.addresses.isEmpty() ? "1" : "0";
            u.addresses.add(a);
            return ok("添加成功", null);
        });
        s.on("receiver/edit", r -> {
            fill(st, r, own(r), false);
            return ok("修改成功", null);
        });
        s.on("receiver/delete", r -> {
            ShopState.Receiver a = own(r);
            List<ShopState.Receiver> list = r.needUser().addresses;
            list.remove(a);
            if ("1".equals(a.is_default) && !list.isEmpty()) list.get(0).is_default = "1";
            return ok("删除成功", null);
        });
        s.on("receiver/shoplist", r -> {
            r.needUser();
            double lng = r.doubleParam("longitude", 0), lat = r.doubleParam("latitude", 0);
            List<ShopState.Receiver> shops = new ArrayList<>(st.shops);
            shops.sort(Comparator.comparingDouble(p -> p.metersFrom(lat, lng)));
            List<JsonObject> rows = new ArrayList<>();
            for (ShopState.Receiver p : shops) {
                JsonObject o = GSON.toJsonTree(p).getAsJsonObject();
                double m = p.metersFrom(lat, lng);
                o.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000));
                rows.add(o);
            }
            return ok(map("receiver_shops", rows));
        });
        s.on("receiver/arealist", r -> {
            String pid = r.param("pid", "");
            List<ShopState.Area> list = st.areas;
            if (!pid.isEmpty()) {
                int id = r.intParam("pid", 0);
                list = null;
                for (ShopState.Area p : st.areas) if (p.id == id) list = p.cities;
                if (list == null) return fail(-1, "地区不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (ShopState.Area a : list) rows.add(map("id", a.id, "name", a.name));
            return ok(map("area_list", rows));
        });
    }

    /** Sets the posted fields on a; a new address needs them all. */
    private static void fill(ShopState st, Req r, ShopState.Receiver a, boolean all) {
        String name = r.param("receiver_name", null), phone = r.param("phone", null), address = r.param("address", null);
        int areaId = r.intParam("area_id", 0);
        if (all && (name == null || phone == null || address == null || areaId == 0)) throw new Fail(-1, "请填写完整的收货信息");
        if (phone != null && !phone.matches("1[3-9]\\d{9}")) throw new Fail(-1, "电话号码格式不对");
        if (areaId != 0) {
            for (ShopState.Area p : st.areas) for (ShopState.Area c : p.cities) if (c.id == areaId) {
                a.area_id = areaId;
                a.province = p.name;
                a.city = c.name;
            }
            if (a.area_id != areaId) throw new Fail(-1, "地区不存在");
        }
        if (name != null) a.receiver_name = name;
        if (phone != null) a.phone = phone;
        if (address != null) a.address = address;
    }

    private static ShopState.Receiver own(Req r) {
        int id = r.intParam("id", 0);
        for (ShopState.Receiver a : r.needUser().addresses) if (a.receiver_id == id) return a;
        throw new Fail(-1, "地址不存在");
    }
}
