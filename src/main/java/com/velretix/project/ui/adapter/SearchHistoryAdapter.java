/*
 * Shows search history entries in a ListView, each row with a delete control. A tap on delete
 * removes that entry from the list, records its kw_id as a string in the delete list, and
 * refreshes the rows. Callers read the collected ids through getmDeleteList. setList swaps the
 * list without a refresh, so callers must notify after it.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velretix.project.bean.SearchPageBean;
import com.velretix.project.ui.view.SearchHistoryView;
import com.velretix.project.util.ReleaseViewResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter implements AbsListView.RecyclerListener {
    private List<SearchPageBean.DataBean.HistoryListBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Grows by one string per delete tap in tap order; nothing in this class clears it, though
     * setmDeleteList replaces it.
     */
    private List<String> mDeleteList = new ArrayList<>();

    public SearchHistoryAdapter(Context context, List<SearchPageBean.DataBean.HistoryListBean> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public SearchPageBean.DataBean.HistoryListBean getItem(int position) {
        return list.get(position);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new SearchHistoryView(mContext);
        }
        SearchHistoryView view = (SearchHistoryView) item;
        // A new handler is set on every bind, so a row's delete acts on the position from its
        // latest bind.
        view.getmDelete().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(int) returns the removed entry; removing position 2 of 5 leaves 4 rows,
                // with later entries moving up one.
                SearchPageBean.DataBean.HistoryListBean historyList = list.remove(position);
                mDeleteList.add(String.valueOf(historyList.getKw_id()));
                notifyDataSetChanged();
            }
        });
        view.setData(list.get(position));
        return item;
    }

    public List<SearchPageBean.DataBean.HistoryListBean> getList() {
        return list;
    }

    public void setList(List<SearchPageBean.DataBean.HistoryListBean> list) {
        // No refresh here, unlike a delete tap.
        this.list = list;
    }

    public List<String> getmDeleteList() {
        return mDeleteList;
    }

    public void setmDeleteList(List<String> mDeleteList) {
        this.mDeleteList = mDeleteList;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ReleaseViewResourceHelper.onReleaseResource(view);
    }
}
