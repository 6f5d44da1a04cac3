/*
 * Robolectric tests cover redeeming points. The checkout helper logs in the demo user and opens
 * ScoreAccountsActivity for a score-goods id; each test then submits and checks the result page
 * plus the server's balances, stock, orders and logs. Goods 501 is paid with points alone, 504
 * with points plus cash through PaymentActivity, and 999 is unknown to the server. Pointing
 * ConstantData.HOST at an unreachable port makes a request get no reply, so it is set back to the
 * server's base URL before the next checkout loads.
 */
package com.velretix.project.points;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.activity.ExchageCouponActivity;
import com.velretix.project.ui.activity.ExchangeResultActivity;
import com.velretix.project.ui.activity.PayResultActivity;
import com.velretix.project.ui.activity.PaymentActivity;
import com.velretix.project.ui.activity.ScoreAccountsActivity;
import com.velretix.project.ui.activity.ScoreAccountsTypeActivity;
import com.velretix.project.ui.activity.ScoreShopActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.fragment.ScoreCouPonFragment;
import com.velretix.server.ShopState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RedeemTest extends PointsScreens {
    /**
     * Each checkout logs in as demo first, and the id extra is the score-goods id as a string.
     */
    private ScoreAccountsActivity checkout(String id) {
        loginDemo();
        return launch(ScoreAccountsActivity.class, new Intent(app(), ScoreAccountsActivity.class).putExtra("id", id));
    }

    /** A finger's tap: a view that is not clickable does not answer it. */
    private static void tap(View v) {
        // Dispatches DOWN and then UP at (5, 5) through the touch path, so a view with clickable
        // false does not react.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        // Waits for the replies to any requests the tap started, so the caller checks settled
        // results.
        Phone.waitReplies();
    }

    private ShopState.Order lastOrder() {
        // Orders are appended to the list, so the last entry is the order just placed.
        return demo().orders.get(demo().orders.size() - 1);
    }

    /** J51: points-only goods go to the default address, the balance and stock drop; too few points fail. */
    @Test
    public void redeemPointsOnlyGoods() {
        ScoreAccountsActivity a = checkout("501");
        // Goods 501 costs 800 points and no cash.
        assertEquals("800积分", text(a, R.id.settle_account_product_price));
        assertEquals("¥0", text(a, R.id.settle_account_price_tv));
        assertEquals("张三", text(a, R.id.settle_account_address_tv));
        click(a.findViewById(R.id.settle_account_submit));
        ScoreAccountsTypeActivity done = follow(ScoreAccountsTypeActivity.class);
        assertEquals("兑换成功", text(done, R.id.exchange_result_text));
        // The balance drops 1200 - 800 = 400, and the first score goods' stock ends at 19 after
        // one unit.
        assertEquals(400, demo().score);
        assertEquals(19, server.state().score_goods.get(0).stock);
        assertEquals("payed", lastOrder().status_code);
        // The order uses the default address, receiver 601, and is already payed; exchange_logs
        // now holds 2 entries.
        assertEquals(601, lastOrder().receiver.receiver_id);
        assertEquals(2, demo().exchange_logs.size());

        // The second try has only 400 points left, less than 800, so it fails and the balance
        // stays at 400.
        a = checkout("501");
        click(a.findViewById(R.id.settle_account_submit));
        done = follow(ScoreAccountsTypeActivity.class);
        assertEquals("兑换失败", text(done, R.id.exchange_result_text));
        assertEquals(400, demo().score);
    }

    /** A submit that gets no reply at all shows the failure page; such an order stays on the checkout. */
    @Test
    public void submitWithoutReplyFails() {
        ScoreAccountsActivity a = checkout("501");
        // Nothing listens on port 1 of localhost, so the submit gets no reply and the failure page
        // opens.
        ConstantData.HOST = "http://127.0.0.1:1/";
        click(a.findViewById(R.id.settle_account_submit));
        assertEquals("兑换失败", text(follow(ScoreAccountsTypeActivity.class), R.id.exchange_result_text));

        // The host is restored so the checkout page can load goods 504, then broken again for the
        // submit only.
        ConstantData.HOST = server.baseUrl();
        a = checkout("504");
        ConstantData.HOST = "http://127.0.0.1:1/";
        click(a.findViewById(R.id.settle_account_submit));
        // For points-plus-cash goods, a submit without a reply starts nothing and logs nothing
        // under the EventBus tag.
        assertNull(nextStarted());
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }

    /** Submit with no address asks for one; with no goods (unknown id), even once an address is picked, it does nothing. */
    @Test
    public void submitNeedsAddressAndGoods() {
        // With no addresses, both goods kinds show the placeholder, and submit is refused with a
        // toast.
        demo().addresses.clear();
        for (String id : new String[]{"501", "504"}) {
            ScoreAccountsActivity a = checkout(id);
            assertEquals("点这里选择地址", text(a, R.id.settle_account_address_tv));
            click(a.findViewById(R.id.settle_account_submit));
            assertEquals("请选择收货地址", toast());
            assertNull(nextStarted());
        }
        ScoreAccountsActivity none = checkout("999");
        // Posting the address-change event gives the checkout for unknown goods 999 an address, as
        // the picker would; the submit still starts nothing.
        Events.CartAddressChangedEvent picked = new Events.CartAddressChangedEvent();
        picked.setBean(new ReceiverInfoBean());
        EventBus.getDefault().post(picked);
        click(none.findViewById(R.id.settle_account_submit));
        assertNull(nextStarted());
    }

    /** J31: points plus cash reserves the points and opens payment; the order is paid once the trade is settled. */
    @Test
    public void payCashPartOfPointsOrder() {
        ScoreAccountsActivity a = checkout("504");
        // Goods 504 needs 49 in cash on top of its points.
        assertEquals("¥49", text(a, R.id.settle_account_price_tv));
        click(a.findViewById(R.id.settle_account_submit));
        ShopState.Order o = lastOrder();
        assertEquals("unpay", o.status_code);
        // The order reserves 500 points and waits unpaid, and the balance already shows 1200 - 500
        // = 700 before any cash is paid.
        assertEquals(500, o.score);
        assertEquals(700, demo().score);

        PaymentActivity pay = follow(PaymentActivity.class);
        assertEquals("请在30分钟内完成支付", text(pay, R.id.payment_time_tv));
        click(pay.findViewById(R.id.payment_umpay_rb));
        click(pay.findViewById(R.id.payment_submit));
        // The trade is not yet in the server's settled set, so this payment ends with the
        // cancelled toast and the page stays open.
        assertEquals("支付已取消", toast());
        assertNull(nextStarted());

        // Adding the order's sn to settled lets umfPaid finish: the result page gets the order id
        // as a string extra, and the order becomes payed.
        server.state().settled.add(o.sn);
        umfPaid(pay);
        assertEquals(String.valueOf(o.order_id), started(PayResultActivity.class).getStringExtra("orderId"));
        assertEquals("payed", o.status_code);
    }

    /** J52: a coupon from the shop's coupon tab is exchanged for points; one the user can't afford stays disabled. */
    @Test
    public void exchangePointsForCoupon() {
        loginDemo();
        ScoreShopActivity shop = launch(ScoreShopActivity.class);
        // index_item_2 switches the shop to its coupon tab, and row 0's change button opens the
        // exchange page.
        click(shop.findViewById(R.id.index_item_2));
        click(row(list(shop, ScoreCouPonFragment.class), 0).findViewById(R.id.tv_change));
        ExchageCouponActivity a = follow(ExchageCouponActivity.class);
        assertEquals("5元无门槛券", text(a, R.id.score_recommnd_title));
        assertEquals("50", text(a, R.id.exchange_value_show));
        tap(a.findViewById(R.id.exchange_layout));
        ExchangeResultActivity r = follow(ExchangeResultActivity.class);
        assertEquals("兑换成功", text(r, R.id.exchange_result_text));
        // The coupon costs 50 points, so 1200 - 50 = 1150; the user gains a coupon of template 3,
        // and that template's stock (index 2) drops to 19.
        assertEquals(1150, demo().score);
        assertEquals(3, demo().coupons.get(demo().coupons.size() - 1).tpl_id);
        assertEquals(19, server.state().coupon_tpls.get(2).stock);

        // With only 100 points, coupon 5 cannot be afforded: the layout is not clickable, so the
        // touch starts nothing.
        demo().score = 100;
        a = launch(ExchageCouponActivity.class, new Intent(app(), ExchageCouponActivity.class).putExtra("id", "5"));
        assertFalse(a.findViewById(R.id.exchange_layout).isClickable());
        tap(a.findViewById(R.id.exchange_layout));
        assertNull(nextStarted());
    }
}
