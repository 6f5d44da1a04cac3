/*
 * Lists orders, one MyOrderItem per row. setList replaces the backing list and appendList extends
 * it, each followed by a redraw, and recycled rows are rebound to the order at their position.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.OrderPageBean;
import com.velretix.project.ui.view.MyOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders of the order list; the caller maps list positions to items itself.
 */
public class OrderListAdapter extends BaseAdapter {
    private List<OrderPageBean.DataBean.OrderListBean> mList = new ArrayList<>();
    private Context mContext;

    public OrderListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<OrderPageBean.DataBean.OrderListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * The new orders go after the existing ones in the list that setList stored, so that list must
     * be modifiable.
     */
    public void appendList(List<OrderPageBean.DataBean.OrderListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderPageBean.DataBean.OrderListBean getItem(int position) {
        // Indexes the list directly, with no header offset. For example, position 0 is the first
        // order and position size returns null.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new MyOrderItem(mContext);
        }
        ((MyOrderItem) item).setData(mList.get(position));
        return item;
    }
}
