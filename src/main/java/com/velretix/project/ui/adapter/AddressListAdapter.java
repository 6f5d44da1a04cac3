/*
 * Fills an AdapterView with one DeliveryGoodsItemView per ReceiverInfoBean, reusing recycled rows.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.view.DeliveryGoodsItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's delivery addresses.
 */
public class AddressListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before setList is called.
     */
    private List<ReceiverInfoBean> mList = new ArrayList<>();
    private Context mContext;

    public AddressListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself and redraws; the list must not be null, because getCount
     * calls size on it.
     */
    public void setList(List<ReceiverInfoBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ReceiverInfoBean getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        // A recycled row is cast as a DeliveryGoodsItemView, since this adapter creates only
        // those.
        if (item == null) {
            item = new DeliveryGoodsItemView(mContext);
        }
        ((DeliveryGoodsItemView) item).setData(mList.get(position));
        return item;
    }
}
