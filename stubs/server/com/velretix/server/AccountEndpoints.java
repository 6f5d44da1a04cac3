package com.velretix.server;

import static com.velretix.server.ShopServer.*;

// area E (account)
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
            return ok("登录成功", map("token", st.issueToken(u), "phone", u.phone, "headimgurl", u.headimgurl,
                    "nickname", u.nickname));
        });
    }
}
