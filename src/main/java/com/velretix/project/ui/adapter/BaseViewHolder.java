/*
 * Inflates a row only when no recycled view is passed; get otherwise returns the holder stored in
 * the view's tag, and setText fills TextViews through a per-holder cache.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter: inflates the row once, keeps it in the row's tag and caches the
 * views looked up in it.
 */
public class BaseViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with the parent for layout params but not attached to it.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new BaseViewHolder(context, parent, layoutId);
        }
        // A recycled view must come from this same layout, since layoutId is not checked here.
        return (BaseViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        View view = mViews.get(viewId);
        if (view == null) {
            // Found once per id, then taken from the cache; the view must be a TextView or the
            // cast throws.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        ((TextView) view).setText(text);
        return this;
    }
}
