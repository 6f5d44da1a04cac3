/*
 * Shows the points screen with a title bar, a back button, a visible "积分规则" text on the right of
 * the title bar and a "more" entry. onClick compares the clicked view with stored fields: back
 * finishes the screen and "more" opens IntegralDetailActivity.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velretix.project.R;

/**
 * Class desc : 积分
 */
public class IntegralActivity extends BaseActivity implements View.OnClickListener {

    private View mBack;
    private View mMore;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, IntegralActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_integral);
        initViews();
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("积分");

        // The rules text is registered with onClick like the other views, but no branch there
        // compares against it.
        TextView rulesTV = (TextView) findViewById(R.id.common_right_tv);
        rulesTV.setVisibility(View.VISIBLE);
        rulesTV.setText("积分规则");
        rulesTV.setOnClickListener(this);

        mMore = findViewById(R.id.integral_more);
        mMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mMore) {
            IntegralDetailActivity.startActivity(IntegralActivity.this);
        }
    }
}
