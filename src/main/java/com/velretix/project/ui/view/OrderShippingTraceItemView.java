/*
 * Shows one step of a shipment trace, with a station description and a time. The constructor's
 * flag picks one of two layouts, and initView then looks up the matching pair of text views.
 * setData copies both texts from the trace item.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.OrderShippingTracesBean;

/**
 * 物流Item
 */
public class OrderShippingTraceItemView extends RelativeLayout{
    private final Context mContext;
    private TextView mStation;
    private TextView mTime;
    private OrderShippingTracesBean.TraceItem mData;

    /**
     * isFirst is a boxed Boolean, so passing null throws on unboxing; true selects the layout for
     * the first entry.
     */
    public OrderShippingTraceItemView(Context context,Boolean isFirst) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(!isFirst? R.layout.order_shipping_trace_item:R.layout.order_shipping_trace_item_first,this);
        initView(isFirst);
    }

    /**
     * The ids differ between the two layouts, so this branch must follow the same flag as the
     * inflate call, or the fields would be null.
     */
    private void initView(Boolean isFirst) {
        if (isFirst){
            mStation = (TextView) findViewById(R.id.station_first_desc_text);
            mTime = (TextView) findViewById(R.id.station_first_time_text);
        }else{
            mStation = (TextView) findViewById(R.id.station_desc_text);
            mTime = (TextView) findViewById(R.id.station_time_text);
        }
    }

    public void setData(OrderShippingTracesBean.TraceItem data){

        if (data == null)
            return;
        // The item is kept in mData and its accept station and accept time are written as given,
        // with no formatting.
        mData = data;
        mStation.setText(mData.getAccept_station());
        mTime.setText(mData.getAccept_time());
    }
}
