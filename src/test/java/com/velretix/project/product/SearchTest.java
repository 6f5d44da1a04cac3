/*
 * Checks keyword search against the fake server: hot keywords and history on the search screen,
 * typing a keyword, deleting and clearing history, paged and sorted results, and result rows
 * reused for other goods. Keywords are typed through enter, which sends the Enter key as a
 * keyboard would. The demo user's server-side history is read back through keywords, so the tests
 * can compare what the screen shows with what the server holds. shownRow scrolls a row into view
 * before it is read or tapped, since a ListView only has children for the rows on screen.
 */
package com.velretix.project.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.bean.ProductListBean;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.activity.SearchActivity;
import com.velretix.project.ui.activity.SearchResultActivity;
import com.velretix.project.ui.view.XListView;
import com.velretix.server.ShopState;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTest {

    /**
     * Sets the text, gives the box focus and then sends Enter down and up, as a hardware keyboard
     * would.
     */
    private static void enter(EditText box, String text) {
        box.setText(text);
        // Robolectric's activity keeps its own current focus; a user typing here has the box focused.
        shadowOf((Activity) box.getContext()).setCurrentFocus(box);
        // Both key actions are sent; whichever the screen reacts to, searchByKeyword requires that
        // only one result screen starts.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Copies the demo user's keyword strings in server order, so they can be compared with
     * List.of(...).
     */
    private List<String> keywords() {
        List<String> words = new ArrayList<>();
        for (ShopState.Keyword k : demo().keywords) words.add(k.keyword);
        return words;
    }

    /**
     * Launching results with a keyword also records that keyword in the server's history, as
     * checked in resultsSortedAndPaged.
     */
    private SearchResultActivity results(String keyword) {
        return launch(SearchResultActivity.class, new Intent(app(), SearchResultActivity.class).putExtra("keyword", keyword));
    }

    /** J10: hot keywords and history from the server; a keyword opens the results, a blank one nothing. */
    @Test
    public void searchByKeyword() {
        loginDemo();
        SearchActivity search = launch(SearchActivity.class);
        AdapterView<?> hot = search.findViewById(R.id.search_hot_key_gv);
        // The server gives 6 hot keywords, the first 坚果, and the demo user has 2 history entries.
        assertEquals(6, hot.getAdapter().getCount());
        assertEquals("坚果", hot.getAdapter().getItem(0));
        assertEquals(2, ((ListView) search.findViewById(R.id.search_history_lv)).getAdapter().getCount());

        EditText box = search.findViewById(R.id.search_et);
        // Text of only spaces counts as blank, so no screen is started.
        enter(box, "   ");
        assertNull(nextStarted());
        // The surrounding spaces are trimmed before the keyword is passed on: " 炒锅 " becomes "炒锅".
        enter(box, " 炒锅 ");
        Intent started = started(SearchResultActivity.class);
        assertEquals("炒锅", started.getStringExtra("keyword"));
        assertNull(nextStarted()); // one Enter, one result screen
    }

    /** J11: a deleted row goes to the server on leaving; clear-all empties the list and the server's history. */
    @Test
    public void manageHistory() {
        loginDemo();
        SearchActivity search = launch(SearchActivity.class);
        ListView history = search.findViewById(R.id.search_history_lv);
        // The row leaves the screen's list at once, but the server still holds both keywords until
        // the screen is left.
        history.getChildAt(0).findViewById(R.id.search_history_delete_iv).performClick();
        assertEquals(1, history.getAdapter().getCount());
        assertEquals(List.of("坚果", "面霜"), keywords());
        // Leaving the screen sends the deletion; once the reply arrives only 面霜 is left, so the
        // deleted row was 坚果.
        search.onBackPressed();
        Phone.waitReplies();
        assertEquals(List.of("面霜"), keywords());

        // Kept as a controller so the screen can be paused and resumed later in this test.
        ActivityController<SearchActivity> c = open(SearchActivity.class, new Intent(app(), SearchActivity.class));
        search = c.get();
        click(search.findViewById(R.id.search_clear_history_tv));
        assertEquals(0, ((ListView) search.findViewById(R.id.search_history_lv)).getAdapter().getCount());
        assertTrue(keywords().isEmpty());

        // a search made meanwhile shows on coming back
        results("炒锅");
        // Coming back reloads the history, which now holds the 炒锅 keyword recorded by the search
        // made meanwhile.
        c.pause().resume();
        Phone.waitReplies();
        assertEquals(1, ((ListView) search.findViewById(R.id.search_history_lv)).getAdapter().getCount());
    }

    /** J12: matches paged and sorted, recorded in the history; a row opens the product; no match says so. */
    @Test
    public void resultsSortedAndPaged() {
        loginDemo();
        // Adds 21 goods, 充电线0 to 充电线20, priced 30 - i, so 充电线0 costs 30 and 充电线20 costs 10; every
        // name contains the keyword 充电.
        for (int i = 0; i < 21; i++) {
            ShopState.Goods g = new ShopState.Goods();
            g.id = 900 + i;
            g.name = g.full_name = "充电线" + i;
            g.price = 30 - i;
            g.stock = 5;
            g.main_pic = server.baseUrl() + "img/c" + i + ".png";
            server.state().goods.add(g);
        }
        SearchResultActivity result = results("充电");
        XListView list = result.findViewById(R.id.search_result_product_list);
        // The first page shows 20 of the 21 matches.
        assertEquals(20, list.getAdapter().getCount() - 2);
        assertEquals("充电线0", title(list));
        assertEquals("充电", keywords().get(0));

        // Scrolls to the last goods row so the 加载更多 view is laid out and byText can find it.
        shownRow(list, list.getCount() - 2);
        click(byText(list, "加载更多"));
        assertEquals(21, list.getAdapter().getCount() - 2);
        click(result.findViewById(R.id.search_result_price_sort_rb));
        // Sorting by price puts 充电线20, the cheapest at 10, first.
        assertEquals("充电线20", title(list));

        click(shownRow(list, 1));
        Intent started = started(ProductDetailActivity.class);
        // The first row after the sort is goods 920, that is 900 + 20.
        assertEquals("920", started.getStringExtra(ProductDetailActivity.Companion.getPRODUCT_ID()));

        results("没有这种商品");
        assertEquals("暂无商品", toast());
    }

    /** J12: the adapter's items are the rows shown; a row reused for other goods shows their own badge and market price. */
    @Test
    public void reusedResultRows() {
        // The teapot's market price equals its price; as an item in the first flash group at that
        // same price, it must show the badge and hide its market price.
        ShopState.Goods g = new ShopState.Goods();
        g.id = 950;
        g.name = g.full_name = "紫砂壶";
        g.price = g.market_price = 20;
        g.stock = 5;
        server.state().goods.add(g);
        ShopState.FlashGoods onSale = new ShopState.FlashGoods();
        onSale.goods_id = 950;
        onSale.price = 20;
        server.state().flash_groups.get(0).goods.add(onSale);
        XListView list = results("壶").findViewById(R.id.search_result_product_list);
        int teapot = 0, kettle = 0;
        // Positions 1 to getCount() - 2 skip the header and footer; each item there must be the
        // goods bean of the row shown.
        for (int i = 1; i < list.getCount() - 1; i++) {
            String name = ((ProductListBean.DataBean.GoodsListBean) list.getItemAtPosition(i)).getName();
            if (name.equals("紫砂壶")) teapot = i;
            if (name.equals("电热水壶")) kettle = i;
        }
        View row = list.getAdapter().getView(teapot, null, list);
        assertEquals("紫砂壶", text(row, R.id.search_result_product_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.subscriptIv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.search_result_product_price).getVisibility());
        // Rebinding the teapot's view for the kettle must hide the badge again and show the price
        // again.
        row = list.getAdapter().getView(kettle, row, list);
        assertEquals("电热水壶", text(row, R.id.search_result_product_title));
        assertEquals(View.GONE, row.findViewById(R.id.subscriptIv).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.search_result_product_price).getVisibility());
    }

    /** Scrolls the list to show row pos (0 is the header) and returns it. */
    private static View shownRow(ListView list, int pos) {
        // After setSelection the main looper is idled for a second so the list lays out; the child
        // index is then pos minus the first visible position.
        list.setSelection(pos);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    private static CharSequence title(ListView list) {
        // Position 1 is the first goods row, since 0 is the header.
        return ((TextView) shownRow(list, 1).findViewById(R.id.search_result_product_title)).getText();
    }
}
