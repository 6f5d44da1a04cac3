/*
 * Shows hot search keywords, one SearchHotKeyItemView per keyword, over a list given at
 * construction that is never replaced.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.ui.view.SearchHotKeyItemView;

import java.util.List;

/**
 * Hot search keywords.
 */
public class SearchHotKeyAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;

    /**
     * The list is kept by reference and must not be null; changes to it need a
     * notifyDataSetChanged call before they show.
     */
    public SearchHotKeyAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        // A position out of range, such as -1, gives null instead of a keyword.
        return position >= 0 && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new SearchHotKeyItemView(mContext);
        }
        ((SearchHotKeyItemView) item).setData(mList.get(position));
        return item;
    }
}
