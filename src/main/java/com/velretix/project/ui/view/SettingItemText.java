/*
 * Settings row with a title and a secondary text inside a RelativeLayout container whose height
 * can be changed after inflation. setData writes both texts as given.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;

public class SettingItemText extends LinearLayout {
    private final Context mContext;
    private TextView mTtitle;
    private TextView mViceTtitle;
    private RelativeLayout mContainer;

    public SettingItemText(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.setting_item_text, this);
        initView();
    }

    private void initView() {
        mContainer = (RelativeLayout) findViewById(R.id.setting_container);
        mTtitle = (TextView) findViewById(R.id.setting_item_text);
        mViceTtitle = (TextView) findViewById(R.id.setting_item_vice_text);
    }

    public void setData(String title, String ViceTitle) {
        mTtitle.setText(title);
        mViceTtitle.setText(ViceTitle);
    }

    /**
     * Reuses the container's existing LayoutParams and sets them back, which asks for a new layout
     * pass. The height is in pixels, and LayoutParams.MATCH_PARENT or WRAP_CONTENT also work. The
     * container is inflated inside a parent, so its params are not null.
     */
    public void setContainerHeight(int height) {
        ViewGroup.LayoutParams params = mContainer.getLayoutParams();
        params.height = height;
        mContainer.setLayoutParams(params);
    }
}
