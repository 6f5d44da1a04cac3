/*
 * Covers the login screen's two ways in. phoneCodeLogin walks its input checks in order (empty
 * phone, ten-digit phone, missing code, wrong code) before the code the server sent logs in.
 * openIdLoginAndBind signs in with a QQ identity set on ShareSDK, is sent to bind a phone, then
 * logs in again straight from the QQ button. Each success is checked by the toast, the saved
 * preferences, and the server resolving the saved token to the same user.
 */
package com.velretix.project.account;

import android.widget.EditText;

import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.ui.activity.InnerBrowserActivity;
import com.velretix.project.ui.activity.LoginActivity;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.project.ui.activity.PhoneNumVerifyActivity;
import com.velretix.server.ShopState;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends Screens {

    /** J66a: phone + SMS code logs in, stores the account and opens main; the screen's checks and a wrong code first. */
    @Test
    public void phoneCodeLogin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.login_user_agreement_tv));
        // The agreement link opens the inner browser on the server host's policy.jsp.
        assertEquals(ConstantData.HOST + "policy.jsp", follow(InnerBrowserActivity.class).getIntent().getStringExtra("url"));
        EditText phone = login.findViewById(R.id.common_phone_et);
        click(login.findViewById(R.id.login_submit_btn));
        assertEquals("请输入电话", toast());
        // Ten digits, one short, so asking for a code fails the format check.
        phone.setText("1380000111");
        click(login.findViewById(R.id.common_verify_code_send_tv));
        assertEquals("电话号码格式不对", toast());
        phone.setText("13800001111");
        click(login.findViewById(R.id.login_submit_btn));
        assertEquals("请输入验证码", toast());

        verify(login, "13800001111");
        assertEquals("验证码已发送", toast());
        EditText code = login.findViewById(R.id.common_verify_code_et);
        // verify typed the code the server issued. It is kept so a wrong code can be tried first
        // and the right one restored.
        String sent = code.getText().toString();
        code.setText("12345");
        click(login.findViewById(R.id.login_submit_btn));
        assertEquals("验证码错误", toast());
        // A wrong code saves no token, so sp falls back to its "" default.
        assertEquals("", sp("token"));
        code.setText(sent);
        click(login.findViewById(R.id.login_submit_btn));
        assertEquals("登录成功", toast());
        assertEquals("13800001111", sp("phone"));
        // The new account's nickname here is 用户1111, ending in the last four digits of
        // 13800001111.
        assertEquals("用户1111", sp("nickname"));
        assertEquals(server.state().userByPhone("13800001111"), server.state().userByToken(sp("token")));
        follow(MainActivity.class);
    }

    /** J66b, J66c: an unbound QQ account is sent to bind a phone; once bound, the QQ sign-in logs in. */
    @Test
    public void openIdLoginAndBind() {
        // Set before the launch so that tapping the QQ button signs in as openid qq-openid-7.
        ShareSDK.setSignInUser(QQ.NAME, "qq-openid-7", "小七");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.login_qq_platform_tv));
        // The login screen closes itself when it hands an unbound openid over to phone binding.
        assertTrue(login.isFinishing());
        PhoneNumVerifyActivity bind = follow(PhoneNumVerifyActivity.class);
        // The verify screen is told the platform through "type" and retitles itself for binding.
        assertEquals("qq", bind.getIntent().getStringExtra("type"));
        assertEquals("绑定手机号", text(bind, R.id.common_title_tv));

        verify(bind, "13800002222");
        click(bind.findViewById(R.id.phone_verify_submit_btn));
        assertEquals("登录成功", toast());
        assertTrue(bind.isFinishing());
        ShopState.User user = server.state().userByPhone("13800002222");
        // Binding stores the openid in the new user's openids under the key "qq".
        assertEquals("qq-openid-7", user.openids.get("qq"));
        assertEquals(user, server.state().userByToken(sp("token")));

        // Second launch: the openid is now bound, so the same button logs in and opens main with
        // no binding step.
        login = launch(LoginActivity.class);
        click(login.findViewById(R.id.login_qq_platform_tv));
        assertEquals("登录成功", toast());
        assertEquals("13800002222", sp("phone"));
        follow(MainActivity.class);
    }
}
