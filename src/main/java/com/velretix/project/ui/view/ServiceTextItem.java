/*
 * Inflates one row of service text and fills its only text view through setData. Null or empty
 * input is ignored and leaves the previous text on screen.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

public class ServiceTextItem extends LinearLayout {

    private final Context mContext;
    private TextView mTitle;

    public ServiceTextItem(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.service_text_view, this);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.service_text_tv);
    }

    /**
     * Passing an empty string cannot clear the row; the old text stays.
     */
    public void setData(String text) {
        if (TextUtils.isEmpty(text))
            return;
        mTitle.setText(text);
    }
}
