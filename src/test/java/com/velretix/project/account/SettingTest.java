/*
 * Tests the settings screen reached from the me tab of the main screen, against a test server
 * whose state they read and change. openSettings logs in the demo user, opens main, taps the me
 * tab and its settings icon, and follows the result to SettingActivity. It keeps main in a field
 * so that, after logout, the test can check which bottom tab main has returned to. One test covers
 * cache clearing, the info pages, the version check and logout. The other covers the push
 * switches.
 */
package com.velretix.project.account;

import android.widget.RadioButton;

import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.ui.activity.InnerBrowserActivity;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.project.ui.activity.PushSettingActivity;
import com.velretix.project.ui.activity.SettingActivity;
import com.velretix.project.ui.view.SettingItemPicAndText;
import com.velretix.project.ui.view.SettingItemSwitch;
import com.velretix.server.ShopState;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingTest extends Screens {
    /**
     * Set by openSettings and read after logout, when settingsAndLogout checks that the home tab
     * is checked again.
     */
    private MainActivity main;

    private SettingActivity openSettings() {
        loginDemo();
        main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_bottom_me));
        click(main.findViewById(R.id.fragment_me_setting_iv));
        return follow(SettingActivity.class);
    }

    /** J59: clear cache (internal and the shown external one), the info pages, an up-to-date version, then logout: token gone here and on the server, main back home. */
    @Test
    public void settingsAndLogout() throws Exception {
        // Written before the screen opens, so the cache size shown on the screen includes it: 100
        // × 1024 = 102400 bytes, which the row shows as "0.10M".
        File external = new File(app().getExternalCacheDir(), "photo.tmp");
        try (FileOutputStream out = new FileOutputStream(external)) {
            out.write(new byte[100 * 1024]);
        }
        SettingActivity setting = openSettings();
        File cached = new File(setting.getCacheDir(), "img.tmp");
        // An empty file adds nothing to the size, but it shows whether the internal cache
        // directory is cleared as well.
        new FileOutputStream(cached).close();
        // The rows of setting_container are reached by index: 0 push settings, 1 clear cache, 2
        // FAQ, 3 about us, 4 version check.
        SettingItemPicAndText clear = (SettingItemPicAndText) row(setting, R.id.setting_container, 1);
        assertEquals("0.10M", clear.getViceTitle());
        click(clear);
        assertFalse(cached.exists());
        assertFalse(external.exists());
        assertEquals("0.00M", clear.getViceTitle());
        click(row(setting, R.id.setting_container, 2));
        assertEquals(ConstantData.HOST + "faq.jsp", follow(InnerBrowserActivity.class).getIntent().getStringExtra("url"));
        click(row(setting, R.id.setting_container, 3));
        assertEquals(ConstantData.HOST + "about_us.jsp", nextStarted().getStringExtra("url"));
        // A release version code of 1 on the server makes the version check answer with the
        // already-latest toast.
        server.state().release.version_code = 1;
        click(row(setting, R.id.setting_container, 4));
        assertEquals("当前版本为最新版本", toast());

        // Logout must empty the stored token, finish the settings screen, make the server forget
        // demo-token and put main back on its home tab.
        click(setting.findViewById(R.id.setting_logout));
        assertEquals("", sp("token"));
        assertTrue(setting.isFinishing());
        assertNull(server.state().userByToken("demo-token"));
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_home)).isChecked());
    }

    /** J59a: the switches show the server's settings; turning one off saves both as ON/OFF. */
    @Test
    public void pushSettings() {
        click(row(openSettings(), R.id.setting_container, 0));
        PushSettingActivity push = follow(PushSettingActivity.class);
        SettingItemSwitch activity = (SettingItemSwitch) row(push, R.id.push_setting_container, 0);
        assertTrue(activity.isChecked());
        // The tap goes to the switch widget itself, not to the row.
        click(activity.getSwitch());
        assertEquals("保存成功", toast());
        assertEquals("OFF", sp("activity_switch"));
        // The server keeps both values, so the order switch, which was not touched, must still
        // read ON.
        ShopState.Setting setting = demo().setting;
        assertEquals("OFF", setting.activity);
        assertEquals("ON", setting.order);
    }
}
