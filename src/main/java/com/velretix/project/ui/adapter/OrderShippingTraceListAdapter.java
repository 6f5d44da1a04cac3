/*
 * Lists an order's express trace items, one OrderShippingTraceItemView per row, each built with a
 * flag that marks the first row. setList replaces the items and redraws.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.OrderShippingTracesBean;
import com.velretix.project.ui.view.OrderShippingTraceItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Express events of an order, newest first; the first row has its own layout, so it is its own
 * view type.
 */
public class OrderShippingTraceListAdapter extends BaseAdapter {
    private List<OrderShippingTracesBean.TraceItem> mList = new ArrayList<>();
    private Context mContext;

    public OrderShippingTraceListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<OrderShippingTracesBean.TraceItem> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderShippingTracesBean.TraceItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle the first-row view separately from the views of the
        // other rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            // The first-row flag is set only when a view is created. Reuse stays correct because
            // getItemViewType gives position 0 its own type, so a recycled view never moves
            // between the first row and the rest.
            item = new OrderShippingTraceItemView(mContext, position == 0);
        }
        ((OrderShippingTraceItemView) item).setData(mList.get(position));
        return item;
    }
}
