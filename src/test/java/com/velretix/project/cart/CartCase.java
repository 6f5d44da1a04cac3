package com.velretix.project.cart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.activity.CartActivity;
import com.velretix.project.ui.activity.SettleAccountsActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.server.ShopState;

import org.greenrobot.eventbus.EventBus;

import static org.junit.Assert.assertEquals;

/** Helpers of the cart and checkout tests: the demo user's cart, its settlement, screens started and texts. */
abstract class CartCase extends AppTest {
    ShopState.User demo() {
        return server.state().userByPhone("13800000000");
    }

    /** The demo user's cart, checked out as it comes (all lines selected, the default address). */
    SettleAccountsActivity settle() {
        loginDemo();
        click(launch(CartActivity.class).findViewById(R.id.cart_submit));
        return launch(SettleAccountsActivity.class, started(SettleAccountsActivity.class));
    }

    /** Posts the choice of a receiver as the address and shop lists do. */
    static void choose(Object receiver) {
        Events.CartAddressChangedEvent e = new Events.CartAddressChangedEvent();
        e.setBean(new Gson().fromJson(new Gson().toJson(receiver), ReceiverInfoBean.class));
        EventBus.getDefault().post(e);
        Phone.waitReplies();
    }

    /** The next started activity, which must be of class cls. */
    static Intent started(Class<?> cls) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Row n of a list, laid out as the list shows it. */
    static View row(Activity a, int listId, int n) {
        ListView list = a.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(n);
    }
}
