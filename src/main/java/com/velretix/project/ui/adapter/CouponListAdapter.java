/*
 * Shows the buyer's coupon beans, one CouponItemView per row. setList swaps in a new list and
 * redraws, and recycled rows are rebound rather than rebuilt.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.CouponDataBean;
import com.velretix.project.ui.view.CouponItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's coupons.
 */
public class CouponListAdapter extends BaseAdapter {
    private List<CouponDataBean.DataBean.CouponListBean> mList = new ArrayList<>();
    private Context mContext;

    public CouponListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the caller's list itself; a null list would fail in getCount.
     */
    public void setList(List<CouponDataBean.DataBean.CouponListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<CouponDataBean.DataBean.CouponListBean> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CouponDataBean.DataBean.CouponListBean getItem(int position) {
        // Positions outside 0 to size - 1 give null instead of throwing. For example, with three
        // coupons, position 3 returns null.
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
            item = new CouponItemView(mContext);
        }
        ((CouponItemView) item).setData(mList.get(position));
        return item;
    }
}
