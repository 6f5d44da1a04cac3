/*
 * Shows recently viewed goods in a grid, one HistoryView per cell, over a list handed in at
 * construction. There is no setter, so to show changes the list from getList has to be changed in
 * place and notifyDataSetChanged called.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.model.GoodHistory;
import com.velretix.project.ui.view.HistoryView;

import java.util.List;

/**
 * Recently viewed goods in the home grid.
 */
public class HistoryAdapter extends BaseAdapter {
    private List<GoodHistory> mList;
    private Context mContext;

    /**
     * The list is kept, not copied, and must not be null because getCount reads its size.
     */
    public HistoryAdapter(Context context, List<GoodHistory> list) {
        mContext = context;
        mList = list;
    }

    public List<GoodHistory> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public GoodHistory getItem(int position) {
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
            item = new HistoryView(mContext);
        }
        ((HistoryView) item).setData(mList.get(position));
        return item;
    }
}
