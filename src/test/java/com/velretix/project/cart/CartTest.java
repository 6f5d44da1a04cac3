/*
 * Tests the cart and checkout screens against the demo user's state on the test server. Quantity
 * edits and removals are checked in demo().cart on the server itself. A pick-up shop is chosen
 * through CartCase.choose, which posts the same event the lists do. The checkout totals come
 * through CartCase.settle, and each checkout mistake is checked by its toast.
 */
package com.velretix.project.cart;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.bean.PayConfirmBean;
import com.velretix.project.ui.activity.CartActivity;
import com.velretix.project.ui.activity.SettleAccountsActivity;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.server.ShopState;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CartTest extends CartCase {

    /** J19: the server's lines, "+" edits the server's quantity and the total; the server keeps qty within stock. */
    @Test
    public void editQuantity() {
        loginDemo();
        CartActivity cart = launch(CartActivity.class);
        View row = row(cart, R.id.cart_product_list, 0);
        assertEquals("手撕牛肉干", text(row, R.id.cart_product_title));
        // 79.80 is two units at 39.90. One "+" makes 3 × 39.90 = 119.70.
        assertEquals("¥79.80", text(cart, R.id.cart_selected_total_amount_tv));

        click(row.findViewById(R.id.num_add));
        assertEquals(3, demo().cart.get(0).qty);
        assertEquals("¥119.70", text(cart, R.id.cart_selected_total_amount_tv));

        // Stock equal to the current quantity of 3 makes the server keep qty at 3 when "+" is
        // tapped again.
        server.state().goods(102).stock = 3;
        click(row.findViewById(R.id.num_add));
        assertEquals(3, demo().cart.get(0).qty);
    }

    /** J20: "-" at 1 asks first; 取消 keeps the line, 确定 deletes it on the server and reloads. */
    @Test
    public void removeAfterDialog() {
        // Set on the server before the cart loads, so "-" starts at a quantity of 1 and asks
        // first.
        demo().cart.get(0).qty = 1;
        loginDemo();
        CartActivity cart = launch(CartActivity.class);
        View minus = row(cart, R.id.cart_product_list, 0).findViewById(R.id.num_reduce);

        click(minus);
        // The negative button keeps the line, so the server still holds one line.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, demo().cart.size());

        click(minus);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("删除成功", toast());
        assertTrue(demo().cart.isEmpty());
        assertEquals(0, ((ListView) cart.findViewById(R.id.cart_product_list)).getAdapter().getCount());
    }

    /** J21: a pick-up shop chosen for the cart shows its hours and phone, and the checkout goes to it. */
    @Test
    public void pickUpShopChosen() {
        loginDemo();
        CartActivity cart = launch(CartActivity.class);
        assertEquals(View.GONE, cart.findViewById(R.id.cart_phone_container).getVisibility());
        // Choosing the first shop shows its name, hours and phone, and turns the phone container
        // from GONE to VISIBLE.
        choose(server.state().shops.get(0));

        assertEquals("福田自提点", text(cart, R.id.cart_receiver_name_tv));
        assertEquals("营业时间：09:00-21:00", text(cart, R.id.cart_address_open_time_tv));
        assertEquals("0755-83000001", text(cart, R.id.cart_phone_num_tv));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_phone_container).getVisibility());

        click(cart.findViewById(R.id.cart_submit));
        // The settlement intent carries the server's answer: receiver 301 and a ship fee of 0.
        PayConfirmBean data = (PayConfirmBean) started(SettleAccountsActivity.class).getSerializableExtra("data");
        assertEquals(301, data.getData().getReceiver_info().getReceiver_id());
        assertEquals(0.0, data.getData().getShip_fee(), 0);
    }

    /** J22: checkout opens the settlement with the server's totals. */
    @Test
    public void checkOut() {
        SettleAccountsActivity settle = settle();
        assertEquals("张三", text(settle, R.id.settle_account_address_tv));
        assertEquals("¥ 79.80", text(settle, R.id.settle_account_total_price_tv));
        assertEquals("¥ 10.0", text(settle, R.id.settle_account_delivery_price_tv));
        // Goods 79.80 plus delivery 10.0 give the total of 89.80.
        assertEquals("¥89.80", text(settle, R.id.settle_account_price_tv));
        assertEquals("查看可用优惠券", text(settle, R.id.settle_account_vice_text));
    }

    /** J22 mistakes: no address, nothing selected, an expired line selected: each stops with the screen's message. */
    @Test
    public void checkOutMistakes() {
        // A new user with no address, holding the demo user's first line, whose token is stored so
        // the app acts as that user.
        ShopState.User fresh = server.state().newUser("13900001111");
        fresh.cart.add(demo().cart.get(0));
        SharedPreferenceUtils.putString(ConstantData.SPKey.TOKEN, server.state().issueToken(fresh));
        click(launch(CartActivity.class).findViewById(R.id.cart_submit));
        assertEquals("您还没有选择收货地址", toast());

        loginDemo();
        CartActivity cart = launch(CartActivity.class);
        // Every line starts selected, so select-all here deselects them all.
        click(cart.findViewById(R.id.cart_select_all_iv));
        click(cart.findViewById(R.id.cart_submit));
        assertEquals("请选择商品", toast());

        // With stock 0, the line shows as 商品失效, checkout is refused, and no screen is started.
        server.state().goods(102).stock = 0;
        cart = launch(CartActivity.class);
        assertEquals("商品失效", text(row(cart, R.id.cart_product_list, 0), R.id.cart_product_price));
        click(cart.findViewById(R.id.cart_submit));
        assertEquals("有过期商品，请删除再确认", toast());
        assertEquals(null, nextStarted());
    }
}
