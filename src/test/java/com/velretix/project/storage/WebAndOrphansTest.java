/*
 * Checks under Robolectric what several screens show, load or start, through the AppTest helpers.
 * The screens covered are the game web view's token URL and its history after recreation, the
 * inner browser's title, page and link handling, the activity fragment's ads and coupon claims
 * against the test server's state, and a set of screens no other screen starts. Results are read
 * from Robolectric shadows (last loaded URL, web view client, download listener) or from
 * server.state(). Several steps call Phone.waitReplies or Phone.idle between an action and its
 * assertions, so the order of launching, waiting and asserting matters.
 */
package com.velretix.project.storage;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.ui.activity.DeliveryTypeActivity;
import com.velretix.project.ui.activity.GameActivity;
import com.velretix.project.ui.activity.InnerBrowserActivity;
import com.velretix.project.ui.activity.IntegralActivity;
import com.velretix.project.ui.activity.IntegralDetailActivity;
import com.velretix.project.ui.activity.LoginActivity;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.project.ui.activity.NewsDetailActivlty;
import com.velretix.project.ui.activity.ShareActivity;
import com.velretix.project.ui.activity.TextViewActivity;
import com.velretix.project.ui.activity.ToolsActivity;
import com.velretix.project.ui.activity.WebViewActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.fragment.ActivityFragment;
import com.velretix.server.ShopState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebAndOrphansTest extends AppTest {

    /**
     * Reads the shared title view of a screen through the inherited text helper.
     */
    private static String title(Activity a) {
        return text(a, R.id.common_title_tv);
    }

    /** J60: with a token the game page over HTTPS with the Base64 token, kept when the screen is recreated; without one, login. */
    @Test
    public void gameWebView() {
        // Runs before loginDemo, so this step sees the signed-out case; moving it below the login
        // would change what it checks.
        launch(WebViewActivity.class);
        started(LoginActivity.class);

        loginDemo();
        ActivityController<WebViewActivity> game = open(WebViewActivity.class, new Intent(app(), WebViewActivity.class));
        // The test expects the demo login to leave "demo-token" as the token. Base64.DEFAULT ends
        // its output with a newline, so the expected URL ends with that newline; another flag here
        // would stop matching what the screen loads.
        String url = "https://game.example/game/index.html?token="
                + Base64.encodeToString("demo-token".getBytes(), Base64.DEFAULT);
        WebView web = game.get().findViewById(R.id.game_context);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The recreate below must carry this one entry through saved state into the new WebView,
        // giving a size of 1 and the same URL.
        shadowOf(web).pushEntryToHistory(url); // the page as the phone's web view keeps it
        game.recreate();
        // Looked up again through game.get() because recreate builds a new activity instance; the
        // earlier web reference belongs to the old one.
        WebBackForwardList restored = ((WebView) game.get().findViewById(R.id.game_context)).copyBackForwardList();
        assertEquals(1, restored.getSize());
        assertEquals(url, restored.getCurrentItem().getUrl());
    }

    /** J61: the URL with its title; a /category link switches main to the category tab and closes. */
    @Test
    public void innerBrowser() {
        // Main is launched first so the category link has a main screen whose bottom tab can be
        // checked afterwards.
        MainActivity main = launch(MainActivity.class);
        InnerBrowserActivity a = launch(InnerBrowserActivity.class, new Intent(app(), InnerBrowserActivity.class)
                .putExtra("url", server.baseUrl() + "faq.jsp").putExtra("title", "常见问题"));
        WebView web = a.findViewById(R.id.inner_browser_wb);
        assertEquals("常见问题", title(a));
        assertEquals(server.baseUrl() + "faq.jsp", shadowOf(web).getLastLoadedUrl());

        // The link is handed straight to the page's WebViewClient; true means the client handled
        // it instead of letting the view load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "velretix://shop/category?id=42"));
        // Idles before checking, so the assertion holds even if the tab switch is posted rather
        // than done inside shouldOverrideUrlLoading.
        Phone.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_category)).isChecked());
        assertTrue(a.isFinishing());

        // a download no app on the phone can open leaves the page as it is
        shadowOf(app()).checkActivities(true);
        // checkActivities(true) makes Robolectric throw on startActivity when nothing resolves the
        // intent, so this step passes only if no such exception leaves the download listener.
        shadowOf(web).getDownloadListener().onDownloadStart("ftp://files.example/a.apk", "", "", "", 0);
    }

    /** J56: the activity page hosted as a fragment: ads (also in a rebuilt view) and coupons; claim once, a second claim → server msg. */
    @Test
    public void claimActivityCoupon() {
        // A fresh signed-in user; the claims below are checked against this user's coupon list and
        // the server's template stock.
        ShopState.User u = StorageTest.loginNewUser(server.state());
        // A bare FragmentActivity hosts the fragment, so the page runs without its usual parent
        // screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        ActivityFragment page = new ActivityFragment();
        // commitNow attaches at once, so the fragment's view exists before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Phone.waitReplies();
        assertEquals(2, ((ListView) host.findViewById(R.id.activity_listview)).getCount());
        // Detach then attach rebuilds the fragment's view; the second wait and count show that the
        // new view's list is filled again.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        Phone.waitReplies();
        assertEquals(2, ((ListView) host.findViewById(R.id.activity_listview)).getCount());
        // Coupons are taken only after the rebuild, so they are children of the new view.
        ViewGroup coupons = host.findViewById(R.id.activity_coupon_container_ll);
        assertEquals(2, coupons.getChildCount());
        View first = coupons.getChildAt(0);
        assertEquals("满100减10", text(first, R.id.coupon_item_price_intro_tv));
        assertEquals("立即领取", text(first, R.id.coupon_item_state_tv));

        click(first);
        assertEquals("您已领取", toast());
        assertEquals(1, u.coupons.get(0).tpl_id);
        assertEquals(99, server.state().coupon_tpls.get(0).stock);
        // Same item clicked again; the size check below shows the repeated claim added no coupon.
        click(first);
        assertEquals("您已领取过该优惠券", toast());
        assertEquals(1, u.coupons.size());

        // The state label is read after this event and a wait, so it reflects the reloaded list
        // rather than the click alone.
        EventBus.getDefault().post(new Events.RefreshTabEvent(3));
        Phone.waitReplies();
        assertEquals("已领取", text(coupons.getChildAt(0), R.id.coupon_item_state_tv));
    }

    /** The screens nothing in the app starts, each as its code shows it. */
    @Test
    public void orphanScreens() {
        GameActivity game = launch(GameActivity.class);
        assertEquals("资讯", title(game));
        assertEquals(4, ((ViewPager) game.findViewById(R.id.image_viewpager)).getAdapter().getCount());
        assertEquals(4, ((ViewGroup) game.findViewById(R.id.point_container)).getChildCount());
        ViewPager news = game.findViewById(R.id.news_viewpager);
        // Page index 2 should mark the third item, index_item_3, since the items are numbered from
        // 1.
        news.setCurrentItem(2);
        assertEquals(View.VISIBLE, game.findViewById(R.id.index_item_3).findViewById(R.id.index_image_line).getVisibility());

        IntegralActivity integral = launch(IntegralActivity.class);
        assertEquals("积分", title(integral));
        assertEquals("积分规则", text(integral, R.id.common_right_tv));
        click(integral.findViewById(R.id.integral_more));
        // nextStarted() hands over the intent the click started, so the detail screen is launched
        // with whatever extras the integral screen put in it.
        IntegralDetailActivity detail = launch(IntegralDetailActivity.class, nextStarted());
        click(detail.findViewById(R.id.integral_detail_online_container));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.integral_detail_online_bottom_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.integral_detail_all_bottom_view).getVisibility());

        DeliveryTypeActivity delivery = launch(DeliveryTypeActivity.class);
        assertEquals("配送方式", title(delivery));
        RadioButton allTime = delivery.findViewById(R.id.delivery_type_at_all_time_rb);
        assertTrue(allTime.isChecked());
        click(delivery.findViewById(R.id.delivery_type_one_rb));
        // Checking the other button clears the all-time one, so both act as one choice.
        assertFalse(allTime.isChecked());

        assertEquals("发现", title(launch(TextViewActivity.class)));

        ToolsActivity tools = launch(ToolsActivity.class);
        assertEquals("工具", title(tools));
        click(tools.findViewById(R.id.tools_two));
        // nextStarted() only reads the started intent; the browser screen is not launched here.
        assertEquals("https://wannianrili.51240.com", nextStarted().getStringExtra("url"));

        // Signed in before the news screen opens, so the share button is checked in the signed-in
        // state.
        loginDemo();
        NewsDetailActivlty copy = launch(NewsDetailActivlty.class);
        assertEquals(View.VISIBLE, copy.findViewById(R.id.news_state_bar).getVisibility());
        click(copy.findViewById(R.id.news_share));
        started(ShareActivity.class);
    }
}
