/*
 * Shows the cart entries being settled in SettleAccountProductListItemView rows, from a list given
 * once at construction. No setter exists, so getList is how callers reach the held list. Views
 * moved to the scrap heap are passed to ReleaseViewResourceHelper.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velretix.project.bean.CartBean;
import com.velretix.project.ui.view.SettleAccountProductListItemView;
import com.velretix.project.util.ReleaseViewResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算商品列表Adapter
 */

public class SettleAccountProductListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    private Context mContext;
    private List<CartBean.DataBean.CartListBean> list = new ArrayList<>();


    public SettleAccountProductListAdapter(Context mContext, List<CartBean.DataBean.CartListBean> list) {
        this.mContext = mContext;
        // The caller's list replaces the empty default and must not be null, since getCount calls
        // size on it.
        this.list = list;
    }

    public List<CartBean.DataBean.CartListBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CartBean.DataBean.CartListBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = new SettleAccountProductListItemView(mContext);
        }
        CartBean.DataBean.CartListBean goodsListBean = list.get(i);
        // For a null entry, setData is skipped and a reused view keeps the content of the row it
        // last showed.
        if (goodsListBean != null) {
            ((SettleAccountProductListItemView) view).setData(goodsListBean);
        }
        return view;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }
}
