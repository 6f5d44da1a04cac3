/*
 * Feeds pick-up entries into StorageListItemView rows, and each row also gets the edit flag
 * through setHiden. setList swaps the backing list and redraws. setIshidenSelectAndEdit only
 * stores the flag, so it reaches rows bound after the change. Scrapped views are released through
 * ReleaseViewResourceHelper.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velretix.project.bean.MyStorageListBean;
import com.velretix.project.ui.view.StorageListItemView;
import com.velretix.project.util.ReleaseViewResourceHelper;

import java.util.ArrayList;

/**
 * 提货单界面Adapter
 */

public class StorageListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    /**
     * Passed unchanged to setHiden of every row bound with a non-null entry.
     */
    private boolean ishidenSelectAndEdit;//是否切换成了编辑状态

    public boolean ishidenSelectAndEdit() {
        return ishidenSelectAndEdit;
    }

    public void setIshidenSelectAndEdit(boolean ishidenSelectAndEdit) {
        this.ishidenSelectAndEdit = ishidenSelectAndEdit;
    }

    private Context mContext;
    /**
     * Null until setList is called, and getCount treats null as zero rows.
     */
    private ArrayList<MyStorageListBean.PickBean> list;


    public StorageListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(ArrayList<MyStorageListBean.PickBean> list) {
        // Null is accepted here, which shows an empty list because getCount returns 0.
        this.list = list;
        notifyDataSetChanged();
    }

    public ArrayList<MyStorageListBean.PickBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public MyStorageListBean.PickBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = new StorageListItemView(mContext);
        }
        MyStorageListBean.PickBean pickBean = list.get(i);
        // A null entry skips both setData and setHiden, so a reused view keeps its previous
        // content and flag.
        if (pickBean != null) {
            ((StorageListItemView) view).setData(pickBean);
            ((StorageListItemView) view).setHiden(ishidenSelectAndEdit);
        }
        return view;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }
}
