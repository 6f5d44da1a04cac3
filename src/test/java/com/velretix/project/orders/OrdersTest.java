/*
 * Robolectric tests cover the order screens against the test server's ShopState. Before each test
 * the demo user is logged in and its ShopState.User record is kept, so a test can add orders,
 * change coupons or read statuses straight on the data the app fetches. Small helpers find an
 * order by id, open OrderDetailActivity for an orderId, and build a list row to read one view's
 * text. The tests then run the list, detail, cancel, confirm-receipt, tracking and after-sale
 * flows, and check views, toasts, dialog answers and started activities against that shared state.
 */
package com.velretix.project.orders;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.velretix.project.AppTest;
import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.ui.activity.ApplySaleAfterActivity;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.project.ui.activity.MyOrderActivity;
import com.velretix.project.ui.activity.OrderDetailActivity;
import com.velretix.project.ui.activity.OrderShippingTracesActivity;
import com.velretix.project.ui.activity.SaleAfterDetailActivity;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.server.ShopState;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrdersTest extends AppTest {
    /**
     * The demo user's server-side record; tests change it before launching screens and read order
     * statuses, stock and coupons from it afterwards.
     */
    private ShopState.User demo;

    @Before
    public void login() {
        loginDemo();
        // Index 0 of the server's users is the demo account that was just logged in.
        demo = server.state().users.get(0);
    }

    private ShopState.Order order(int id) {
        // Searches the demo user's orders one by one and returns null when no order has the id.
        for (ShopState.Order o : demo.orders) if (o.order_id == id) return o;
        return null;
    }

    private OrderDetailActivity detail(int orderId) {
        // The orderId goes in as an int extra, and each call launches a new detail screen.
        return launch(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("orderId", orderId));
    }

    /** The text of view id in row i of a list (header rows counted). */
    private static String rowText(ListView list, int i, int id) {
        // getView with a null convertView builds a fresh row on each call; i is a position in
        // list.getAdapter(), so header rows shift the data rows.
        return text(list.getAdapter().getView(i, null, list), id);
    }

    /** J32: all orders newest first in pages of 20 ("加载更多" adds the next), the 待付款 and 待收货 tabs, a row opens its order. */
    @Test
    public void listOrdersByState() {
        // Adds sixteen completed orders, so the demo user has 21 orders in all, one more than a
        // page of 20.
        for (int i = 0; i < 16; i++) {
            ShopState.Order o = new ShopState.Order();
            o.order_id = 3000 + i;
            o.sn = "OLD" + i;
            o.status_code = "complete";
            // Each is created earlier than order 204, by 1000 + i, so all of them sort after the
            // seeded orders when newest comes first, and OLD15 (gap 1015) is the oldest.
            o.created = order(204).created - 1000 - i;
            demo.orders.add(o);
        }
        MyOrderActivity a = launch(MyOrderActivity.class, new Intent(app(), MyOrderActivity.class).putExtra("pos", 1));
        ListView list = a.findViewById(R.id.my_order_data_xlv);
        HeaderViewListAdapter ad = (HeaderViewListAdapter) list.getAdapter();
        // The wrapped adapter counts data rows only, without header and footer: the first page
        // holds 20 of the 21 orders.
        assertEquals(20, ad.getWrappedAdapter().getCount());
        // Position 1 is the first data row after the header, and therefore the newest order.
        assertEquals("订单号：SN2024060100201", rowText(list, 1, R.id.my_order_id));
        assertEquals("待自提", rowText(list, 2, R.id.my_order_state));
        assertEquals("未使用", rowText(list, 2, R.id.my_order_receive_code_state));
        assertEquals("共3件", rowText(list, 2, R.id.my_order_product_count));
        assertEquals("¥97.00", rowText(list, 2, R.id.my_order_money));
        // The last adapter position is the footer; child 0 is a group whose child 1 is the
        // load-more control.
        ViewGroup footer = (ViewGroup) ((ViewGroup) ad.getView(ad.getCount() - 1, null, list)).getChildAt(0);
        click(footer.getChildAt(1));
        // Load more appends the one remaining order (20 + 1 = 21), and as the oldest, OLD15 lands
        // at position 21.
        assertEquals(21, ad.getWrappedAdapter().getCount());
        assertEquals("订单号：OLD15", rowText(list, 21, R.id.my_order_id));

        click(a.findViewById(R.id.my_order_pending_payment_tv));
        // The unpaid tab holds only order 201; the item click at position 1 skips the header and
        // opens that order.
        assertEquals(1, ad.getWrappedAdapter().getCount());
        list.performItemClick(null, 1, 0);
        Intent next = started(OrderDetailActivity.class);
        assertEquals(201, next.getIntExtra("orderId", 0));

        click(a.findViewById(R.id.my_order_pending_received_tv));
        // The to-receive tab lists two orders; position 2 is the second of them, which is in
        // delivery.
        assertEquals(2, ad.getWrappedAdapter().getCount());
        assertEquals("配送中", rowText(list, 2, R.id.my_order_state));
    }

    /** J33: a delivery order and a pick-up order as the server computed them; another user's order shows nothing. */
    @Test
    public void viewOrder() {
        // Order 203 is a delivery order in shipping; the server computes its totals: 199.00 minus
        // the 10.00 coupon leaves 189.00.
        OrderDetailActivity a = detail(203);
        assertEquals("订单号：SN2024060100203", text(a, R.id.order_detail_id_tv));
        assertEquals("配送中", text(a, R.id.order_detail_state_tv));
        assertEquals("张三", text(a, R.id.order_detail_receiver_name_tv));
        assertEquals("广东省深圳市南山区科技园路1号", text(a, R.id.order_detail_address_name_tv));
        ListView items = a.findViewById(R.id.order_detail_lv);
        assertEquals(1, items.getAdapter().getCount());
        assertEquals("不粘炒锅", rowText(items, 0, R.id.order_detail_product_title));
        assertEquals("¥ 199.00", text(a, R.id.order_detail_total_price_tv));
        assertEquals("- ¥ 10.00", text(a, R.id.order_detail_coupon_price_tv));
        assertEquals("¥189.00", text(a, R.id.order_detail_real_price_tv));
        assertEquals("顺丰速运: SF1029384756", text(a, R.id.order_detail_shipping_com));

        // Order 202 is a pick-up order: it shows a receive code, the user's name and the store's
        // opening hours, and its shipping block is INVISIBLE, not GONE.
        a = detail(202);
        assertEquals("收货码：862413", text(a, R.id.order_detail_receive_code_tv));
        assertEquals("收件人:演示用户", text(a, R.id.name));
        assertEquals("营业时间：09:00-21:00", text(a, R.id.order_detail_address_open_time_tv));
        assertEquals("¥97.00", text(a, R.id.order_detail_real_price_tv));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.order_detail_shipping_container).getVisibility());

        ShopState st = server.state();
        // Storing a token for a freshly created user makes the app request order 203 as someone
        // else; the server returns no order, so the id text stays empty.
        SharedPreferenceUtils.putString(ConstantData.SPKey.TOKEN, st.issueToken(st.newUser("13900000001")));
        assertEquals("", text(detail(203), R.id.order_detail_id_tv));
    }

    /** J34: 取消订单 → 否 leaves the order; → 是 cancels it, gives back stock and coupon. */
    @Test
    public void cancelUnpaidOrder() {
        ShopState.Order o = order(201);
        // Ties coupon 401 to order 201 and marks the user's first coupon as used, so the cancel
        // can be seen to free it.
        o.coupon_id = 401;
        demo.coupons.get(0).used = true;
        // This is the stock of goods 101 before the cancel; the cancel must raise it by exactly 1.
        int stock = server.state().goods(101).stock;
        OrderDetailActivity a = detail(201);
        click(a.findViewById(R.id.order_detail_cancel));
        // Answering the dialog with the negative button leaves the order unpaid.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("unpay", o.status_code);

        click(a.findViewById(R.id.order_detail_cancel));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("订单已取消", toast());
        assertEquals("canceled", o.status_code);
        assertEquals(stock + 1, server.state().goods(101).stock);
        assertFalse(demo.coupons.get(0).used);
        // After the cancel, the screen shows the new state and hides the cancel button.
        assertEquals("已取消", text(a, R.id.order_detail_state_tv));
        assertEquals(View.GONE, a.findViewById(R.id.order_detail_cancel).getVisibility());
    }

    /** J35: 确认收货 completes a shipping order; on a stale screen the server refuses. */
    @Test
    public void confirmReceipt() {
        OrderDetailActivity a = detail(203);
        // This second screen is loaded before the confirm, so it still offers the button after the
        // server's order has moved on.
        OrderDetailActivity stale = detail(203);
        click(a.findViewById(R.id.order_detail_conform));
        assertEquals("确认收货成功", toast());
        assertEquals("complete", order(203).status_code);
        assertEquals("已完成", text(a, R.id.order_detail_state_tv));
        assertEquals(View.GONE, a.findViewById(R.id.order_detail_conform).getVisibility());

        click(stale.findViewById(R.id.order_detail_conform));
        // The server refuses because 203 is already complete, its message appears as the toast,
        // and the status does not change.
        assertEquals("只有配送中的订单可以确认收货", toast());
        assertEquals("complete", order(203).status_code);
    }

    /** J35b: 查看物流 lists the traces newest first; an unshipped order gets the server's tip; an order not found opens nothing. */
    @Test
    public void shippingTraces() {
        click(detail(203).findViewById(R.id.order_detail_shipping_to_view));
        OrderShippingTracesActivity t = follow(OrderShippingTracesActivity.class);
        assertEquals("顺丰速运: SF1029384756", text(t, R.id.order_trace_no));
        ListView list = t.findViewById(R.id.order_trace_list);
        // Three traces, newest first: row 0 uses the first-row description view, and later rows
        // use the plain one.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("快件正在派送中", rowText(list, 0, R.id.station_first_desc_text));
        assertEquals("快件已被揽收", rowText(list, 2, R.id.station_desc_text));
        assertEquals(View.GONE, t.findViewById(R.id.order_trace_tip).getVisibility());

        // Order 201 is unpaid, so the trace screen still opens but shows the server's tip and
        // hides the list.
        click(detail(201).findViewById(R.id.order_detail_shipping_to_view));
        t = follow(OrderShippingTracesActivity.class);
        assertEquals("订单尚未发货，暂无物流信息", toast());
        assertEquals(View.VISIBLE, t.findViewById(R.id.order_trace_tip).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.order_trace_list).getVisibility());

        click(detail(999).findViewById(R.id.order_detail_shipping_to_view));
        // Order 999 does not exist, so tapping the tracking control on its empty detail starts no
        // activity.
        assertNull(nextStarted());
    }

    /** J35c: the me tab's 售后 page; 申请售后 shows on a received item (the mended branch), not on an unpaid one; one choice a group. */
    @Test
    public void afterSale() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_bottom_me));
        // After switching to the me tab, the fragment is found by its tag me, and its after-sale
        // entry opens SaleAfterDetailActivity.
        click(main.getSupportFragmentManager().findFragmentByTag("me").getView().findViewById(R.id.fragment_me_after_sale_tv));
        assertEquals("售后详情", text(follow(SaleAfterDetailActivity.class), R.id.common_title_tv));

        ListView items = detail(204).findViewById(R.id.order_detail_lv);
        // The first item of order 204 has been received, so its apply button is visible.
        View apply = items.getChildAt(0).findViewById(R.id.order_detail_product_apply_sale_after_tv);
        assertEquals(View.VISIBLE, apply.getVisibility());
        click(apply);
        ApplySaleAfterActivity s = follow(ApplySaleAfterActivity.class);
        assertEquals("申请售后服务", text(s, R.id.common_title_tv));
        // Each pair forms one group: the first button starts checked, and clicking the second
        // clears it, so only one choice holds in each group.
        for (int[] g : new int[][] {{R.id.apply_sale_after_return_rb, R.id.apply_sale_after_exchange_rb},
                {R.id.apply_sale_after_pick_up_rb, R.id.apply_sale_after_send_back_rb}}) {
            assertTrue(((RadioButton) s.findViewById(g[0])).isChecked());
            click(s.findViewById(g[1]));
            assertFalse(((RadioButton) s.findViewById(g[0])).isChecked());
        }

        items = detail(201).findViewById(R.id.order_detail_lv);
        // On unpaid order 201 the apply button is GONE.
        assertEquals(View.GONE, items.getChildAt(0).findViewById(R.id.order_detail_product_apply_sale_after_tv).getVisibility());
    }
}
