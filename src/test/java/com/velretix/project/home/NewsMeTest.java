/*
 * Checks the news tab and the me tab of MainActivity. newsList() reaches a page of the news pager
 * through the news fragment's child fragment manager, and item() reads the bean behind a row from
 * the adapter the list wraps. Tests look at type tabs, ordering and paging, a rebuilt or recreated
 * page, likes counted once per user, and the me tab's user data or its login redirect.
 */
package com.velretix.project.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.bean.NewsHomeBean;
import com.velretix.project.ui.adapter.NewsTypeListAdapter;
import com.velretix.project.ui.fragment.NewsTypeTabFragment;
import com.velretix.server.ShopState;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NewsMeTest extends MainTabs {

    /** The list of news type tab n. */
    private ListView newsList(int n) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // n finds page n inside the news fragment.
        String tag = "android:switcher:" + R.id.news_viewpager + ":" + n;
        return main.getSupportFragmentManager().findFragmentByTag("news").getChildFragmentManager().findFragmentByTag(tag)
                .getView().findViewById(R.id.news_fragment_listview);
    }

    /**
     * Unwraps the list's header/footer adapter to get the bean for a row without going through the
     * row's views.
     */
    private NewsHomeBean.DataBean.NewsItemsBean item(int row) {
        return ((NewsTypeListAdapter) ((HeaderViewListAdapter) newsList(0).getAdapter()).getWrappedAdapter())
                .getList().get(row);
    }

    /** J42: a tab per news type; each lists its type's news, newest first; load more appends. */
    @Test
    public void newsByType() {
        // Adds 20 type-1 news items older than the two already there, so they follow them and 公告0,
        // the oldest, comes last.
        for (int i = 0; i < 20; i++) {
            ShopState.News n = new ShopState.News();
            n.id = 100 + i;
            n.type_id = 1;
            n.title = "公告" + i;
            n.pub_time = "2023-01-" + (10 + i);
            server.state().news.add(n);
        }
        openMain();
        tab(R.id.main_bottom_activity);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view("news", R.id.slidingtab_layout)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("生活资讯", ((TextView) tabs.getChildAt(1)).getText());
        ViewPager banner = (ViewPager) ((ViewGroup) view("news", R.id.home_banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        ListView list = newsList(0);
        // The first page holds 20 of the 22 type-1 news.
        assertEquals(20, rows(list));
        // item(0) is the very object at the first position after the headers.
        assertSame(item(0), list.getItemAtPosition(list.getHeaderViewsCount()));
        assertEquals("端午假期发货安排", text(row(list, 0), R.id.news_item_title));
        assertEquals("商城配送范围调整通知", text(row(list, 1), R.id.news_item_title));
        click(footer(list).getChildAt(1));
        assertEquals(22, rows(list));
        assertEquals("公告0", text(row(list, 21), R.id.news_item_title));
        // After the last page the footer hides.
        assertEquals(View.GONE, footer(list).getVisibility());
        // Tab 2 lists only news of its own type.
        click(tabs.getChildAt(2));
        assertEquals("限时抢购每日开场", text(row(newsList(2), 0), R.id.news_item_title));
    }

    /** J42 in a rebuilt view: the same three tabs, and the shown pager holds the first tab's list. */
    @Test
    public void newsViewRebuilt() {
        openMain();
        tab(R.id.main_bottom_activity);
        rebuild("news");
        ViewPager pager = view("news", R.id.news_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Searching from the pager finds the list of the page shown, the first tab.
        ListView list = pager.findViewById(R.id.news_fragment_listview);
        assertEquals("端午假期发货安排", text(row(list, 0), R.id.news_item_title));
    }

    /** J42: a news tab the system creates again (as after a rotation) still lists its own type. */
    @Test
    public void recreatedNewsTab() {
        ActivityController<FragmentActivity> c = open(FragmentActivity.class, new Intent(app(), FragmentActivity.class));
        // The type tab stands alone in a bare FragmentActivity; the type given to getInstance must
        // survive the recreate.
        c.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NewsTypeTabFragment.getInstance(2)).commitNow();
        c.recreate();
        Phone.waitReplies();
        ListView list = c.get().findViewById(R.id.news_fragment_listview);
        assertEquals(2, rows(list));
        assertEquals("厨房收纳的五个技巧", text(row(list, 0), R.id.news_item_title));
    }

    /** J43: a like counts once per user; a second like shows the server's message. */
    @Test
    public void likeNews() {
        loginDemo();
        openMain();
        tab(R.id.main_bottom_activity);
        // isDoLike is a string flag, "0" before any like.
        assertEquals("0", item(0).getIsDoLike());
        click(row(newsList(0), 0).findViewById(R.id.ll_support));
        assertEquals("点赞成功!", toast());
        assertEquals("1", item(0).getIsDoLike());
        ShopState.News news = server.state().news.get(1);
        // The like count rises once; the second like leaves it at 9.
        assertEquals(9, news.like_num);
        // The server keeps the liked news' id in the user's record.
        assertTrue(demo().liked_news.contains(2));

        click(row(newsList(0), 0).findViewById(R.id.ll_support));
        assertEquals("已点赞", toast());
        assertEquals(9, news.like_num);
    }

    /** J57: the me tab shows the user's name, phone, points and coupons; without a token it opens login. */
    @Test
    public void meTab() {
        openMain();
        tab(R.id.main_bottom_me);
        // Without a token, pressing me starts login.
        assertEquals("LoginActivity", started());

        loginDemo();
        // Going to home and back to me after logging in lets the me tab show the user's data.
        tab(R.id.main_bottom_home);
        tab(R.id.main_bottom_me);
        assertEquals("演示用户", text("me", R.id.fragment_me_name_tv));
        // The grade view shows the user's phone number.
        assertEquals("13800000000", text("me", R.id.fragment_me_grade_tv));
        assertEquals("1200", text("me", R.id.fragment_me_integral_tv));
        assertEquals("2", text("me", R.id.fragment_me_coupon_tv));
    }
}
