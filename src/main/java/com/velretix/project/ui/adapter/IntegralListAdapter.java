/*
 * Lists the entries of the check-in points log, one IntegralItemView per row. setList replaces the
 * data and appendList adds more, and each call triggers a redraw.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.CheckInHomeBean;
import com.velretix.project.ui.view.IntegralItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Points log of the check-in screen.
 */
public class IntegralListAdapter extends BaseAdapter {
    private List<CheckInHomeBean.DataBean.LogListBean> mList = new ArrayList<>();
    private Context mContext;

    public IntegralListAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is stored by reference, so appendList later grows this same object. Passing an
     * unmodifiable list would make appendList throw.
     */
    public void setList(List<CheckInHomeBean.DataBean.LogListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void appendList(List<CheckInHomeBean.DataBean.LogListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CheckInHomeBean.DataBean.LogListBean getItem(int position) {
        // Out-of-range positions, such as -1 or size, return null.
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
            item = new IntegralItemView(mContext);
        }
        ((IntegralItemView) item).setData(mList.get(position));
        return item;
    }
}
