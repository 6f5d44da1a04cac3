/*
 * Shows the static activity_text layout under a title bar that reads "发现"; its back arrow closes
 * the screen.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velretix.project.R;

public class TextViewActivity extends BaseActivity implements View.OnClickListener{

    private View mBack;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_text);
        initView();
    }

    private void initView() {

        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        ((TextView)findViewById(R.id.common_title_tv)).setText("发现");
    }

    public static void startActivity(Context context) {

        context.startActivity(new Intent(context,TextViewActivity.class));
    }

    @Override public void onClick(View v) {

        // Only the back arrow uses this listener, so any other view that reaches here is ignored.
        if (v == mBack) finish();
    }
}
