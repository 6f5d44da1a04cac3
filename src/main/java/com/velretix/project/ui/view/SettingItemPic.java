/*
 * Settings row that inflates its layout and shows one title. setData hands the text straight to
 * the TextView, so null or empty input clears the title.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

public class SettingItemPic extends LinearLayout {
    private final Context mContext;
    private TextView mTtitle;

    public SettingItemPic(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.setting_item_pic, this);
        initView();
    }

    private void initView() {
        mTtitle = (TextView) findViewById(R.id.setting_item_text);
    }

    public void setData(String text) {
        mTtitle.setText(text);
    }
}
