/*
 * Lists the goods of one order, each row an OrderDetailListItemView bound to its item and to the
 * order's status code. setList and setStateCode can be called in either order, and each one
 * redraws, so rows show the latest pair.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.OrderPageBean;
import com.velretix.project.ui.view.OrderDetailListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one order; each row also gets the order's status code.
 */
public class OrderDetailListAdapter extends BaseAdapter {
    private List<OrderPageBean.DataBean.OrderListBean.OrderItemsBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Stays null until setStateCode runs, so rows bound before then get null as the code.
     */
    private String mStateCode;

    public OrderDetailListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<OrderPageBean.DataBean.OrderListBean.OrderItemsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setStateCode(String stateCode) {
        mStateCode = stateCode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderPageBean.DataBean.OrderListBean.OrderItemsBean getItem(int position) {
        // There is no range check: a position outside the list throws IndexOutOfBoundsException
        // from List.get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new OrderDetailListItemView(mContext);
        }
        ((OrderDetailListItemView) item).setData(mList.get(position), mStateCode);
        return item;
    }
}
