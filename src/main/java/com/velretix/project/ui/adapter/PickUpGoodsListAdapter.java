/*
 * Feeds cart entries into a ListView as SettleAccountProductListItemView rows, created only when
 * no recycled view is offered and rebound on reuse. The list given to the constructor is held as
 * is and returned by getList, so edits through either reference appear on the next refresh. Views
 * moved to the scrap heap pass through a release helper.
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

public class PickUpGoodsListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {
    private List<CartBean.DataBean.CartListBean> list = new ArrayList<>();
    private Context mContext;

    public PickUpGoodsListAdapter(Context context, List<CartBean.DataBean.CartListBean> list) {
        mContext = context;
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
    public CartBean.DataBean.CartListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when entries are added or removed.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new SettleAccountProductListItemView(mContext);
        }
        CartBean.DataBean.CartListBean data = list.get(position);
        // A null entry skips binding, leaving a recycled row showing its earlier entry.
        if (data == null) {
            return item;
        }

        ((SettleAccountProductListItemView) item).setData(data);
        return item;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }
}
