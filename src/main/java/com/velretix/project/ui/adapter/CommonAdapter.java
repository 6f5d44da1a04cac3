/*
 * Base for list adapters that inflate one layout per row and leave filling it to subclasses.
 * getView asks BaseViewHolder for a holder of mLayoutId, passes it with the row's item to
 * paddingData, and returns the holder's view. The mutators edit the held list in place and then
 * refresh, while setDataChanged swaps in another list object.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> datas;
    protected int mLayoutId;

    public CommonAdapter(Context mContext, List<T> datas, int mLayoutId) {
        this.mLayoutId = mLayoutId;
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder = BaseViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        paddingData(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Runs on every getView, recycled rows included, with the holder, the item at position and the
     * position itself.
     */
    public abstract void paddingData(BaseViewHolder holder, T t, int position);

    //更新数据不改变对象
    public void update(List<T> newDatas) {
        datas.clear();
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    //清空数据
    public void clearAdapter() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addToDatas(T t) {
        datas.add(t);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        datas.remove(position);
        // Signals invalidation rather than a plain change after the removal; every later entry
        // moves down one position.
        notifyDataSetInvalidated();
    }

    public void addAllList(List<T> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Unlike update, which copies into the existing list, this keeps the caller's list object
     * itself.
     */
    public void setDataChanged(List<T> data) {
        this.datas = data;
        notifyDataSetChanged();
    }
}
