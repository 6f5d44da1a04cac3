/*
 * Tests the address flows: the receiver list in choose mode (from 1) and manage mode (from 2),
 * pick-up shops ordered by distance, adding and editing with validation, the province and city
 * pickers, and the map of shops. A test that needs the screens' choices registers itself on
 * EventBus, and the two subscribers collect CartAddressChangedEvent and AreaChoiceEvent into
 * events in the order they arrive. chosen() reads the last collected address. clickRow performs a
 * list item click and then waits for server replies before the test asserts anything. forget runs
 * after each test and undoes the registration, the mock location and the static position.
 */
package com.velretix.project.address;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.velretix.project.api.ReceiverShopListApi;
import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.bean.ShopListBean;
import com.velretix.project.ui.activity.AreaListActivity;
import com.velretix.project.ui.activity.EditAddressActivity;
import com.velretix.project.ui.activity.MainActivity;
import com.velretix.project.ui.activity.MapActivity;
import com.velretix.project.ui.activity.ReceiverListActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.server.ShopState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTest {
    /**
     * Fills only while this test object is registered on EventBus, so a test registers before the
     * screen acts.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(Events.CartAddressChangedEvent e) {
        events.add(e);
    }

    @Subscribe
    public void on(Events.AreaChoiceEvent e) {
        events.add(e);
    }

    /** Ends this test's listening and position, so neither reaches the next test. */
    @After
    public void forget() {
        // The guard is needed because only some tests register.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        LocationClient.clearMockLocation();
        // These static fields outlive the activities, so they are reset here to keep one test's
        // position out of the next.
        BaseApplication.latitude = BaseApplication.longitude = 0;
    }

    private ReceiverListActivity addresses(int from) {
        return launch(ReceiverListActivity.class, new Intent(app(), ReceiverListActivity.class).putExtra("from", from));
    }

    private static void clickRow(Activity a, int listId, int i) {
        ListView list = a.findViewById(listId);
        // Position and id are both passed as i. The wait lets any request the click starts be
        // answered before the caller asserts.
        list.performItemClick(list.getChildAt(i), i, i);
        Phone.waitReplies();
    }

    private ReceiverInfoBean chosen() {
        // Throws when nothing has been collected, because get(-1) is out of range. It also throws
        // when the last event is an AreaChoiceEvent, because the cast fails.
        return ((Events.CartAddressChangedEvent) events.get(events.size() - 1)).getBean();
    }

    /** J36: the user's addresses with the default marked; in choose mode a row is handed back. */
    @Test
    public void chooseDeliveryAddress() {
        loginDemo();
        EventBus.getDefault().register(this);
        ReceiverListActivity a = addresses(1);
        // The delivery radio button switches the screen from the shop list to the receiver list.
        click(a.findViewById(R.id.address_list_delivery_rb));
        assertEquals(2, ((ListView) a.findViewById(R.id.receiver_list)).getCount());
        View first = row(a, R.id.receiver_list, 0);
        assertEquals("张三", text(first, R.id.delivery_goods_address_title));
        assertEquals("广东省深圳市南山区科技园路1号", text(first, R.id.delivery_goods_address_intro));
        // The default marker is VISIBLE only on the first row. The second row's marker is
        // INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.delivery_goods_state).getVisibility());
        assertEquals(View.INVISIBLE, row(a, R.id.receiver_list, 1).findViewById(R.id.delivery_goods_state).getVisibility());
        clickRow(a, R.id.receiver_list, 1);
        assertEquals(602, chosen().getReceiver_id());
        assertTrue(a.isFinishing());
    }

    /** J37: shops nearest first from the device's position, shown alone until the toggle; a visitor is asked to log in. */
    @Test
    public void pickUpShops() {
        // Opened before any login, so the screen shows the dialog asking to log in again.
        addresses(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(byText(dialog.getWindow().getDecorView(), "登录异常，是否重新登录？") != null);

        loginDemo();
        EventBus.getDefault().register(this);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted and the mock position at 23.12, 113.33, the shop rows carry
        // distances from that point.
        LocationClient.setMockLocation(23.12, 113.33);
        launch(MainActivity.class);
        ReceiverListActivity a = addresses(1);
        assertTrue(a.findViewById(R.id.shop_list).isShown());
        assertFalse(a.findViewById(R.id.receiver_list).isShown());
        // Alpha 255 is a fully opaque background behind the shop list.
        assertEquals(255, ((View) a.findViewById(R.id.shop_list).getParent()).getBackground().getAlpha());
        View near = row(a, R.id.shop_list, 0);
        assertEquals("天河自提点", text(near, R.id.pick_up_the_goods_address_title));
        assertEquals("营业时间：10:00-21:00", text(near, R.id.pick_up_the_goods_time));
        // The first row carries 3.2km and 天河自提点, and 南山自提点 comes second, which checks the
        // nearest-first order.
        assertEquals("3.2km", text(near, R.id.pick_up_the_goods_distance));
        assertEquals("南山自提点", text(row(a, R.id.shop_list, 1), R.id.pick_up_the_goods_address_title));
        clickRow(a, R.id.shop_list, 0);
        assertEquals(303, chosen().getReceiver_id());
        assertTrue(a.isFinishing());
    }

    /** J36: a recreated screen (a rotation) holds one pair of lists, the chosen one shown. */
    @Test
    public void recreatedListsOnce() {
        loginDemo();
        // Uses open instead of launch so that the controller can recreate the activity.
        ActivityController<ReceiverListActivity> c = open(ReceiverListActivity.class,
                new Intent(app(), ReceiverListActivity.class).putExtra("from", 1));
        click(c.get().findViewById(R.id.address_list_delivery_rb));
        c.recreate();
        Phone.waitReplies();
        ReceiverListActivity a = c.get();
        // Exactly two fragments after recreate shows that the lists were not added a second time;
        // the delivery choice made before recreate still selects which list is shown.
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());
        assertTrue(a.findViewById(R.id.receiver_list).isShown());
        assertFalse(a.findViewById(R.id.shop_list).isShown());
    }

    /** J38: a new address (after the screen's checks), then an edit and a delete that moves the default. */
    @Test
    public void addEditDeleteAddress() {
        loginDemo();
        ReceiverListActivity list = addresses(2);
        click(list.findViewById(R.id.address_list_add_new));
        EditAddressActivity a = follow(EditAddressActivity.class);
        View save = a.findViewById(R.id.delivery_address_save_tv);
        TextView name = a.findViewById(R.id.delivery_address_receiver_et);
        TextView phone = a.findViewById(R.id.delivery_address_phone_et);
        // Each pass fills one more field before saving, so each save stops at the next check:
        // nothing filled gives the receiver prompt, a name gives the phone prompt, 7 digits give
        // the format error, 11 digits give the area prompt, and a picked area gives the
        // empty-address message.
        String[] said = {"请输入您的收货人", "请填写电话号码", "电话号码格式不对", "请选择地区", "地址不可以为空"};
        for (int i = 0; i < said.length; i++) {
            if (i == 1) name.setText("王五");
            if (i == 2) phone.setText("1380000");
            if (i == 3) phone.setText("13700000000");
            // Province row 3, then city row 0, which together come out as 浙江省杭州市 in the saved
            // address checked below.
            if (i == 4) pickArea(a, 3, 0);
            click(save);
            assertEquals(said[i], toast());
        }
        ((TextView) a.findViewById(R.id.delivery_address_address_et)).setText("西湖区1号");
        click(save);
        assertEquals("地址添加成功", toast());
        assertTrue(a.isFinishing());
        // The server's own list for the first user, so the later edit and delete show up in it
        // without a fresh fetch.
        List<ShopState.Receiver> mine = server.state().users.get(0).addresses;
        assertEquals(3, mine.size());
        assertEquals("浙江省杭州市西湖区1号", mine.get(2).province + mine.get(2).city + mine.get(2).address);
        // The new address is stored as not default ("0").
        assertEquals("0", mine.get(2).is_default);

        click(list.findViewById(R.id.address_list_delivery_rb));
        // Editing row 1 shows its city 广州市, and saving keeps its area_id of 4401 while changing
        // the name.
        click(row(list, R.id.receiver_list, 1).findViewById(R.id.delivery_goods_address_edit));
        a = follow(EditAddressActivity.class);
        assertEquals("广州市", text(a, R.id.delivery_address_city_choice_tv));
        ((TextView) a.findViewById(R.id.delivery_address_receiver_et)).setText("李四四");
        click(a.findViewById(R.id.delivery_address_save_tv));
        assertEquals("地址修改成功", toast());
        assertEquals("李四四", mine.get(1).receiver_name);
        assertEquals(4401, mine.get(1).area_id);

        click(row(list, R.id.receiver_list, 0).findViewById(R.id.delivery_goods_address_edit));
        a = follow(EditAddressActivity.class);
        // On the edit screen, common_right_tv deletes. Removing row 0, the default, leaves 602
        // first in the list and makes it the default.
        click(a.findViewById(R.id.common_right_tv));
        assertEquals("地址删除成功", toast());
        assertEquals(2, mine.size());
        assertEquals(602, mine.get(0).receiver_id);
        assertEquals("1", mine.get(0).is_default);
    }

    /** Picks a province, then one of its cities, through the area lists. */
    private void pickArea(EditAddressActivity a, int province, int city) {
        click(a.findViewById(R.id.delivery_address_province_choice_tv));
        clickRow(follow(AreaListActivity.class), R.id.address_add_lv, province);
        click(a.findViewById(R.id.delivery_address_city_choice_tv));
        clickRow(follow(AreaListActivity.class), R.id.address_add_lv, city);
    }

    /** J39: the province list, then that province's cities; no city list before a province. */
    @Test
    public void provinceThenCity() {
        EventBus.getDefault().register(this);
        EditAddressActivity a = launch(EditAddressActivity.class);
        TextView city = a.findViewById(R.id.delivery_address_city_choice_tv);
        click(city);
        // Tapping the city before any province starts nothing.
        assertNull(nextStarted());

        click(a.findViewById(R.id.delivery_address_province_choice_tv));
        Activity areas = follow(AreaListActivity.class);
        assertEquals(4, ((ListView) areas.findViewById(R.id.address_add_lv)).getCount());
        assertEquals("广东省", text(row(areas, R.id.address_add_lv, 0), R.id.area_title));
        clickRow(areas, R.id.address_add_lv, 0);
        // Type 1 marks a province choice here, and type 2 marks a city choice further down.
        assertEquals(1, ((Events.AreaChoiceEvent) events.get(0)).getType());
        assertTrue(areas.isFinishing());
        assertEquals("广东省", text(a, R.id.delivery_address_province_choice_tv));

        click(city);
        Intent next = nextStarted();
        // The city request carries the chosen province's pid "44". The test launches that intent
        // itself, then picks row 1 of the 3 cities, which is 4403 深圳市.
        assertEquals("44", next.getStringExtra("pid"));
        areas = launch(AreaListActivity.class, next);
        assertEquals(3, ((ListView) areas.findViewById(R.id.address_add_lv)).getCount());
        clickRow(areas, R.id.address_add_lv, 1);
        Events.AreaChoiceEvent e = (Events.AreaChoiceEvent) events.get(1);
        assertEquals(2, e.getType());
        assertEquals(4403, e.getBean().getId());
        assertEquals("深圳市", city.getText().toString());
    }

    /** J40b: a reply whose first shop has no position centres the map on the first shop that has one. */
    @Test
    public void mapCentresOnFirstPlacedShop() {
        loginDemo();
        MapActivity a = launch(MapActivity.class);
        ReceiverShopListApi api = new ReceiverShopListApi();
        // The reply is built by hand. Its owner id is the activity's hashCode and its status is
        // 200, and its first shop has no latitude or longitude.
        api.setOwnerId(a.hashCode());
        api.setStatusCode(200);
        api.setData(new Gson().fromJson("{\"code\":200,\"data\":{\"receiver_shops\":[{\"receiver_name\":\"新店\"},"
                + "{\"receiver_name\":\"宝安自提点\",\"latitude\":\"22.55\",\"longitude\":\"113.88\"}]}}", ShopListBean.class));
        EventBus.getDefault().post(api);
        ViewGroup map = a.findViewById(R.id.map_view);
        // The last child of the map view is taken to be the placed view; zero translation on both
        // axes is what this test checks for centring.
        View placed = map.getChildAt(map.getChildCount() - 1);
        assertEquals(0, placed.getTranslationX(), 0);
        assertEquals(0, placed.getTranslationY(), 0);
    }

    /** J40: one marker per shop; a tapped marker shows its shop and 确认选择 hands it back. */
    @Test
    public void shopsOnMap() {
        loginDemo();
        EventBus.getDefault().register(this);
        MapActivity a = launch(MapActivity.class, new Intent(app(), MapActivity.class).putExtra("from", 1));
        ViewGroup map = a.findViewById(R.id.map_view);
        assertEquals(3, map.getChildCount());
        View confirm = a.findViewById(R.id.common_right_tv);
        // With no shop picked, confirm leaves the screen open, and the call button asks the user
        // to choose a shop.
        click(confirm);
        assertFalse(a.isFinishing());
        click(a.findViewById(R.id.map_call_phone));
        assertEquals("请选择一个店铺", toast());

        // Tapping map child 1 picks a shop whose title ends in 自提点. Confirming then hands back a
        // receiver with that same name and finishes the screen.
        click(map.getChildAt(1));
        String shop = text(a, R.id.map_shop_title);
        assertTrue(shop.endsWith("自提点"));
        click(confirm);
        assertEquals(shop, chosen().getReceiver_name());
        assertTrue(a.isFinishing());
    }
}
