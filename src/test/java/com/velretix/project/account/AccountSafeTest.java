/*
 * Drives the account-safety screens against the test server: changing the bound phone, and filing
 * an appeal. Each test logs in the demo account, launches a screen, fills the phone and the
 * server-issued code through verify, submits, and checks the toast and the server's state. The
 * phone change only works when it is reached through the verify screen, which passes the change
 * screen the token it submits.
 */
package com.velretix.project.account;

import android.widget.EditText;

import com.velretix.project.R;
import com.velretix.project.ui.activity.AccountAppealActivity;
import com.velretix.project.ui.activity.AccountSafeActivity;
import com.velretix.project.ui.activity.PhoneNumChangeActivity;
import com.velretix.project.ui.activity.PhoneNumVerifyActivity;
import com.velretix.server.ShopState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AccountSafeTest extends Screens {

    /** J63, J64: the stored phone is shown; verifying it opens the change, which moves the account to the new phone. */
    @Test
    public void changePhone() {
        loginDemo();
        // Launched directly, with no "token" extra, so the submit is refused with the empty-token
        // toast before any change.
        PhoneNumChangeActivity noToken = launch(PhoneNumChangeActivity.class);
        verify(noToken, "13900003333");
        click(noToken.findViewById(R.id.phone_change_submit_btn));
        assertEquals("token为空", toast());

        AccountSafeActivity safe = launch(AccountSafeActivity.class);
        // Row 0 shows the stored phone in its vice text, and row 1 opens the verify screen.
        assertEquals("13800000000", text(row(safe, R.id.account_safe_container, 0), R.id.setting_item_vice_text));
        click(row(safe, R.id.account_safe_container, 1));
        PhoneNumVerifyActivity check = follow(PhoneNumVerifyActivity.class);
        verify(check, "13800000000");
        click(check.findViewById(R.id.phone_verify_submit_btn));
        ShopState.User demo = demo();
        PhoneNumChangeActivity change = follow(PhoneNumChangeActivity.class);
        // Verifying the old phone makes the server issue old_mobile_token, and the change screen
        // receives it as its "token" extra.
        assertEquals(demo.old_mobile_token, change.getIntent().getStringExtra("token"));

        verify(change, "13900003333");
        click(change.findViewById(R.id.phone_change_submit_btn));
        assertEquals("修改成功", toast());
        // The server record, the saved phone preference and the saved token all follow the change.
        assertEquals("13900003333", demo.phone);
        assertEquals("13900003333", sp("phone"));
        // The stored token still resolves to the same demo user, so the session survives the phone
        // change.
        assertEquals(demo, server.state().userByToken(sp("token")));
    }

    /** J65: the appeal needs its content, then the server keeps it. */
    @Test
    public void appeal() {
        loginDemo();
        // Row 2 of the same container opens the appeal screen.
        click(row(launch(AccountSafeActivity.class), R.id.account_safe_container, 2));
        AccountAppealActivity appeal = follow(AccountAppealActivity.class);
        verify(appeal, "13800004444");
        click(appeal.findViewById(R.id.account_appeal_submit_btn));
        assertEquals("请输入申诉内容", toast());
        // The refused submit leaves the server's appeal list empty.
        assertTrue(server.state().appeals.isEmpty());

        ((EditText) appeal.findViewById(R.id.account_appeal_content_et)).setText("手机丢失，请帮我找回帐号");
        click(appeal.findViewById(R.id.account_appeal_submit_btn));
        assertEquals("提交成功", toast());
        // The kept appeal carries the phone typed through verify.
        assertEquals("13800004444", server.state().appeals.get(0).phone);
        assertEquals("手机丢失，请帮我找回帐号", server.state().appeals.get(0).content);
    }
}
