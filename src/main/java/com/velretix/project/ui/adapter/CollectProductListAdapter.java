/*
 * Feeds collected-product beans to a list view, one CollectProductListItemView per row, rebinding
 * each recycled row to the bean at its position. setList replaces the backing list and appendList
 * adds more items to it, and both redraw the list.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.FavoriteListBean;
import com.velretix.project.ui.view.CollectProductListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collected products; the rows carry the edit and selection state of their beans.
 */
public class CollectProductListAdapter extends BaseAdapter {
    private List<FavoriteListBean.DataBean.ItemListBean> mList = new ArrayList<>();
    private Context mContext;

    public CollectProductListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself, not a copy, so a later appendList adds into the caller's list.
     * The list must not be null, because getCount calls size on it.
     */
    public void setList(List<FavoriteListBean.DataBean.ItemListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void appendList(List<FavoriteListBean.DataBean.ItemListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<FavoriteListBean.DataBean.ItemListBean> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Takes the list view's position: row 0 is the XListView header, so the item is one less.
     */
    @Override
    public FavoriteListBean.DataBean.ItemListBean getItem(int position) {
        int index = position - 1;
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        // A recycled row is reused as it is and only rebound below, so scrolling does not build a
        // new view for each row.
        if (item == null) {
            item = new CollectProductListItemView(mContext);
        }
        ((CollectProductListItemView) item).setData(mList.get(position));
        return item;
    }
}
