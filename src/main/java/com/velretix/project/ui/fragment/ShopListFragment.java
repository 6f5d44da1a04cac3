/*
 * Lists pickup shops near the device location and shows the nearest shop's name above the list.
 * Creating the view reads the coordinates held in BaseApplication and dispatches a
 * ReceiverNearShopApi and a ReceiverShopListApi request, each stamped with this fragment's
 * hashCode as owner id. The matching EventBus subscribers drop results with another owner, then
 * fill the header text and ShopListAdapter. A not-logged-in code on the shop list shows a login
 * dialog and sets isRefreshList, so the next onResume repeats both requests. When mFrom is 1,
 * tapping a shop posts a CartAddressChangedEvent carrying it and finishes the host activity.
 */
package com.velretix.project.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ReceiverNearShopApi;
import com.velretix.project.api.ReceiverShopListApi;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.NearShopBean;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.bean.ShopListBean;
import com.velretix.project.ui.activity.LoginActivity;
import com.velretix.project.ui.activity.MapActivity;
import com.velretix.project.ui.adapter.ShopListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopListFragment extends BaseFragment implements View.OnClickListener{

    private TextView mNearShopTV;
    private View mGoToMap;
    private ListView mListView;
    private View mLocationContainer;
    private View mSelfContainer;
    private ShopListAdapter mAdapter;
    private AlertDialog.Builder builder;
    private AlertDialog mDialog;
    /**
     * Set when the shop list answers not-logged-in; onResume consumes and clears it.
     */
    private boolean isRefreshList;
    /**
     * Holds the last list value received, which may be null or empty. It also decides whether the
     * map button does anything.
     */
    private List<ReceiverInfoBean> receiver_shops;
    /**
     * Set through setFrom. A value of 1 enables the pick-and-return behaviour on item taps, and
     * the value is passed on to MapActivity.
     */
    private int mFrom;
    private ShopListBean mShopListBean;
    private NearShopBean mNearShopBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is unconditional, so onCreate must run only once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        initViews(view);
        double longitude = BaseApplication.longitude;
        double latitude = BaseApplication.latitude;
        getNearShopData(longitude, latitude);
        getShopListData(longitude, latitude);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        // For example, after a not-logged-in answer the user goes to login and comes back,
        // onResume sees the flag, requests both lists again and clears the flag so later resumes
        // do not refetch. The flag is also set when the user declines the dialog, so the next
        // resume retries as well.
        if (isRefreshList){
            double longitude = BaseApplication.longitude;
            double latitude = BaseApplication.latitude;
            getNearShopData(longitude, latitude);
            getShopListData(longitude, latitude);
            isRefreshList = false;
        }
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.GetLocationInfoEvent event) {
        if (event == null || event.getOwnerId() != hashCode()) {
            return;
        }
    }
    public void initViews(View view) {
        mLocationContainer = view.findViewById(R.id.shop_list_location_container);

        mSelfContainer = view.findViewById(R.id.shop_list_container);
        mSelfContainer.setOnClickListener(this);

        mNearShopTV = (TextView) view.findViewById(R.id.shop_list_tv);
        mGoToMap = view.findViewById(R.id.shop_list_vice_lin);
        mGoToMap.setOnClickListener(this);

        mListView = (ListView) view.findViewById(R.id.shop_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View itemView, int position, long id) {
                // Taps do nothing unless the fragment was opened with mFrom equal to 1.
                if (mFrom == 1){
                    if (mAdapter == null){
                        return;
                    }
                    ReceiverInfoBean item = mAdapter.getItem(position);
                    if (item == null){
                        return;
                    }
                    Events.CartAddressChangedEvent event = new Events.CartAddressChangedEvent();
                    event.setBean(item);
                    EventBus.getDefault().post(event);

                    // getActivity() is null once the fragment is detached, so finishing is skipped
                    // then.
                    if (getActivity() != null){
                        getActivity().finish();
                    }
                }
            }
        });
        // The adapter starts empty and is filled later by setList when the shop list response
        // arrives.
        mAdapter = new ShopListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
    }

    private void getShopListData(double longitude, double latitude) {
        ReceiverShopListApi shopListApi = new ReceiverShopListApi();
        // The owner id lets several instances share the bus without consuming each other's
        // responses.
        shopListApi.setOwnerId(hashCode());
        shopListApi.setLatitude(String.valueOf(latitude));
        shopListApi.setLongitude(String.valueOf(longitude));
        ApiManager.getInstance().doApi(shopListApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiverShopListApi api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        mShopListBean = (ShopListBean) api.getData();
        if (mShopListBean == null) {
            return;
        }
        // The login code is checked before the payload, because such a response carries no usable
        // data.
        if (mShopListBean.getCode() == ApiManager.CODE_NOT_LOGIN){
            showGoLoginDialog();
            isRefreshList = true;
            return;
        }

        ShopListBean.DataBean data = mShopListBean.getData();
        if (data == null){
            return;
        }
        // receiver_shops is assigned before the emptiness check. An empty result therefore leaves
        // the old rows in the adapter but disables the map button.
        receiver_shops = data.getReceiver_shops();
        if (receiver_shops == null || receiver_shops.size() <= 0){
            return;
        }
        if (mAdapter == null){
            return;
        }
        mAdapter.setList(receiver_shops);
    }
    private void showGoLoginDialog() {
        // A fresh builder and dialog are created on each call, and mDialog points at the newest
        // one.
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("登录异常，是否重新登录？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoginActivity.startActivity(getActivity());
                dismissDialog();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
            }
        });
        // Back or an outside touch dismisses the dialog without opening login, and isRefreshList
        // stays set.
        builder.setCancelable(true);
        mDialog = builder.create();
        mDialog.show();
    }
    private void dismissDialog() {
        if (mDialog == null){
            return;
        }
        mDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the map view is handled; other views routed here are ignored.
        if (v == mGoToMap) {
            onGotoMapClick();
        }
    }
    private void onGotoMapClick() {
        // The map opens only after a non-empty shop list has been received.
        if (receiver_shops == null || receiver_shops.size() <= 0){
            return;
        }
        MapActivity.startActivity(getActivity(), mFrom);
    }
    private void getNearShopData(double longitude, double latitude) {
        ReceiverNearShopApi nearShopApi = new ReceiverNearShopApi();
        nearShopApi.setOwnerId(hashCode());
        nearShopApi.setLatitude(String.valueOf(latitude));
        nearShopApi.setLongitude(String.valueOf(longitude));
        ApiManager.getInstance().doApi(nearShopApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReceiverNearShopApi api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        mNearShopBean = (NearShopBean) api.getData();
        if (mNearShopBean == null || mNearShopBean.getData() == null) {
            return;
        }
        ReceiverInfoBean near_shop = mNearShopBean.getData().getNear_shop();
        if(near_shop == null ){
            return;
        }
        String receiver_name = near_shop.getReceiver_name();
        // An empty name keeps whatever text the header already shows.
        if (!TextUtils.isEmpty(receiver_name)){
            mNearShopTV.setText(receiver_name);
        }
    }
    /**
     * mFrom is read at tap time, so it only needs to be set before the user taps an item or the
     * map button.
     */
    public void setFrom(int from) {
        this.mFrom = from;
    }
}
