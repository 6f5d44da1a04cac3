/*
 * Lists news items in a ListView using NewsTypeListItemView rows and forwards taps on each row's
 * ll_support view to the Callback given at construction. The callback receives that view and the
 * row position. setList replaces the list and appendList adds to it, both followed by a refresh,
 * and both ignore null. Views moved to the scrap heap pass through a release helper.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velretix.project.R;
import com.velretix.project.bean.NewsHomeBean;
import com.velretix.project.ui.view.NewsTypeListItemView;
import com.velretix.project.util.ReleaseViewResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class NewsTypeListAdapter extends BaseAdapter implements AbsListView.RecyclerListener {

    private Context mContext;
    private List<NewsHomeBean.DataBean.NewsItemsBean> list = new ArrayList<>();
    private Callback mCallback;

    public NewsTypeListAdapter(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    public List<NewsHomeBean.DataBean.NewsItemsBean> getList() {
        return list;
    }

    public interface Callback {
        void click(View view, int position);
    }

    public void setList(List<NewsHomeBean.DataBean.NewsItemsBean> list) {
        if (list == null) {
            return;
        }
        // Keeps the caller's list object, so appendList later adds into that same list.
        this.list = list;
        notifyDataSetChanged();
    }

    public void appendList(List<NewsHomeBean.DataBean.NewsItemsBean> tmpList) {
        if (tmpList == null) {
            return;
        }
        // New items go at the end, so existing positions stay; 10 items plus 5 gives 15 rows.
        list.addAll(tmpList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewsHomeBean.DataBean.NewsItemsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new NewsTypeListItemView(mContext);
        }

        final NewsHomeBean.DataBean.NewsItemsBean data = list.get(position);

        ((NewsTypeListItemView) item).setData(data);

        // Looked up and given a new handler on every bind, so a recycled row reports its current
        // position, not the one it first showed.
        View mLlSupport = item.findViewById(R.id.ll_support);
        mLlSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the ll_support view that was tapped, not the whole row.
                mCallback.click(v, position);
            }
        });
        return item;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }
}
