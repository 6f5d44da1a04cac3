package com.velretix.project.cart;

import com.google.gson.Gson;
import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.activity.CartActivity;
import com.velretix.project.ui.activity.SettleAccountsActivity;
import com.velretix.project.ui.event.Events;

import org.greenrobot.eventbus.EventBus;

/** Helpers of the cart and checkout tests: the demo user's settlement and a chosen receiver. */
abstract class CartCase extends AppTest {
    /** The demo user's cart, checked out as it comes (all lines selected, the default address). */
    SettleAccountsActivity settle() {
        loginDemo();
        click(launch(CartActivity.class).findViewById(R.id.cart_submit));
        return follow(SettleAccountsActivity.class);
    }

    /** Posts the choice of a receiver as the address and shop lists do. */
    static void choose(Object receiver) {
        Events.CartAddressChangedEvent e = new Events.CartAddressChangedEvent();
        e.setBean(new Gson().fromJson(new Gson().toJson(receiver), ReceiverInfoBean.class));
        EventBus.getDefault().post(e);
        Phone.waitReplies();
    }
}
