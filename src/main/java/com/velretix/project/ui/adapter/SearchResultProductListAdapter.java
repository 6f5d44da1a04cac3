/*
 * Backs a ListView of search result goods: setList replaces the backing list and appendList adds a
 * page to it, and each then calls notifyDataSetChanged so the list redraws. getView reuses or
 * creates a SearchResultProductListItem and binds the row's bean to it. It also wires a click that
 * passes the goods id and main picture to the registered OnItemClickListener. As a
 * RecyclerListener, the adapter hands each view moved to the scrap heap to
 * ReleaseViewResourceHelper.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velretix.project.bean.ProductListBean;
import com.velretix.project.ui.view.SearchResultProductListItem;
import com.velretix.project.util.ReleaseViewResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表item Adapter
 */

public class SearchResultProductListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before any data arrives and appendList can add to it at once.
     */
    private List<ProductListBean.DataBean.GoodsListBean> list = new ArrayList<>();

    public SearchResultProductListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(String goods_id, String main_pic);
    }

    public List<ProductListBean.DataBean.GoodsListBean> getList() {
        return list;
    }

    public void setList(List<ProductListBean.DataBean.GoodsListBean> list) {
        // A null argument is ignored and the current rows stay shown.
        if (list == null) {
            return;
        }
        // The caller's list is held as is, so later appendList calls add into that same list
        // object.
        this.list = list;
        notifyDataSetChanged();
    }

    public void appendList(List<ProductListBean.DataBean.GoodsListBean> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProductListBean.DataBean.GoodsListBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = new SearchResultProductListItem(mContext);
        }
        final ProductListBean.DataBean.GoodsListBean goodsListBean = list.get(i);
        ((SearchResultProductListItem) view).setData(goodsListBean);

        // A fresh listener is attached on every bind, so a reused view reports the bean of its
        // current position, not the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener from setOnItemClickListener has to be set before any row is tapped,
                // as it is called here without a check.
                onItemClickListener.onClick(goodsListBean.getId(), goodsListBean.getMain_pic());
            }
        });
        return view;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }
}
