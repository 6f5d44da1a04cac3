/*
 * Lists the messages of one group, one MsgItemView per row; setList replaces the backing list and
 * appendList extends it. getItem expects list-view positions that count the header row, while
 * getView indexes the list directly with the position it is given.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velretix.project.bean.MsgPageBean;
import com.velretix.project.ui.view.MsgItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages of one group.
 */
public class MsgListAdapter extends BaseAdapter {
    private List<MsgPageBean.DataBean.MsgListBean> mList = new ArrayList<>();
    private Context mContext;

    public MsgListAdapter(Context context) {
        mContext = context;
    }

    public void setList(List<MsgPageBean.DataBean.MsgListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Adds to whatever list setList stored, so that list must be modifiable.
     */
    public void appendList(List<MsgPageBean.DataBean.MsgListBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Takes the list view's position: row 0 is the XListView header, so the item is one less.
     */
    @Override
    public MsgPageBean.DataBean.MsgListBean getItem(int position) {
        int index = position - 1;
        // With the header at position 0, position 1 maps to index 0; position 0, or any position
        // past the last item, gives null.
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View item = convertView;
        if (item == null) {
            item = new MsgItemView(mContext);
        }
        ((MsgItemView) item).setData(mList.get(position));
        return item;
    }
}
