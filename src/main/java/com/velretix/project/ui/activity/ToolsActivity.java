/*
 * Shows two tool entries, each opening a fixed web page in InnerBrowserActivity, plus a back arrow
 * that finishes the screen.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velretix.project.R;

/**
 * 工具
 */

public class ToolsActivity extends BaseActivity implements View.OnClickListener {


    public static void startActivity(Context context) {

        context.startActivity(new Intent(context, ToolsActivity.class));
    }

    private View mBack;

    private View mToolsOne;

    private View mToolsTwo;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_tools);
        initView();
    }

    private void initView() {

        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        ((TextView)findViewById(R.id.common_title_tv)).setText("工具");

        // The two tool rows are matched by reference in onClick, like the back arrow.
        mToolsOne = findViewById(R.id.tools_one);
        mToolsOne.setOnClickListener(this);
        mToolsTwo = findViewById(R.id.tools_two);
        mToolsTwo.setOnClickListener(this);
    }

    /**
     * Each tool row maps to one hard-coded address passed to InnerBrowserActivity; this activity
     * is not finished on these taps.
     */
    @Override public void onClick(View v) {

        if (v == mBack){

            finish();
        }else if (v == mToolsOne){

            // The latitude and longitude are fixed query values, so this page does not follow the
            // device's location.
            InnerBrowserActivity.startActivity(this,"http://m.weather.com.cn/d/town/index?lat=40.066933&lon=116.358635");
        }else if (v == mToolsTwo){

            InnerBrowserActivity.startActivity(this,"https://wannianrili.51240.com");
        }
    }
}
