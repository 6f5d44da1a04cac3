/*
 * Settings row with a title and a secondary text, both readable back as trimmed strings.
 * setViceTitle ignores empty text and leaves the old value in place. setViceData writes whatever
 * it is given, so null or empty input clears the secondary text.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

public class SettingItemPicAndText extends LinearLayout {
    private final Context mContext;
    private TextView mTitle;
    private TextView mViceTitle;

    public SettingItemPicAndText(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.setting_item_pic_text, this);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.setting_item_text);
        mViceTitle = (TextView) findViewById(R.id.setting_item_vice_text);
    }

    public void setData(String title, String viceTitle) {
        mTitle.setText(title);
        mViceTitle.setText(viceTitle);
    }

    /**
     * Returns an empty string when the view was not found; otherwise returns the shown text with
     * surrounding whitespace trimmed, e.g. " Cache " becomes "Cache".
     */
    public String getTitle() {
        if (mTitle == null)
            return "";
        return mTitle.getText().toString().trim();
    }

    public String getViceTitle() {
        if (mViceTitle == null)
            return "";
        return mViceTitle.getText().toString().trim();
    }

    public void setViceTitle(String text) {
        // An empty value is ignored here, so use setViceData to blank the secondary text.
        if (mViceTitle == null || TextUtils.isEmpty(text))
            return;
        mViceTitle.setText(text);
    }

    public void setViceData(String text) {
        mViceTitle.setText(text);
    }
}
