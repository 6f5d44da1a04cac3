/*
 * Supplies cart rows to a ListView, creating CartProductListItemView rows only when no recycled
 * view is offered and binding each to its cart entry. setList swaps in a new list and refreshes at
 * once, while getList hands back that same list object. Views moved to the scrap heap go through a
 * release helper.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velretix.project.bean.CartBean;
import com.velretix.project.ui.view.CartProductListItemView;
import com.velretix.project.util.ReleaseViewResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class CartProductListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    private List<CartBean.DataBean.CartListBean> list = new ArrayList<>();
    private Context mContext;

    public CartProductListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear on the next
     * refresh.
     */
    public void setList(List<CartBean.DataBean.CartListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<CartBean.DataBean.CartListBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CartBean.DataBean.CartListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new CartProductListItemView(mContext);
        }
        CartBean.DataBean.CartListBean data = list.get(position);
        // A null entry skips binding, leaving a recycled row showing its earlier cart entry.
        if (data == null) {
            return item;
        }

        ((CartProductListItemView) item).setData(data);
        return item;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }
}
