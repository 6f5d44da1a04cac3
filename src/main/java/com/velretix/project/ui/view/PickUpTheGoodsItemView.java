/*
 * Shows one pick-up address entry: name, full address, opening hours and distance. The constructor
 * inflates the layout into this view and looks up the fields, and setData copies values from a
 * ReceiverInfoBean. Each field changes only when its source value is non-empty, so a reused entry
 * keeps older text for missing values.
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

/**
 * 提货详情 => 提货地址列表
 */
public class PickUpTheGoodsItemView extends LinearLayout implements ViewBinder{
    private final Context mContext;
    private TextView mTitle;
    private TextView mIntro;
    private TextView mTime;
    private TextView mDistance;
    private View mState;

    public PickUpTheGoodsItemView(Context context) {
        super(context);
        this.mContext = context;

        LayoutInflater.from(context).inflate(R.layout.pick_up_the_goods_item_view,this);

        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.pick_up_the_goods_address_title);
        mIntro = (TextView) findViewById(R.id.pick_up_the_goods_address_intro);
        mTime = (TextView) findViewById(R.id.pick_up_the_goods_time);
        mDistance = (TextView) findViewById(R.id.pick_up_the_goods_distance);
        mState = findViewById(R.id.pick_up_the_goods_state);
    }

    public void setData(ReceiverInfoBean data){
        if (data == null)
            return;
        if (!TextUtils.isEmpty(data.getReceiver_name())){
            mTitle.setText(data.getReceiver_name());
        }
        // The address is written only when province, city and address are all present, joined with
        // no separators; "A", "B", "C" gives "ABC".
        if (!TextUtils.isEmpty(data.getProvince())&&!TextUtils.isEmpty(data.getCity())&&!TextUtils.isEmpty(data.getAddress())){
            mIntro.setText(data.getProvince()+data.getCity()+data.getAddress());
        }
        if (!TextUtils.isEmpty(data.getOpen_time())){
             // Opening hours get the "营业时间：" prefix; distance is shown as the bean's string,
             // unformatted.
             mTime.setText("营业时间："+ data.getOpen_time());
        }
        if (!TextUtils.isEmpty(data.getDistance())){
            mDistance.setText(data.getDistance());
        }
    }

    /**
     * This entry starts no image loads, so the ViewBinder release hook has nothing to do.
     */
    @Override
    public void onReleaseResource() {

    }
}
