/*
 * Shows two delivery options as radio buttons, any time and a single set time, with any time
 * checked at start. Each click sets both buttons, so only one stays checked.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velretix.project.R;

public class DeliveryTypeActivity extends BaseActivity implements View.OnClickListener {
    private View mBack;
    private RadioButton mAllTimeRB;
    private RadioButton mOneRB;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DeliveryTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_delivery_type);
        initViews();
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));//状态栏
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("配送方式");

        mAllTimeRB = (RadioButton) findViewById(R.id.delivery_type_at_all_time_rb);
        // Checked at start so one option is selected before any click.
        mAllTimeRB.setChecked(true);
        mAllTimeRB.setOnClickListener(this);
        mOneRB = (RadioButton) findViewById(R.id.delivery_type_one_rb);
        mOneRB.setOnClickListener(this);


    }

    /**
     * Each click sets both buttons explicitly: the clicked one is checked and the other is
     * cleared.
     */
    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mAllTimeRB) {
            //任意时间
            mOneRB.setChecked(false);
            mAllTimeRB.setChecked(true);
        } else if (v == mOneRB) {
            //单次指定
            mOneRB.setChecked(true);
            mAllTimeRB.setChecked(false);
        }
    }
}
