package com.velretix.project;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.base.data.ConstantData;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.server.ShopServer;
import com.velretix.server.ShopState;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh shop server per test, the app pointed at it, and helpers to run screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ShopServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() {
        server = ShopServer.start();
        ConstantData.HOST = server.baseUrl();
    }

    /** Closes every screen the test opened (EventBus and singletons outlive a test), then the server. */
    @After
    public void stopServer() {
        for (ActivityController<?> c : opened) c.close();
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

    /** The seeded demo user on the server. */
    protected ShopState.User demo() {
        return server.state().userByToken("demo-token");
    }

    /** Starts an activity through its whole start-up, to be closed after the test, and waits for its replies. */
    protected <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().visible();
        opened.add(c);
        Phone.waitReplies();
        return c;
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return open(cls, intent).get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(app(), cls));
    }

    /** Clicks a view and waits for the replies that the click asked for. */
    protected static void click(View view) {
        view.performClick();
        Phone.waitReplies();
    }

    /** Clicks a button of the latest alert dialog. */
    protected static void answer(int button) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** The UMF pay screen answers paid (its stand-in alone always answers cancelled). */
    protected static void umfPaid(Activity a) {
        shadowOf(a).callOnActivityResult(6568, Activity.RESULT_OK, new Intent());
        Phone.waitReplies();
    }

    /** The next activity that was started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next started activity, which must be of class cls. */
    protected static Intent started(Class<?> cls) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Runs the next started activity, which must be of class cls. */
    protected <T extends Activity> T follow(Class<T> cls) {
        return launch(cls, started(cls));
    }

    /** The text of view id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Child n of a view group (a list: its shown row n). */
    protected static View row(Activity a, int group, int n) {
        return ((ViewGroup) a.findViewById(group)).getChildAt(n);
    }

    /** The data rows a list holds (headers and footers left out). */
    protected static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Data row i of a list, bound afresh by the list's own adapter. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The view under v that shows this text, or null. */
    protected static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
