/*
 * Shows one saved delivery address as a list row. setData copies the receiver name, the joined
 * address, the phone and a default-address marker into views inflated from the item layout, and
 * keeps the bean. Tapping the edit button posts a ReceiverEditClickEvent on the default EventBus.
 * The event carries that bean and the hash code of the creating Context, so subscribers can tell
 * which screen's rows sent it.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.event.Events;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收货地址 list item
 */
public class DeliveryGoodsItemView extends LinearLayout implements ViewBinder, View.OnClickListener {
    private final Context mContext;

    private TextView mTitle;//用户名
    private TextView mIntro;//收货地址简介
    private TextView mPhone;//收货人电话
    private TextView mEdit;//编辑
    private TextView mDistance;//附近收货地
    private View mState;//默认收货地址标识  是默认地址时显示
    private View mEditBtn;//编辑按钮
    private ReceiverInfoBean mData;

    public DeliveryGoodsItemView(Context context) {
        super(context);
        this.mContext = context;
        // Inflating with this as root attaches the item layout directly under this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.delivery_goods_item_view,this);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.delivery_goods_address_title);
        mIntro = (TextView) findViewById(R.id.delivery_goods_address_intro);
        mPhone = (TextView) findViewById(R.id.delivery_goods_phone);
        mEdit = (TextView) findViewById(R.id.delivery_goods_edit);
        mState = findViewById(R.id.delivery_goods_state);
        mEditBtn = findViewById(R.id.delivery_goods_address_edit);
        mEditBtn.setOnClickListener(this);
    }

    @Override
    public void onReleaseResource() {

    }

    public void setData(ReceiverInfoBean bean) {
        // A null bean leaves both the views and the stored bean unchanged.
        if (bean == null) {
            return;
        }
        mData = bean;
        String user_name = bean.getReceiver_name();
        // An empty field skips its setText. A reused row therefore keeps whatever text it showed
        // for the previous bean in that view.
        if (!TextUtils.isEmpty(user_name)) {
            mTitle.setText(user_name);
        }
        String province = bean.getProvince();
        String city = bean.getCity();
        String address = bean.getAddress();
        // The address line is written only when province, city and address are all non-empty. They
        // are joined with no separator, so "A", "B" and "C" give "ABC".
        if (!TextUtils.isEmpty(province)
                && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(address)) {
            mIntro.setText(province + city + address);
        }

        String phone = bean.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
        }

        String state = bean.getIs_default();
        if (!TextUtils.isEmpty(state)) {
            // Only "1" shows the default marker. Any other non-empty value hides it with
            // INVISIBLE, which keeps its space. An empty value leaves the marker as it was.
            if (state.equals("1")) {
                mState.setVisibility(VISIBLE);
            } else {
                mState.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mEditBtn) {
            // Before the first setData with a non-null bean, there is no address to send, so
            // nothing is posted.
            if (mData == null) {
                return;
            }
            Events.ReceiverEditClickEvent event = new Events.ReceiverEditClickEvent();
            // The owner id is the Context's hashCode, which lets subscribers ignore events from
            // other screens.
            event.setOwnerId(mContext.hashCode());
            event.setBean(mData);
            EventBus.getDefault().post(event);
        }
    }
}
