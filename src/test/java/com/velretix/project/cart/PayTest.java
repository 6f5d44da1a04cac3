/*
 * Tests the payment screen, the pay-result screen and the coupon list. payment opens
 * PaymentActivity with the order id passed as a string. Order states are read on the server
 * through demo().orders. Adding an order's sn to server.state().settled makes the server report
 * that order as paid, which umfPaid then turns into a payed status. The result screen's delayed
 * jump to the order detail is driven by idling the main looper.
 */
package com.velretix.project.cart;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.bean.OrderSubmitBean;
import com.velretix.project.ui.activity.CouponActivity;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.project.ui.activity.OrderDetailActivity;
import com.velretix.project.ui.activity.PayResultActivity;
import com.velretix.project.ui.activity.PaymentActivity;
import com.velretix.server.ShopState;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends CartCase {

    /** J29: no payment app answers unpaid and the order stays unpaid; a UMF payment the server holds as settled pays it, once. */
    @Test
    public void pay() {
        loginDemo();
        ShopState.Order o = demo().orders.get(0);
        // The demo user's first order; the result intent later shows its id as "201".
        PaymentActivity pay = payment(o.order_id);
        assertEquals("请在30分钟内完成支付", text(pay, R.id.payment_time_tv));

        click(pay.findViewById(R.id.payment_submit));
        // Polls for up to 10 seconds of wall-clock time, idling on each turn because the answer
        // comes from another thread. If no toast comes, the assertion below fails on null.
        for (long end = System.currentTimeMillis() + 10000; toast() == null && System.currentTimeMillis() < end; ) {
            Phone.idle(); // Alipay answers from its own thread
        }
        assertEquals("支付失败", toast());

        click(pay.findViewById(R.id.payment_wechat_rb));
        click(pay.findViewById(R.id.payment_submit));
        assertEquals("微信未安装", toast());

        click(pay.findViewById(R.id.payment_umpay_rb));
        click(pay.findViewById(R.id.payment_submit));
        assertEquals("支付已取消", toast());
        // A canceled UMF payment leaves the order unpay on the server.
        assertEquals("unpay", o.status_code);

        // Marks the sn as settled, so the server reports the order paid when asked.
        server.state().settled.add(o.sn);
        umfPaid(pay);
        assertEquals("payed", o.status_code);
        Intent result = started(PayResultActivity.class);
        assertEquals("201", result.getStringExtra("orderId"));
        assertEquals(o.sn, result.getStringExtra("orderSN"));
        // Nothing starts after the single result screen, which is the "once" checked here.
        assertNull(nextStarted());
    }

    /** J29: a screen given only the submitted order asks the server about that order when UMF pay succeeds. */
    @Test
    public void payFromSubmittedOrder() {
        loginDemo();
        ShopState.Order o = demo().orders.get(0);
        // The submitted order gives id 201, the order's sn and a 30-minute limit, and the screen
        // shows that limit.
        OrderSubmitBean submitted = new Gson().fromJson("{\"code\":200,\"data\":{\"order_id\":\"201\",\"order_sn\":\""
                + o.sn + "\",\"pay_limit_minutes\":30}}", OrderSubmitBean.class);
        PaymentActivity pay = launch(PaymentActivity.class, new Intent(app(), PaymentActivity.class).putExtra("data", submitted));
        assertEquals("请在30分钟内完成支付", text(pay, R.id.payment_time_tv));
        server.state().settled.add(o.sn);
        umfPaid(pay);
        assertEquals("支付成功", toast());
        assertEquals("payed", o.status_code);
    }

    /** J29: a canceled order or one past its time limit is not offered for payment. */
    @Test
    public void payRefused() {
        loginDemo();
        payment(205);
        assertEquals("订单已取消", toast());
        // Moving the creation time back 31 minutes puts order 201 past the 30-minute limit. Order
        // 205 is refused as canceled.
        demo().orders.get(0).created -= 31 * 60_000L;
        payment(201);
        assertEquals("订单已超时，请重新下单", toast());
    }

    /** J30: the result shows the order and opens its detail after 5 s; tapped sooner, the detail opens once. */
    @Test
    public void payResult() {
        PayResultActivity result = launch(PayResultActivity.class, new Intent(app(), PayResultActivity.class)
                .putExtra("orderId", "202").putExtra("orderSN", "SN2024060100202"));
        assertEquals("您的订单SN2024060100202", text(result, R.id.payment_result_order_num));
        // Six seconds of idling passes the 5-second delay. The detail intent then carries orderId
        // 202 as an int, though the extra given was the string "202", and from 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent detail = started(OrderDetailActivity.class);
        assertEquals(202, detail.getIntExtra("orderId", 0));
        assertEquals(2, detail.getIntExtra("from", 0));

        // The second launch has no sn. The tap opens the detail at once, and six more seconds
        // start nothing further.
        result = launch(PayResultActivity.class, new Intent(app(), PayResultActivity.class).putExtra("orderId", "202"));
        click(result.findViewById(R.id.payment_result_order_detail_tv));
        started(OrderDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(nextStarted());
    }

    /** J55: from the me tab, the unused and used/expired coupons as the server dates them; a tap goes to main. */
    @Test
    public void myCoupons() {
        loginDemo();
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.main_bottom_me));
        click(main.findViewById(R.id.fragment_me_coupon_container));
        CouponActivity coupons = follow(CouponActivity.class);
        ListView list = coupons.findViewById(R.id.coupon_listView);
        // The unused tab shows 2 coupons. The used tab also shows 2: the expired one first, then
        // the used one.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("立即使用", text(row(coupons, R.id.coupon_listView, 0), R.id.coupon_item_state_tv));

        click(coupons.findViewById(R.id.coupon_used_tv));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("已过期", text(row(coupons, R.id.coupon_listView, 0), R.id.coupon_item_state_tv));
        assertEquals("已使用", text(row(coupons, R.id.coupon_listView, 1), R.id.coupon_item_state_tv));

        // Tapping a coupon starts main and finishes the coupon screen.
        list.performItemClick(row(coupons, R.id.coupon_listView, 0), 0, 0);
        started(MainActivity.class);
        assertTrue(coupons.isFinishing());
    }

    private PaymentActivity payment(int orderId) {
        return launch(PaymentActivity.class,
                new Intent(app(), PaymentActivity.class).putExtra("orderId", String.valueOf(orderId)));
    }
}
