/*
 * Registers the account, profile and message handlers on the ShopServer; each of them reads or
 * changes the one ShopState that s.state() returns. A verification code is only printed to
 * standard output and is never sent to the phone by SMS.
 */
package com.velretix.server;

import static com.velretix.server.ShopServer.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

// account
final class AccountEndpoints {
    static void register(ShopServer s) {
        ShopState st = s.state();
        s.on("sendcode", r -> {
            String phone = r.param("phone", "");
            if (!phone.matches("1[3-9]\\d{9}")) return fail(-1, "请输入正确的手机号码");
            System.out.println("[sms] " + phone + " code " + st.newCode(phone));
            return ok("验证码已发送", null);
        });
        s.on("login", r -> {
            String phone = r.param("phone", "");
            if (!st.useCode(phone, r.param("code", ""))) return fail(-1, "验证码错误");
            ShopState.User u = st.userByPhone(phone);
            if (u == null) u = st.newUser(phone);
            return ok("登录成功", login(st, u));
        });
        s.on("loginbyopenid", r -> {
            String type = type(r), openid = need(r, "openid");
            for (ShopState.User u : st.users) {
                if (openid.equals(u.openids.get(type))) return ok("登录成功", login(st, u));
            }
            return fail(-80, "未绑定");
        });
        s.on("bindopenid", r -> {
            String type = type(r), openid = need(r, "openid"), phone = r.param("phone", "");
            if (!st.useCode(phone, r.param("code", ""))) return fail(-1, "验证码错误");
            ShopState.User u = st.userByPhone(phone);
            if (u == null) u = st.newUser(phone);
            for (ShopState.User o : st.users) o.openids.remove(type, openid);
            u.openids.put(type, openid);
            return ok("绑定成功", login(st, u));
        });
        s.on("user/checkoldmobile", r -> {
            ShopState.User u = r.needUser();
            if (!u.phone.equals(r.param("phone"))) return fail(-1, "手机号与当前帐号不符");
            if (!st.useCode(u.phone, r.param("code", ""))) return fail(-1, "验证码错误");
            u.old_mobile_token = Long.toHexString(ShopState.RANDOM.nextLong());
            u.old_mobile_expire = System.currentTimeMillis() + 30 * 60_000L;
            return ok("验证成功", map("old_mobile_token", u.old_mobile_token));
        });
        s.on("user/changemobile", r -> {
            ShopState.User u = r.needUser();
            if (u.old_mobile_token == null || !u.old_mobile_token.equals(r.param("old_mobile_token"))
                    || System.currentTimeMillis() > u.old_mobile_expire) return fail(-1, "请重新验证原手机号");
            String phone = r.param("phone", "");
            ShopState.User other = st.userByPhone(phone);
            if (other != null) return fail(-1, other == u ? "新手机号与原手机号相同" : "该手机号已被使用");
            // the code stays valid: the app logs in with it next
            ShopState.SmsCode c = st.codes.get(phone);
            if (c == null || !c.code.equals(r.param("code")) || System.currentTimeMillis() - c.time > 10 * 60_000L) {
                return fail(-1, "验证码错误");
            }
            u.phone = phone;
            u.old_mobile_token = null;
            return ok("手机号已更换", null);
        });
        s.on("user/appeal", r -> {
            String phone = r.param("phone", ""), content = need(r, "content");
            if (!st.useCode(phone, r.param("code", ""))) return fail(-1, "验证码错误");
            ShopState.Appeal a = new ShopState.Appeal();
            a.phone = phone;
            a.content = content;
            a.time = System.currentTimeMillis();
            st.appeals.add(a);
            return ok("提交成功", null);
        });
        s.on("user/logout", r -> {
            r.needUser();
            st.tokens.remove(r.header("X-token"));
            return ok("已退出登录", null);
        });
        s.on("user/savesetting", r -> {
            ShopState.User u = r.needUser();
            String activity = onOff(r, "activity", u.setting.activity), order = onOff(r, "order", u.setting.order);
            u.setting.activity = activity;
            u.setting.order = order;
            return ok("保存成功", null);
        });
        s.on("user/info", r -> {
            ShopState.User u = r.needUser();
            return ok(map("headimgurl", u.headimgurl, "nickname", u.nickname, "sex", u.sex, "birthday", u.birthday));
        });
        s.on("user/info_update", r -> {
            ShopState.User u = r.needUser();
            String nickname = r.param("nickname"), sex = r.param("sex"), birthday = r.param("birthday");
            if (nickname != null && (nickname.trim().isEmpty() || nickname.length() > 20)) return fail(-1, "昵称应为1到20个字");
            if (sex != null && !sex.equals("男") && !sex.equals("女")) return fail(-1, "性别不对");
            if (birthday != null && !pastDate(birthday)) return fail(-1, "生日格式不对");
            if (nickname != null) u.nickname = nickname.trim();
            if (sex != null) u.sex = sex;
            if (birthday != null) u.birthday = birthday;
            return ok("保存成功", null);
        });
        s.on("user/headface_update", r -> {
            ShopState.User u = r.needUser();
            byte[] img = filePart(r);
            if (img == null || ImageIO.read(new ByteArrayInputStream(img)) == null) return fail(-1, "请上传图片");
            String name = "head_" + u.id + "_" + st.newId() + (img[0] == (byte) 0x89 ? ".png" : ".jpg");
            st.uploads.put(name, img);
            u.headimgurl = st.host + "img/" + name;
            return ok("上传成功", map("pic_url", u.headimgurl));
        });
        s.on("usermsg/list", r -> {
            ShopState.User u = r.needUser();
            String group = r.param("group", "");
            if (!group.equals("system") && !group.equals("order")) return fail(-1, "参数错误: group");
            List<ShopState.Msg> list = new ArrayList<>();
            int system = 0, order = 0;
            for (ShopState.Msg m : u.messages) {
                if (m.group.equals(group)) list.add(m);
                if (!m.is_read && m.group.equals("system")) system++;
                if (!m.is_read && m.group.equals("order")) order++;
            }
            list.sort((a, b) -> Long.compare(b.time, a.time));
            Map<String, Object> data = map();
            List<Object> rows = new ArrayList<>();
            for (ShopState.Msg m : page(r, list, data)) {
                rows.add(map("msg_id", m.msg_id, "type", m.type, "type_val", m.type_val, "type_name", m.type_name,
                        "content", m.content, "is_read", m.is_read, "create_time", ShopState.time(m.time)));
            }
            data.put("msg_list", rows);
            data.put("new_msg_order_num", order);
            data.put("new_msg_system_num", system);
            return ok("", data);
        });
        s.on("usermsg/setreaded", r -> {
            ShopState.User u = r.needUser();
            List<String> ids = Arrays.asList(need(r, "msg_ids").split(","));
            int n = 0;
            for (ShopState.Msg m : u.messages) {
                if (ids.contains(String.valueOf(m.msg_id))) {
                    m.is_read = true;
                    n++;
                }
            }
            return n == 0 ? fail(-1, "消息不存在") : ok(null);
        });
    }

    private static Map<String, Object> login(ShopState st, ShopState.User u) {
        return map("token", st.issueToken(u), "phone", u.phone, "headimgurl", u.headimgurl, "nickname", u.nickname);
    }

    private static String need(Req r, String name) {
        String v = r.param(name, "").trim();
        if (v.isEmpty()) throw new Fail(-1, "参数错误: " + name);
        return v;
    }

    private static String type(Req r) {
        String type = need(r, "type");
        if (!type.equals("qq") && !type.equals("weixin")) throw new Fail(-1, "参数错误: type");
        return type;
    }

    private static String onOff(Req r, String name, String def) {
        String v = r.param(name, def);
        if (!v.equals("ON") && !v.equals("OFF")) throw new Fail(-1, "参数错误: " + name);
        return v;
    }

    /** A "Y-M-D" date that exists and is not in the future. */
    private static boolean pastDate(String s) {
        if (!s.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
        f.setLenient(false);
        try {
            return !f.parse(s).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(Req r) {
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return null;
        String body = new String(r.body(), StandardCharsets.ISO_8859_1), sep = "--" + type.substring(b + 9).replace("\"", "");
        for (String part : body.split(Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            return data.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }
}
