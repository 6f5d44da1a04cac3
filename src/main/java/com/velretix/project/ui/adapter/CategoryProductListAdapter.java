/*
 * Shows category goods rows in a ListView and reports a tap with the tapped item's id and main
 * picture URL. setList replaces the held list and appendList adds a further batch onto it, each
 * followed by a refresh. getView binds the item into a CategoryProductListItemView and attaches a
 * click handler that calls the listener set through setOnItemClickListener.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velretix.project.bean.ProductListBean;
import com.velretix.project.ui.view.CategoryProductListItemView;
import com.velretix.project.util.ReleaseViewResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryProductListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {
    private List<ProductListBean.DataBean.GoodsListBean> mList = new ArrayList<>();
    private Context mContext;

    public CategoryProductListAdapter(Context context) {
        mContext = context;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list is ignored, so the rows already shown stay.
     */
    public void setList(List<ProductListBean.DataBean.GoodsListBean> list) {
        if (list == null) {
            return;
        }
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Adds onto the list held now; after setList that is the caller's own list, which grows as
     * well. For example 20 rows plus a batch of 20 gives getCount 40, and the new items take
     * positions 20 to 39.
     */
    public void appendList(List<ProductListBean.DataBean.GoodsListBean> list) {
        if (mList == null || list == null) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ProductListBean.DataBean.GoodsListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new CategoryProductListItemView(mContext);
        }

        // Final so the click handler below captures this row's item.
        final ProductListBean.DataBean.GoodsListBean goodsListBean = mList.get(position);

        ((CategoryProductListItemView) item).setData(goodsListBean);

        // Each bind replaces the click handler a recycled view carried, so a tap reports the item
        // the row shows now.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onClick(goodsListBean.getId(), goodsListBean.getMain_pic());
            }
        });
        return item;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }

    /**
     * Receives the id and main picture URL of the tapped item, read from its getId and
     * getMain_pic.
     */
    public interface OnItemClickListener {
        void onClick(String productId, String picUrl);
    }
}
