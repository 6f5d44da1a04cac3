/*
 * Settings row that pairs a title with a Switch. setData sets both, setSwitch and isChecked go
 * straight to the widget, and getSwitch hands out the Switch itself.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.velretix.project.R;

public class SettingItemSwitch extends LinearLayout {

    private final Context mContext;
    private TextView mTitle;
    private Switch mSwitch;

    public SettingItemSwitch(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.setting_item_switch, this);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.setting_item_text);
        mSwitch = (Switch) findViewById(R.id.setting_item_switch);
    }

    public void setData(String title, boolean open) {
        mTitle.setText(title);
        // Switch.setChecked fires any OnCheckedChangeListener already attached when the state
        // changes, so binding data after a listener is set triggers that listener.
        mSwitch.setChecked(open);
    }

    public void setSwitch(boolean isOpen) {
        mSwitch.setChecked(isOpen);
    }

    public Switch getSwitch() {
        return mSwitch;
    }

    /**
     * Reads the live widget state, so the result includes taps made since the last setData.
     */
    public boolean isChecked() {
        return mSwitch.isChecked();
    }
}
