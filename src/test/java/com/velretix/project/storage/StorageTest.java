/*
 * Checks the stored-goods flow against the fake server: choosing stored goods and quantities,
 * submitting a pick-up with and without an address, reloading storage after a RefreshStorageEvent,
 * and the pick history grouped by month. Most tests run as the demo user, whose server state holds
 * two stored goods and an earlier pick log. loginNewUser gives a user with none of these, for the
 * empty cases. Screens are launched after the server state is set, and the storage screen stays
 * alive in submitPickUp so the reload after the pick-up can be seen on it.
 */
package com.velretix.project.storage;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.bean.MyStorageListBean;
import com.velretix.project.ui.activity.MyStorageActivity;
import com.velretix.project.ui.activity.PickDetailActivity;
import com.velretix.project.ui.activity.PickUpGoodsActivity;
import com.velretix.project.ui.activity.ReceiverListActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.server.ShopState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StorageTest extends AppTest {

    /** Logs in as a new user with no storage, logs or coupons. */
    static ShopState.User loginNewUser(ShopState st) {
        // Creates the user on the fake server and stores a token issued for it under the TOKEN
        // key, so the app's later requests are made as that user.
        ShopState.User u = st.newUser("13911112222");
        SharedPreferenceUtils.putString(ConstantData.SPKey.TOKEN, st.issueToken(u));
        return u;
    }

    /** J70: the server's storage in rows; nothing selected → the message; one selected with qty 2 → pick-up. */
    @Test
    public void chooseStoredGoods() {
        loginDemo();
        MyStorageActivity a = launch(MyStorageActivity.class);
        assertEquals(2, ((ListView) a.findViewById(R.id.storage_list)).getCount());
        View first = row(a, R.id.storage_list, 0);
        assertEquals("矿泉水 24瓶装", text(first, R.id.storage_product_title));
        // The first stored goods, 矿泉水 24瓶装, holds 3 units.
        assertEquals("存货数量3件", text(first, R.id.storage_product_price));

        click(a.findViewById(R.id.storage_submit));
        assertEquals("您没有选择可提的货物", toast());
        assertNull(nextStarted());

        // Selecting the row and tapping + raises its pick quantity from 1 to 2.
        click(first.findViewById(R.id.storage_item_select_iv));
        click(first.findViewById(R.id.num_add));
        assertEquals("提货数量2件", text(first, R.id.storage_product_market_price));
        ListView rows = a.findViewById(R.id.storage_list);
        View reused = rows.getAdapter().getView(1, first, rows); // the row's view reused for the second goods (qty 1 of 2)
        // The tap counts up from the second goods' own quantity of 1, so it shows 2 and not 3,
        // which it would if the first row's value were carried over.
        click(reused.findViewById(R.id.num_add));
        assertEquals("提货数量2件", text(reused, R.id.storage_product_market_price));
        click(a.findViewById(R.id.storage_submit));
        Intent next = started(PickUpGoodsActivity.class);
        ArrayList<MyStorageListBean.PickBean> list = next.getParcelableArrayListExtra("pick_up_list");
        // Only the selected row is passed on, even though the second goods also has quantity 2.
        assertEquals(1, list.size());
        assertEquals("961", list.get(0).getPick_stock_id());
        assertEquals(2, list.get(0).getQty());
    }

    /** J71: no address → refused, screen stays; with an address → "提货成功！", storage reduced and reloaded. */
    @Test
    public void submitPickUp() {
        loginDemo();
        // Launched first and kept open, so the reload after the pick-up can be seen on it at the
        // end.
        MyStorageActivity storage = launch(MyStorageActivity.class);
        // Builds by hand the same pick list chooseStoredGoods receives: goods 961, 2 of the 3
        // stored.
        MyStorageListBean.PickBean bean = new MyStorageListBean.PickBean();
        bean.setPick_stock_id("961");
        bean.setName("矿泉水 24瓶装");
        bean.setAll_qty("3");
        bean.setQty(2);
        ArrayList<MyStorageListBean.PickBean> list = new ArrayList<>();
        list.add(bean);
        PickUpGoodsActivity a = launch(PickUpGoodsActivity.class,
                new Intent(app(), PickUpGoodsActivity.class).putParcelableArrayListExtra("pick_up_list", list));

        // With no address chosen the submit sends nothing: no toast, the screen stays open and the
        // server still holds 3.
        click(a.findViewById(R.id.pick_up_goods_tv_ok));
        assertFalse(a.isFinishing());
        assertNull(toast());
        assertEquals(3, demo().storage.get(0).all_qty);

        click(a.findViewById(R.id.pick_up_goods_address_container));
        Intent next = nextStarted();
        // The receiver list is opened with from set to 1; tapping its first receiver returns that
        // address to the pick-up screen.
        assertEquals(1, next.getIntExtra("from", 0));
        ListView receivers = launch(ReceiverListActivity.class, next).findViewById(R.id.receiver_list);
        receivers.performItemClick(receivers.getChildAt(0), 0, 0);
        assertEquals("张三", text(a, R.id.pick_up_goods_address_name_tv));
        assertEquals("南山区科技园路1号", text(a, R.id.pick_up_goods_address_tv));

        click(a.findViewById(R.id.pick_up_goods_tv_ok));
        assertEquals("提货成功！", toast());
        assertTrue(a.isFinishing());
        // Worked count: 3 stored - 2 picked = 1 left, and the new pick log carries the chosen
        // receiver 601.
        assertEquals(1, demo().storage.get(0).all_qty);
        assertEquals(601, demo().pick_logs.get(0).receiver_id);
        assertEquals("存货数量1件", text(row(storage, R.id.storage_list, 0), R.id.storage_product_price));
    }

    /** J71: a reload after the last goods were picked up empties the list. */
    @Test
    public void reloadWithNoGoodsLeft() {
        loginDemo();
        MyStorageActivity a = launch(MyStorageActivity.class);
        // Empties the server's storage after the screen has shown its 2 rows, then asks for a
        // reload through the event; the list must end up empty.
        demo().storage.clear();
        EventBus.getDefault().post(new Events.RefreshStorageEvent());
        Phone.waitReplies();
        assertEquals(0, ((ListView) a.findViewById(R.id.storage_list)).getCount());
    }

    /** J72: logs grouped by month, newest first; a user with none → "没有数据". */
    @Test
    public void pickHistory() {
        loginDemo();
        long now = System.currentTimeMillis();
        // Moves the existing log back 40 days, which is more than any month's length, so it always
        // lands in an earlier month than the new log.
        demo().pick_logs.get(0).time = now - 40 * 24 * 3600_000L;
        // A new log stamped now for 2 units of goods 104, so its month group comes first.
        ShopState.PickLog log = new ShopState.PickLog();
        log.pick_sn = "PK1";
        log.time = now;
        log.items = new ArrayList<>();
        log.items.add(new ShopState.PickItem());
        log.items.get(0).goods_id = 104;
        log.items.get(0).qty = 2;
        demo().pick_logs.add(log);
        PickDetailActivity a = launch(PickDetailActivity.class);
        assertEquals(2, ((ListView) a.findViewById(R.id.pick_detail_list)).getCount());
        View month = row(a, R.id.pick_detail_list, 0);
        View first = month.findViewById(R.id.pick_detail_item_container);
        // The group header is the month of now, formatted as yyyy年MM月.
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(new Date(now)), text(month, R.id.pick_detail_date));
        assertEquals("鲜榨橙汁 1L", text(first, R.id.pick_detail_name));
        assertEquals("提货：2件", text(first, R.id.pick_detail_pick_num));
        View older = row(a, R.id.pick_detail_list, 1).findViewById(R.id.pick_detail_item_container);
        assertEquals("提货单号：PK2024060100971", text(older, R.id.pick_detail_num));
        assertEquals("剩余数量：3件", text(older, R.id.pick_detail_last_num));

        // The new user has no pick logs, so the history screen shows the 没有数据 toast.
        loginNewUser(server.state());
        launch(PickDetailActivity.class);
        assertEquals("没有数据", toast());
    }
}
