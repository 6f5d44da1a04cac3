/*
 * Checks the shell of MainActivity: four tab fragments kept by tag and shown one at a time,
 * survival of a recreate, the single permission request, the category deep link, the unread badge
 * refreshed on resume, and the update dialog. shown() reads the fragment manager directly, so it
 * checks hidden state rather than what the screen draws. Static location state set here is reset
 * before the test ends so other tests don't see it.
 */
package com.velretix.project.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.server.ShopState;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends MainTabs {

    /**
     * A tab counts as shown when its fragment, found by tag, is not hidden.
     */
    private boolean shown(String tab) {
        return !main.getSupportFragmentManager().findFragmentByTag(tab).isHidden();
    }

    /** J01: four tab buttons; each shows its own fragment and hides the others. */
    @Test
    public void tabsShowTheirFragments() {
        openMain();
        RadioGroup bar = main.findViewById(R.id.main_bottom_rg);
        assertEquals(4, bar.getChildCount());
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_home)).isChecked());
        // expected[i] is the index in tags of the only fragment radios[i] should leave shown; the
        // me radio is not pressed here.
        String[] tags = {"home", "category", "news", "me"};
        int[] radios = {R.id.main_bottom_category, R.id.main_bottom_activity, R.id.main_bottom_home};
        int[] expected = {1, 2, 0};
        for (int i = 0; i < radios.length; i++) {
            tab(radios[i]);
            for (int t = 0; t < 4; t++) assertEquals(tags[t], t == expected[i], shown(tags[t]));
        }
    }

    /** J01b: recreated (rotation), main keeps its four tabs, the chosen one alone shown, and a switch hides the rest; closed, it leaves no receiver. */
    @Test
    public void recreatedKeepsFourTabs() {
        ActivityController<MainActivity> c = openMain();
        tab(R.id.main_bottom_me);
        // recreate runs the teardown and rebuild of a rotation, so main must be read again from
        // the controller.
        c.recreate();
        main = c.get();
        Phone.waitReplies();
        ViewGroup tabs = main.findViewById(R.id.main_fragment_container);
        // Four children: the restored fragments are not added a second time.
        assertEquals(4, tabs.getChildCount());
        assertTrue(shown("me"));
        tab(R.id.main_bottom_category);
        int visible = 0;
        // Counting visible children confirms that only the category fragment's view is visible
        // after the switch.
        for (int i = 0; i < tabs.getChildCount(); i++) if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) visible++;
        assertEquals(1, visible);

        c.close();
        // sendBroadcast returns false when no receiver matches, so the closed main left no message
        // receiver registered.
        assertFalse(LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)));
    }

    /** J01c: first start without permissions asks the four in one request; location granted there starts locating. */
    @Test
    public void asksPermissionsAtOnce() {
        LocationClient.setMockLocation(22.61, 114.02);
        openMain();
        // The last permission request the activity made holds all four permissions together.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(4, asked.requestedPermissions.length);
        shadowOf(app()).grantPermissions(asked.requestedPermissions);
        // new int[4] is four zeros, i.e. PERMISSION_GRANTED for each.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[4]);
        Phone.waitReplies();
        // The latitude comes from the mock location, so locating started after the grant.
        assertEquals(22.61, BaseApplication.latitude, 0);
        LocationClient.clearMockLocation();
        BaseApplication.latitude = BaseApplication.longitude = 0;
    }

    /** J02: the manifest's deep link opens main on the category tab, also while main runs; another path stays on home. */
    @Test
    public void categoryDeepLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("velretix://shop/category?id=22"));
        // The manifest's intent filter resolves the link to MainActivity.
        assertEquals(MainActivity.class.getName(),
                app().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        openMain(link);
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_category)).isChecked());
        assertTrue(shown("category"));
        assertFalse(shown("home"));

        // A path other than category leaves main on home.
        ActivityController<MainActivity> c = openMain(new Intent(Intent.ACTION_VIEW, Uri.parse("velretix://shop/other?id=22")));
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_home)).isChecked());
        assertTrue(shown("home"));
        // The category link sent to the running main switches it to the category tab.
        c.newIntent(link);
        assertTrue(shown("category"));
    }

    /** J45: the unread count shows on home, category and me, and is fetched again on resume. */
    @Test
    public void unreadBadge() {
        loginDemo();
        ActivityController<MainActivity> c = openMain();
        assertEquals("2", text("home", R.id.home_msg_red_point_tv));
        assertEquals("2", text("category", R.id.category_msg_red_point_tv));
        assertEquals("2", text("me", R.id.me_msg_red_point_tv));

        // One message is marked read on the server; the badge changes only after the resume
        // fetches the count again.
        demo().messages.get(0).is_read = true;
        c.pause().resume();
        Phone.waitReplies();
        assertEquals("1", text("home", R.id.home_msg_red_point_tv));
        for (ShopState.Msg m : demo().messages) m.is_read = true;
        c.pause().resume();
        Phone.waitReplies();
        // At zero unread the badges turn invisible, so they still keep their space in the layout.
        assertEquals(View.INVISIBLE, view("me", R.id.me_msg_red_point_tv).getVisibility());
        assertEquals(View.INVISIBLE, view("category", R.id.category_msg_red_point_tv).getVisibility());
    }

    /** J62: up to date: no dialog; a newer release: "软件更新" with "下次再说"; below the minimum: no "下次再说". */
    @Test
    public void updateCheck() {
        ShopState.Release release = server.state().release;
        release.version_code = 1;
        openMain();
        assertNull(ShadowDialog.getLatestDialog());

        // A newer release version brings up the dialog with an update button and a visible "later"
        // button.
        release.version_code = 2;
        openMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("软件更新", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // Raising min_version_code to 2 makes the update mandatory: the negative button is gone.
        release.min_version_code = 2;
        openMain();
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        // The mandatory dialog is a new dialog, not the earlier one.
        assertTrue(forced != dialog && forced.isShowing());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }
}
