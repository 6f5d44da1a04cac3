/*
 * Drives the category tab of MainActivity against the fake server: the two category radio groups,
 * the product list with its price and sales sorts and its load-more footer, the nearest-shop
 * header, and the quick add-to-cart button on each row. The private helpers look up the list
 * through the fragment on every call, so they still find it after the view is rebuilt. Cart
 * results are read from the demo user's server state.
 */
package com.velretix.project.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.bean.ProductListBean;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.server.ShopState;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CategoryTabTest extends MainTabs {

    /**
     * Looked up anew on each call, so after rebuild it returns the new list and not the destroyed
     * one.
     */
    private ListView list() {
        return view("category", R.id.fragment_category_product_list);
    }

    private String title(int row) {
        return text(row(list(), row), R.id.category_product_title);
    }

    private void addToCart(int row) {
        click(row(list(), row).findViewById(R.id.add_to_cart));
    }

    /** J07: first-level categories from catelist; the first sub-category is checked and its goods listed, also in a rebuilt view. */
    @Test
    public void browseByCategory() {
        openMain();
        tab(R.id.main_bottom_category);
        RadioGroup first = view("category", R.id.fragment_category_first_rg);
        RadioGroup second = view("category", R.id.fragment_category_sec_rg);
        assertEquals(4, first.getChildCount());
        assertEquals("个护美妆", ((RadioButton) first.getChildAt(1)).getText());
        assertTrue(((RadioButton) second.getChildAt(0)).isChecked());
        assertEquals("休闲零食", ((RadioButton) second.getChildAt(0)).getText());
        assertEquals(2, rows(list()));
        assertEquals("坚果礼盒", title(0));
        // The adapter item at the first position after the headers is the same goods as row 0, so
        // row indexes skip the header views.
        assertEquals("坚果礼盒", ((ProductListBean.DataBean.GoodsListBean) list().getItemAtPosition(list().getHeaderViewsCount())).getName());

        click(first.getChildAt(1));
        assertEquals("洗发护发", ((RadioButton) second.getChildAt(0)).getText());
        assertEquals("氨基酸洗发水", title(0));
        assertEquals("修护护发素", title(1));

        // After a detach and attach, the list is filled again for the still-checked first
        // sub-category.
        rebuild("category");
        assertEquals(2, rows(list()));
        assertEquals("坚果礼盒", title(0));
    }

    /** J08: price and sales sort; load more appends the next page until the last. */
    @Test
    public void sortAndLoadMore() {
        // Adds 23 goods to category 11; since 7 and 23 share no factor, 10 + (7i mod 23) gives
        // each price from 10 to 32 once (i = 0 → 10, i = 1 → 17), and sales equal i.
        for (int i = 0; i < 23; i++) {
            ShopState.Goods g = new ShopState.Goods();
            g.id = 200 + i;
            g.name = "零食" + i;
            g.cate_id = 11;
            g.price = 10 + (i * 7) % 23;
            g.sales = i;
            g.stock = 5;
            server.state().goods.add(g);
        }
        openMain();
        tab(R.id.main_bottom_category);
        click(view("category", R.id.fragment_category_price_sort_rb));
        // A page holds 20 rows out of 25 goods: the 23 added plus the two the category already
        // listed.
        assertEquals(20, rows(list()));
        // Price sort is ascending: 零食0, priced 10, comes first.
        assertEquals("零食0", title(0));
        assertEquals(View.VISIBLE, footer(list()).getVisibility());
        // Child 1 of the footer is the load-more text.
        click(footer(list()).getChildAt(1));
        assertEquals(25, rows(list()));
        // The two original goods are dearer than every added one, so they fill positions 23 and
        // 24.
        assertEquals("手撕牛肉干", title(23));
        assertEquals("坚果礼盒", title(24));
        // The footer hides once the last page has been appended.
        assertEquals(View.GONE, footer(list()).getVisibility());

        click(view("category", R.id.fragment_category_sales_sort_rb));
        // Switching the sort reloads from the first page.
        assertEquals(20, rows(list()));
        assertEquals("坚果礼盒", title(0));
        // Sales sort is descending: after the two original goods comes 零食22, whose sales are 22.
        assertEquals("零食22", title(2));
    }

    /** J09: the header names the shop nearest to the located position. */
    @Test
    public void nearestShop() {
        // The mock position and the app's static coordinates are reset in finally, so they cannot
        // leak into other tests.
        LocationClient.setMockLocation(22.53, 113.93);
        try {
            ActivityController<MainActivity> c = openMain();
            assertEquals("附近门店:南山自提点", text("category", R.id.category_address));
            // Pausing and resuming main lets home fetch its nearby shop for the located position.
            c.pause().resume();
            Phone.waitReplies();
            assertEquals("南山自提点", text("home", R.id.home_nearby_shop_tv));
        } finally {
            LocationClient.clearMockLocation();
            BaseApplication.latitude = BaseApplication.longitude = 0;
        }
    }

    /** J16: "+" on a row adds one to the cart (same line for the same goods); out of stock is refused. */
    @Test
    public void quickAddToCart() {
        loginDemo();
        openMain();
        tab(R.id.main_bottom_category);
        addToCart(1);
        assertEquals("加入购物车成功", toast());
        addToCart(0);
        assertEquals(2, demo().cart.size());
        assertEquals(3, demo().cart.get(0).qty);
        assertEquals(1, demo().cart.get(1).qty);
        View cartIcon = view("home", R.id.home_shopping_car_iv);
        ViewGroup bar = (ViewGroup) cartIcon.getParent();
        // The badge is the sibling right after the cart icon, and it counts units: 3 + 1 = 4.
        assertEquals("4", ((TextView) bar.getChildAt(bar.indexOfChild(cartIcon) + 1)).getText());

        click(((RadioGroup) view("category", R.id.fragment_category_first_rg)).getChildAt(1));
        click(((RadioGroup) view("category", R.id.fragment_category_sec_rg)).getChildAt(1));
        // In the second sub-category of the second first-level category, row 1 has no stock.
        assertEquals("补水面膜 10片", title(1));
        addToCart(1);
        assertEquals("库存不足", toast());
        assertEquals(2, demo().cart.size());
    }

    /** J16 logged out: the server's -99 message and the login screen; the cart is unchanged. */
    @Test
    public void quickAddLoggedOut() {
        openMain();
        tab(R.id.main_bottom_category);
        addToCart(1);
        // The server answers -99 when not logged in; the app shows that message and starts the
        // login screen.
        assertEquals("请先登录", toast());
        assertEquals("LoginActivity", started());
        assertEquals(2, demo().cart.get(0).qty);
    }
}
