/*
 * Checks the settlement screen against the fake shop server. Each test opens a settlement, works
 * its buttons and the screens it starts (payment, coupons, invoice, pick-up recipient, address
 * list), submits, and then reads the order, cart and stock straight from the server's state.
 * demo() is the demo user's server-side record, so each assertion sees what the app actually sent.
 * After a submit the new order sits at index 0 of the user's orders, and a count of 5 means no
 * order was added.
 */
package com.velretix.project.cart;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.api.BuyNowApi;
import com.velretix.project.ui.activity.BillActivity;
import com.velretix.project.ui.activity.CartActivity;
import com.velretix.project.ui.activity.CouponActivity;
import com.velretix.project.ui.activity.OrderDetailActivity;
import com.velretix.project.ui.activity.PaymentActivity;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.activity.ReceiverListActivity;
import com.velretix.project.ui.activity.SettleAccountsActivity;
import com.velretix.project.ui.activity.SinceMentionRecipientActivity;
import com.velretix.server.ShopState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared setup leaves the demo cart with one line, for goods 102 with no spec, and every test
 * here starts from that line.
 */
public class SettleTest extends CartCase {
    /**
     * Collects each BuyNowApi event posted on the default EventBus while this object is
     * registered; pickUpRecipient expects it to stay empty.
     */
    private final List<BuyNowApi> buyNowAsked = new ArrayList<>();

    /**
     * Receives events only between the register and unregister calls in pickUpRecipient.
     */
    @Subscribe
    public void on(BuyNowApi api) {
        buyNowAsked.add(api);
    }

    /** J24: the order is made unpaid on the server, the cart lines leave, stock is taken, payment opens. */
    @Test
    public void submitMakesUnpaidOrder() {
        SettleAccountsActivity settle = settle();
        click(settle.findViewById(R.id.settle_account_submit));
        ShopState.Order o = demo().orders.get(0);
        // "unpay" means the order was created but not yet paid; paying happens later, on
        // PaymentActivity.
        assertEquals("unpay", o.status_code);
        // 89.8 traced from couponMinimumWithFreight: there 46 a unit gives ¥92 of goods, so the
        // line has two units and freight is 10; here that makes 2 × 39.9 + 10 = 89.8.
        assertEquals(89.8, o.total(), 0.001);
        // The address list is never opened, so the order keeps the receiver the settlement showed
        // by default.
        assertEquals(601, o.receiver.receiver_id);
        assertTrue(demo().cart.isEmpty());
        // Stock is taken at submit, while the order is still unpaid, not at payment.
        assertEquals(78, server.state().goods(102).stock);
        // Payment gets the order id as a String extra, unlike OrderDetailActivity below, which is
        // given an int.
        assertEquals(String.valueOf(o.order_id), started(PaymentActivity.class).getStringExtra("orderId"));
        assertTrue(settle.isFinishing());
    }

    /** J24: stock is checked again at submit; too little left gets the server's message and no order. */
    @Test
    public void submitRechecksStock() {
        SettleAccountsActivity settle = settle();
        // Stock is lowered after the settlement has been built, so only the server's check at
        // submit can catch it.
        server.state().goods(102).stock = 1;
        click(settle.findViewById(R.id.settle_account_submit));
        // The toast shows the server's message text unchanged.
        assertEquals("手撕牛肉干库存不足", toast());
        assertEquals(5, demo().orders.size());
        // The failed submit leaves the cart line in place.
        assertEquals(1, demo().cart.size());
    }

    /** J22, J24, J33: each row shows its own spec, on the settlement and in the order's details; none, none shown. */
    @Test
    public void eachRowItsOwnSpec() {
        // Adds a second line, for goods 101 with a spec key, so one order holds a row with a spec
        // and a row without.
        ShopState.CartLine nuts = new ShopState.CartLine();
        nuts.cart_id = 702;
        nuts.goods_id = 101;
        nuts.qty = 1;
        nuts.spec_key = "spec_1_3";
        demo().cart.add(nuts);
        SettleAccountsActivity settle = settle();
        // Row 0 is the preset line: its size text must be empty rather than reuse another row's
        // spec.
        assertEquals("", text(row(settle, R.id.settle_account_lv, 0), R.id.settle_account_product_size));
        assertEquals("原味 500g", text(row(settle, R.id.settle_account_lv, 1), R.id.settle_account_product_size));

        click(settle.findViewById(R.id.settle_account_submit));
        // The detail screen is opened for the new order, with its id passed as an int extra.
        OrderDetailActivity detail = launch(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("orderId", demo().orders.get(0).order_id));
        assertEquals("", text(row(detail, R.id.order_detail_lv, 0), R.id.order_detail_product_size));
        assertEquals("原味 500g", text(row(detail, R.id.order_detail_lv, 1), R.id.order_detail_product_size));
    }

    /** J25: a coupon whose minimum isn't met is refused; one that is met lowers the price and is used by the order. */
    @Test
    public void pickCoupon() {
        SettleAccountsActivity settle = settle();
        // The coupon text view is also the way into the coupon list.
        click(settle.findViewById(R.id.settle_account_vice_text));
        Intent i = started(CouponActivity.class);
        // The list is sent the payable price, including freight, and checks each coupon's minimum
        // against it.
        assertEquals(89.8, i.getDoubleExtra("price", 0), 0.001);
        CouponActivity coupons = launch(CouponActivity.class, i);
        ListView list = coupons.findViewById(R.id.coupon_listView);
        // The demo user holds two coupons: row 0 has a ¥100 minimum that 89.8 misses, and row 1
        // has no minimum.
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(row(coupons, R.id.coupon_listView, 0), 0, 0);
        assertEquals("不满足使用条件！", toast());
        // A usable pick closes the list and hands the coupon back to the settlement.
        list.performItemClick(row(coupons, R.id.coupon_listView, 1), 1, 1);
        assertTrue(coupons.isFinishing());
        assertEquals("5元无门槛券", text(settle, R.id.settle_account_vice_text));
        // 89.80 − 5 = 84.80, shown with a ¥ sign and two decimals.
        assertEquals("¥84.80", text(settle, R.id.settle_account_price_tv));

        click(settle.findViewById(R.id.settle_account_submit));
        ShopState.Order o = demo().orders.get(0);
        assertEquals(84.8, o.total(), 0.001);
        // The order records the chosen coupon, and the server marks that coupon as used.
        assertEquals(402, o.coupon_id);
        assertTrue(demo().coupons.get(1).used);
    }

    /** J25: the coupon's minimum counts the freight as the app does: ¥92 of goods and ¥10 freight meet 满100减10. */
    @Test
    public void couponMinimumWithFreight() {
        // At 46 a unit the two units make ¥92, and 10 freight brings it to 102, which passes the
        // ¥100 minimum; goods alone would not.
        server.state().goods(102).price = 46;
        SettleAccountsActivity settle = settle();
        click(settle.findViewById(R.id.settle_account_vice_text));
        CouponActivity coupons = launch(CouponActivity.class, started(CouponActivity.class));
        ((ListView) coupons.findViewById(R.id.coupon_listView)).performItemClick(row(coupons, R.id.coupon_listView, 0), 0, 0);
        click(settle.findViewById(R.id.settle_account_submit));
        ShopState.Order o = demo().orders.get(0);
        assertEquals(401, o.coupon_id);
        // 102 − 10 = 92: the discount comes off the total that includes freight.
        assertEquals(92.0, o.total(), 0.001);
    }

    /** J26: a company invoice (name, tax id, content) is carried into the order; a company without a name is ignored. */
    @Test
    public void invoice() {
        SettleAccountsActivity settle = settle();
        // First pass picks a company title with no name and submits; the values asserted at the
        // end show this pass changed nothing.
        BillActivity bill = openBill(settle);
        click(((RadioGroup) bill.findViewById(R.id.bill_title_rg)).getChildAt(1));
        click(bill.findViewById(R.id.bill_submit));

        bill = openBill(settle);
        RadioGroup contents = bill.findViewById(R.id.bill_content_rg);
        // Four invoice contents are offered, and child 1 is the one the order should carry.
        assertEquals(4, contents.getChildCount());
        click(((RadioGroup) bill.findViewById(R.id.bill_title_rg)).getChildAt(1));
        ((EditText) bill.findViewById(R.id.bill_company_et)).setText("深圳某某科技有限公司");
        ((EditText) bill.findViewById(R.id.tax_id)).setText("91440300MA5F000000");
        click(contents.getChildAt(1));
        click(bill.findViewById(R.id.bill_submit));

        click(settle.findViewById(R.id.settle_account_submit));
        ShopState.Order o = demo().orders.get(0);
        assertEquals("深圳某某科技有限公司", o.invoice_title);
        assertEquals("91440300MA5F000000", o.invoice_duty_paragraph);
        assertEquals("办公用品", o.invoice_content);
    }

    /** J24 mistake and J28: a pick-up order without a recipient is stopped; the recipient saved on the server (its form asking for no reload) lets it through. */
    @Test
    public void pickUpRecipient() {
        // The consignee is cleared on the server before logging in, so the settlement has no
        // pick-up recipient to show.
        demo().consignee = "";
        loginDemo();
        CartActivity cart = launch(CartActivity.class);
        // Picking shop 1 makes this a pick-up order, so ship_method below is 门店自提.
        choose(server.state().shops.get(1));
        click(cart.findViewById(R.id.cart_submit));
        SettleAccountsActivity settle = follow(SettleAccountsActivity.class);
        // The recipient line shows a prompt where the name would go.
        assertEquals("请输入收件人信息", text(settle, R.id.sinceMentionRecipient));
        click(settle.findViewById(R.id.settle_account_submit));
        assertEquals("请输入收件人信息", toast());
        // Submitting without a recipient is stopped in the app: the order count is unchanged.
        assertEquals(5, demo().orders.size());

        click(settle.findViewById(R.id.sinceMentionRecipientLayout));
        Intent ask = started(SinceMentionRecipientActivity.class);
        SinceMentionRecipientActivity form = launch(SinceMentionRecipientActivity.class, ask);
        ((EditText) form.findViewById(R.id.recipient_name_et)).setText("王五");
        ((EditText) form.findViewById(R.id.recipient_phone_et)).setText("1370000");
        // A 7-digit phone is refused with a toast, and the server's consignee stays empty.
        click(form.findViewById(R.id.submit));
        assertEquals("电话号码格式不对", toast());
        assertEquals("", demo().consignee);
        ((EditText) form.findViewById(R.id.recipient_phone_et)).setText("13700000000");
        // An 11-digit phone is accepted, saved on the server, and the form closes.
        click(form.findViewById(R.id.submit));
        assertTrue(form.isFinishing());
        assertEquals("13700000000", demo().consignee_phone);
        // The settlement shows the name and phone joined by four spaces.
        assertEquals("王五    13700000000", text(settle, R.id.sinceMentionRecipient));
        // the form's answer on a cart checkout asks for no buy-now settlement
        EventBus.getDefault().register(this);
        // Hands the form's result back to the settlement the way the system would return it to the
        // caller.
        shadowOf(settle).receiveResult(ask, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // Lets pending server replies arrive, so a request fired by the result would be seen
        // before the check.
        Phone.waitReplies();
        EventBus.getDefault().unregister(this);
        assertTrue(buyNowAsked.isEmpty());

        click(settle.findViewById(R.id.settle_account_submit));
        ShopState.Order o = demo().orders.get(0);
        assertEquals("门店自提", o.ship_method);
        // The order uses the receiver the form saved on the server.
        assertEquals(302, o.receiver.receiver_id);
        // A pick-up order gets a six-character pick number.
        assertEquals(6, o.pick_number.length());
    }

    /** J27: on a buy-now settlement another address re-asks pay/buynow and redraws; the order goes there at the flash price. */
    @Test
    public void buyNowAddressChange() {
        loginDemo();
        ProductDetailActivity detail = launch(ProductDetailActivity.class,
                new Intent(app(), ProductDetailActivity.class).putExtra("productId", "105"));
        // Buy now, then confirming in the choice sheet, opens a settlement for goods 105 alone,
        // without using the cart.
        click(detail.findViewById(R.id.product_detail_buy_now));
        click(detail.findViewById(R.id.product_detail_choice_buy_now));
        SettleAccountsActivity settle = follow(SettleAccountsActivity.class);
        // The settlement first shows the user's first address.
        assertEquals("张三", text(settle, R.id.settle_account_address_tv));

        click(settle.findViewById(R.id.settle_account_address_container));
        started(ReceiverListActivity.class);
        // The second address is returned as the list's pick; the settlement asks again and
        // redraws.
        choose(demo().addresses.get(1));
        assertEquals("李四", text(settle, R.id.settle_account_address_tv));
        // On this screen the open-time view holds the receiver's phone.
        assertEquals("13900000000", text(settle, R.id.settle_account_address_open_time_tv));

        click(settle.findViewById(R.id.settle_account_submit));
        ShopState.Order o = demo().orders.get(0);
        assertEquals(602, o.receiver.receiver_id);
        assertEquals(105, o.items.get(0).goods_id);
        // 49.0 is the flash price the buy-now settlement used for goods 105.
        assertEquals(49.0, o.items.get(0).price, 0.001);
        // The cart's one line is untouched, since a buy-now order uses no cart lines.
        assertEquals(1, demo().cart.size());
    }

    /**
     * Opens the invoice screen from the settlement and returns the BillActivity it started;
     * invoice calls it twice and gets a new screen each time.
     */
    private BillActivity openBill(SettleAccountsActivity settle) {
        click(settle.findViewById(R.id.settle_account_is_bill_tv));
        return follow(BillActivity.class);
    }
}
