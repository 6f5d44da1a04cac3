/*
 * Inflates a single hot-keyword row and shows the given name in its text view. setData ignores
 * null or empty names, so the text already shown stays in place.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

public class SearchHotKeyItemView extends LinearLayout {

    private final Context mContext;
    private TextView mHotKey;

    public SearchHotKeyItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.search_item_view, this);
        initView();
    }

    private void initView() {
        mHotKey = (TextView) findViewById(R.id.search_item_hot_key_tv);
    }

    /**
     * On a reused row, an empty name keeps the previous keyword rather than clearing it.
     */
    public void setData(String name) {
        if (TextUtils.isEmpty(name))
            return;
        mHotKey.setText(name);
    }
}
