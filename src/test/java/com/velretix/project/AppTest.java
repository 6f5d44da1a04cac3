package com.velretix.project;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.velretix.project.base.data.ConstantData;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh shop server per test, the app pointed at it, and helpers to run screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
        ConstantData.HOST = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the seeded demo user's token and phone, as a login does. */
    protected void loginDemo() {
        SharedPreferenceUtils.putString(ConstantData.SPKey.TOKEN, "demo-token");
        SharedPreferenceUtils.putString(ConstantData.SPKey.PHONE, "13800000000");
    }

    /** Starts an activity through its whole start-up and waits for the replies it asked for. */
    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        Phone.waitReplies();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** Clicks a view and waits for the replies that the click asked for. */
    protected static void click(View view) {
        view.performClick();
        Phone.waitReplies();
    }

    /** The next activity that was started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    protected static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
