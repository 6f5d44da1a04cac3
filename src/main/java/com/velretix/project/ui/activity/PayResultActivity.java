/*
 * Confirms a successful payment, shows the order number, and after a five-second countdown opens
 * the order detail screen for the order id. Tapping any button cancels the countdown and goes to
 * order detail or the main screen. Back also leads to the main screen, and onDestroy stops the
 * timer so it can't fire after the screen is gone.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.util.SafeParseUtil;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_ORDER_SN = "orderSN";

    private View mBack;
    private String mOrderId;
    private String mOrderSN;
    private TextView mGotoDetailTV;
    private TextView mGotoHomeTV;
    private TextView mCountDownTV;

    /**
     * Runs for five seconds with one-second ticks. It is created with the activity but only
     * started at the end of onCreate, after mCountDownTV has been found.
     */
    CountDownTimer timer = new CountDownTimer(5000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division; for example, 3200 ms shows 3.
            mCountDownTV.setText("正在跳转 " + millisUntilFinished / 1000);
        }

        public void onFinish() {
            // The string id from the intent is parsed to an int for OrderDetailActivity, with the
            // same extra argument 2 that the detail button passes.
            OrderDetailActivity.Companion.startActivity(PayResultActivity.this, SafeParseUtil.parseInt(mOrderId),2);
        }
    };

    public static void startActivity(Context context, String orderId, String orderSN) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_ORDER_SN, orderSN);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_pay_result);
        parseIntent();
        initViews();

        timer.start();
    }

    private void parseIntent() {
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mOrderSN = getIntent().getStringExtra(KEY_ORDER_SN);
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText("支付成功");

        mGotoDetailTV = (TextView) findViewById(R.id.payment_result_order_detail_tv);
        mGotoDetailTV.setOnClickListener(this);
        mGotoHomeTV = (TextView) findViewById(R.id.payment_result_return_home_tv);
        mGotoHomeTV.setOnClickListener(this);
        mCountDownTV = (TextView)  findViewById(R.id.payment_result_countdown_tv);

        ((TextView) findViewById(R.id.payment_result_order_num)).setText("您的订单" + mOrderSN);
    }

    @Override
    public void onClick(View view) {
        // The user's choice replaces the countdown's own jump to order detail.
        timer.cancel();
        if (view == mBack) {
            onBackClick();
        } else if (view == mGotoDetailTV) {
            OrderDetailActivity.Companion.startActivity(PayResultActivity.this, SafeParseUtil.parseInt(mOrderId),2);
        }else if (view == mGotoHomeTV){
            MainActivity.startActivity(this);
        }
    }

    private void onBackClick() {
        MainActivity.startActivity(this);
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen as usual, then the main screen is opened, the same as with
        // the title bar back button.
        super.onBackPressed();
        onBackClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null)
            timer.cancel();
    }
}
