/*
 * Checks the home tab of MainActivity: the brand, flash-sale and category-module blocks; the
 * banner and how a click on an ad acts by its type; the recently-viewed grid and list; and the
 * shortcut buttons and which screen each opens. Some tests change the server's ad data or make a
 * request fail before main opens, so home is built from the changed replies. viewed() records
 * product views as the demo user before main opens, so home loads that history.
 */
package com.velretix.project.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.model.GoodHistory;
import com.velretix.project.ui.activity.CheckInActivity;
import com.velretix.project.ui.activity.InnerBrowserActivity;
import com.velretix.project.ui.activity.ProductDetailActivity;

import com.velretix.server.ShopServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTabTest extends MainTabs {

    /**
     * Text of view id inside child i of the given container.
     */
    private String childText(ViewGroup parent, int i, int id) {
        return ((TextView) parent.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** J04: brands, banner, flash-sale strip and category modules from home; ads open by their type. */
    @Test
    public void homePage() {
        openMain();
        ViewGroup brands = view("home", R.id.home_brand_container);
        assertEquals(4, brands.getChildCount());
        assertEquals("清泉", childText(brands, 1, R.id.home_top_brand_one_tv));
        ViewGroup flash = view("home", R.id.home_time_to_buy_container_ll);
        assertEquals(3, flash.getChildCount());
        assertEquals("¥79.00", childText(flash, 0, R.id.time_to_buy_price_discount));
        ViewGroup mods = view("home", R.id.home_mod_cate_container);
        assertEquals(4, mods.getChildCount());
        assertEquals("数码家电", childText(mods, 3, R.id.cate_mode_title));
        assertEquals(4, ((ViewGroup) mods.getChildAt(0).findViewById(R.id.cate_mod_container)).getChildCount());

        ViewGroup banner = view("home", R.id.home_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // A banner click acts on the current page: page 0 holds a goods ad that opens product 101,
        // and page 2 holds a link ad opened in the inner browser.
        click(banner);
        Intent goods = started(ProductDetailActivity.class);
        assertEquals("101", goods.getStringExtra("productId"));
        pages.setCurrentItem(2);
        click(banner);
        Intent url = started(InnerBrowserActivity.class);
        // The ad's link is resolved against the fake server's base URL.
        assertEquals(server.baseUrl() + "page/member.html", url.getStringExtra("url"));
        // A flash-sale product on home switches main to the category tab rather than opening its
        // details.
        click(view("home", R.id.time_to_buy_product1));
        assertTrue(((RadioButton) main.findViewById(R.id.main_bottom_category)).isChecked());
    }

    /** J04 with fewer ads than slots and a failed history: the page is still built, and no handler throws. */
    @Test
    public void shortAdRowsAndFailedHistory() {
        // Removes one ad from act2 and two from act4, so these rows have fewer ads than slots.
        server.state().ads.get("act2").remove(1);
        server.state().ads.get("act4").subList(2, 4).clear();
        // Every historyview request now fails with status 500.
        server.on("historyview", r -> ShopServer.fail(500, "服务繁忙"));
        openMain();
        assertEquals(4, ((ViewGroup) view("home", R.id.home_mod_cate_container)).getChildCount());
        // EventBus logs subscriber exceptions under its own tag, so an empty log means no handler
        // threw.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }

    /** J05: goods the user viewed show on home, the last viewed first. */
    @Test
    public void recentlyViewed() {
        // 102 is viewed last, so it is listed first.
        GridView grid = viewed("107", "102");
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("手撕牛肉干", ((GoodHistory) grid.getAdapter().getItem(0)).getName());
        assertEquals("保湿面霜", ((GoodHistory) grid.getAdapter().getItem(1)).getName());
    }

    /** J05: a history row reused for goods without a badge drops the badge of the goods (on a flash sale) it showed. */
    @Test
    public void reusedHistoryRows() {
        // 101, viewed last, is row 0 and carries the flash-sale badge; 107 in row 1 has none.
        GridView grid = viewed("107", "101");
        // A null convertView builds a fresh cell for row 0.
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.subscriptIv).getVisibility());
        // Reusing row 0's cell for row 1 must hide the badge that cell showed.
        assertEquals(View.GONE, grid.getAdapter().getView(1, cell, grid).findViewById(R.id.subscriptIv).getVisibility());
        RecyclerView recycler = view("home", R.id.recyclerView);
        // The same check on home's RecyclerView: one holder bound first to row 0, then to row 1.
        RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
        recycler.getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.subscriptIv).getVisibility());
        recycler.getAdapter().bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.subscriptIv).getVisibility());
    }

    /** J06: shortcuts; tools, game and check-in open login while no token is stored. */
    @Test
    public void shortcuts() {
        openMain();
        // Parallel arrays: each shortcut and the short class name of the screen it should start;
        // the last three open login while logged out.
        int[] ids = {R.id.home_search_iv, R.id.home_msg_iv, R.id.home_shopping_car_iv,
                R.id.home_nearby_shop_location_container, R.id.home_time_to_buy_more_tv,
                R.id.home_tools, R.id.home_game, R.id.home_check_in};
        String[] screens = {"SearchActivity", "MsgActivity", "CartActivity", "ReceiverListActivity",
                "FlashSaleActivity", "LoginActivity", "LoginActivity", "LoginActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(view("home", ids[i]));
            assertEquals(screens[i], started());
        }
        // Logged in, those three open their own screens instead.
        loginDemo();
        click(view("home", R.id.home_tools));
        assertEquals("ScoreShopActivity", started());
        click(view("home", R.id.home_game));
        assertEquals("WebViewActivity", started());
        click(view("home", R.id.home_check_in));
        Intent checkIn = started(CheckInActivity.class);
        // Check-in is told it was opened from home by from = 1.
        assertEquals(1, checkIn.getIntExtra("from", 0));
    }

    /** The demo user views the goods in turn; main's home then shows its recently-viewed grid. */
    private GridView viewed(String... ids) {
        loginDemo();
        for (String id : ids) {
            open(ProductDetailActivity.class, new Intent(app(), ProductDetailActivity.class).putExtra("productId", id));
        }
        // Main opens only after the views are recorded, so home loads this history.
        openMain();
        return view("home", R.id.home_read_history_gv);
    }
}
