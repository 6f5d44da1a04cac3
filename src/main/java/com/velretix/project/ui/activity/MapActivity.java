/*
 * Shows shops returned for the app's stored longitude and latitude as markers on a map and lets
 * the user pick one. onCreate sends the shop list request tagged with this instance's hashCode.
 * The matching EventBus result places one marker per shop with its data attached, and tapping a
 * marker makes that shop current and fills the title and address labels. The call button dials the
 * current shop's phone. When opened with from set to 1, a confirm button posts the current shop in
 * CartAddressChangedEvent and closes the screen.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.velretix.project.R;
import com.velretix.project.api.ReceiverShopListApi;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.bean.ShopListBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.SafeParseUtil;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapActivity extends BaseActivity implements View.OnClickListener, BaiduMap
        .OnMarkerClickListener {

    private View mBack;
    private TextView mTitle;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ShopListBean mShopListBean;
    private TextView mShopTitle;
    private TextView mAddress;
    private TextView mCallPhone;
    private TextView mLookWay;
    private TextView mRight;

    /**
     * Last shop list received. mCurrReceiverInfo is the shop of the last tapped marker and stays
     * null until one is tapped.
     */
    private List<ReceiverInfoBean> receiver_shops;
    private ReceiverInfoBean mCurrReceiverInfo;

    private static final String Key_FROM = "from";

    /**
     * 0 when started without the extra; only 1 enables choosing a shop, see canChoiceAddress.
     */
    private int mFrom;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MapActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从选择地址跳过来
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra(Key_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        EventBus.getDefault().register(this);
        // parseIntent must run before initView, which reads mFrom to decide whether the confirm
        // button is shown.
        parseIntent();
        setContentView(R.layout.activity_map);
        initView();
        getShopListData(BaseApplication.longitude, BaseApplication.latitude);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mFrom = intent.getIntExtra(Key_FROM, 0);
    }

    /**
     * Parameters come longitude first, matching the call in onCreate. Each coordinate is sent as
     * its String.valueOf text, so a latitude of 31.5 is sent as "31.5".
     */
    private void getShopListData(double longitude, double latitude) {
        ReceiverShopListApi api = new ReceiverShopListApi();
        api.setOwnerId(hashCode());
        api.setLatitude(String.valueOf(latitude));
        api.setLongitude(String.valueOf(longitude));
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiverShopListApi api) {
        // Results for requests sent by other instances carry another owner id and are skipped. A
        // null bean or null bean data leaves the map unchanged.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        mShopListBean = (ShopListBean) api.getData();
        if (mShopListBean != null && mShopListBean.getData() != null) {
            receiver_shops = mShopListBean.getData().getReceiver_shops();
            showMarkerPoints(receiver_shops);
        }
    }

    private void showMarkerPoints(List<ReceiverInfoBean> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        LatLng center = null;
        // One descriptor is built and shared by every marker. Entries that are null or lack either
        // coordinate get no marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_openmap_mark);

        for (int i = 0, size = list.size(); i < size; i++) {
            ReceiverInfoBean receiver = list.get(i);
            if (receiver == null) {
                continue;
            }
            String lat = receiver.getLatitude();
            String lng = receiver.getLongitude();

            if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
                continue;
            }

            double latD = SafeParseUtil.parseDouble(lat);
            double lngD = SafeParseUtil.parseDouble(lng);
            // LatLng takes latitude first, the reverse of the order getShopListData takes.
            LatLng point = new LatLng(latD, lngD);
            // The map is centred on the position of the first entry that has one.
            if (center == null) {
                center = new LatLng(latD, lngD);
            }

            MarkerOptions overlayOptions = new MarkerOptions().position(point).icon
                    (bitmapDescriptor);
            Marker marker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
            // Each marker carries its shop under the key info, which onMarkerClick reads back;
            // putSerializable requires ReceiverInfoBean to be Serializable.
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", receiver);
            marker.setExtraInfo(bundle);
        }

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(center);
        mBaiduMap.setMapStatus(mapStatusUpdate);
    }

    private void initView() {
        View commonBar = findViewById(R.id.common_state_bar);
        initTitleBarStatus(commonBar);
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.common_title_tv);
        mTitle.setText("地图选点");

        // The confirm button is only looked up and shown in choosing mode. Otherwise mRight stays
        // null, and the v == mRight branch in onClick never matches a view.
        if (canChoiceAddress()) {
            mRight = (TextView) findViewById(R.id.common_right_tv);
            mRight.setText("确认选择");
            mRight.setVisibility(View.VISIBLE);
            mRight.setOnClickListener(this);
        }

        mMapView = (MapView) findViewById(R.id.map_view);
        mBaiduMap = mMapView.getMap();

        // This activity receives marker taps; zoom controls are hidden and the map logo is placed
        // at the top right.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setOnMarkerClickListener(this);
        mMapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        mMapView.showZoomControls(false);

        mShopTitle = (TextView) findViewById(R.id.map_shop_title);
        mAddress = (TextView) findViewById(R.id.map_shop_address);
        mCallPhone = (TextView) findViewById(R.id.map_call_phone);
        mCallPhone.setOnClickListener(this);
        mLookWay = (TextView) findViewById(R.id.map_look_way);
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mCallPhone) {
            callPhone();
        } else if (v == mRight) {
            // Without a tapped shop, confirm does nothing. Otherwise the chosen shop is posted in
            // CartAddressChangedEvent for any subscriber, and the screen closes.
            if (mCurrReceiverInfo != null && canChoiceAddress()) {
                Events.CartAddressChangedEvent event = new Events.CartAddressChangedEvent();
                event.setBean(mCurrReceiverInfo);
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Both a tapped shop and a non-empty phone are needed; each missing piece shows its own
        // toast instead of dialing.
        if (mCurrReceiverInfo == null) {
            ToastHelper.showToast("请选择一个店铺");
            return;
        }
        String phone = mCurrReceiverInfo.getPhone();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast("接口中电话字段为空");
            return;
        }
        Util.callPhone(this, phone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // MapView has its own lifecycle methods that the activity must forward; this call and
        // those in onResume and onPause do so.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        // The shop stored by showMarkerPoints becomes current; returning true marks the tap as
        // handled.
        mCurrReceiverInfo = (ReceiverInfoBean) extraInfo.get("info");
        updateReceiveView(mCurrReceiverInfo);
        return true;
    }

    private void updateReceiveView(ReceiverInfoBean info) {
        if (info == null) {
            return;
        }
        // An empty name or address leaves the previous text in place. A shop without an address
        // therefore still shows the address of the shop tapped before it.
        if (!TextUtils.isEmpty(info.getReceiver_name())) {
            mShopTitle.setText(info.getReceiver_name());
        }
        if (!TextUtils.isEmpty(info.getAddress())) {
            mAddress.setText(info.getAddress());
        }
    }

    private boolean canChoiceAddress() {
        // True only when started through startActivity(context, from) with from equal to 1.
        return mFrom == 1;
    }
}
