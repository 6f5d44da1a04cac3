/*
 * Feeds a ListView with area entries, one AreaView per row, building a view only when no recycled
 * one is offered and refilling it from the held list. When the list moves a row to its scrap heap,
 * the adapter passes that view to a release helper before it can be reused.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velretix.project.bean.AddressAddBean;
import com.velretix.project.ui.view.AreaView;
import com.velretix.project.util.ReleaseViewResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class AreaListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {
    /**
     * The constructor replaces this empty list with the caller's list object, so edits made
     * through getList or by the caller show here on the next refresh.
     */
    private List<AddressAddBean.DataBean.AreaListBean> list = new ArrayList<>();
    private Context mContext;

    public AreaListAdapter(Context context, List<AddressAddBean.DataBean.AreaListBean> list) {
        mContext = context;
        this.list = list;
    }

    public List<AddressAddBean.DataBean.AreaListBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddressAddBean.DataBean.AreaListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an entry's id shifts when entries before it are added or
        // removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new AreaView(mContext);
        }
        AddressAddBean.DataBean.AreaListBean data = list.get(position);
        // A null entry returns the view unchanged, so a recycled row keeps whatever area it showed
        // before.
        if (data == null) {
            return item;
        }

        ((AreaView) item).setData(data);
        return item;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }
}
