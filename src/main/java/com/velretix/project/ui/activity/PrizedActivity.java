/*
 * Runs a daily scratch-card screen built around a GuaGuaKa view added in code to ll_view. Tapping
 * the start panel hides it and sets the card's text. When the card reports it has been scratched,
 * a worker thread sends message 1 to handler, which shows the success panel on the main thread.
 * Tapping the success panel throws the card away and builds a new one with the same text and
 * callback. The activity is also registered on the EventBus for OrderSubmitApi results from
 * onCreate to onDestroy.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.OrderSubmitApi;
import com.velretix.project.ui.view.GuaGuaKa;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：每日抽取，刮刮卡
 */


public class PrizedActivity extends BaseActivity implements View.OnClickListener {

    GuaGuaKa guaGuaKa;
    LinearLayout ll_view;
    LinearLayout ll_prized_begin;
    LinearLayout ll_prized_success;

    /**
     * Set to true before each card is configured, then passed to setTextStype.
     */
    private boolean isPrized = false;



    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PrizedActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_prized);

        initView();
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.common_title_tv);
        mTitle.setText("每日抽奖");
        //获取布局
        ll_view=(LinearLayout)findViewById(R.id.ll_view)  ;//显示刮刮卡
        // The card is created in code rather than in the layout, so resetting it means removing
        // the view and adding a new one.
        guaGuaKa=new GuaGuaKa(PrizedActivity.this) ;
        ll_view.addView(guaGuaKa);
        //每日抽奖前显示的视图
        ll_prized_begin=(LinearLayout)findViewById(R.id.ll_prized_begin);
        ll_prized_begin.setOnClickListener(this);



        //抽完奖显示的视图
        ll_prized_success= (LinearLayout)findViewById(R.id.ll_prized_success);
        ll_prized_success.setOnClickListener(this);
        //设置监听
        guaGuaKa.setCallBack(new GuaGuaKa.CallBack() {
            @Override
            public void resultOK() {
                ToastHelper.showToast("刮卡成功");
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        handler.sendEmptyMessage(1);
                    }
                }.start();
            }
        });
    }

    /**
     * 刷新界面
     */

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is built with the no-argument constructor while the activity is
            // constructed, so it runs on the main looper and may change views; only what == 1 is
            // acted on.
            if(msg.what==1){
                ll_prized_success.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderSubmitApi orderSubmitApi){
        if(orderSubmitApi==null){
            return;
        }
        // Results that carry data get no further handling here.
        if (!orderSubmitApi.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back_iv :
                finish();
                break;
            case R.id.ll_prized_begin :
                //开始抽奖
                ll_prized_begin.setVisibility(View.GONE);
                // The card text is set only at this point, and invalidate makes the card redraw so
                // the new text shows at once.
                isPrized=true;
                guaGuaKa.setTextStype(isPrized, "恭喜您中了20积分");
                guaGuaKa.invalidate();
                break;
            case R.id.ll_prized_success :
                //重置刮刮卡
                ll_prized_success.setVisibility(View.GONE);
                // The old card and its callback are dropped and the new card gets the same setup
                // as the first one, but the start panel stays hidden.
                ll_view.removeAllViews();
                guaGuaKa=new GuaGuaKa(PrizedActivity.this) ;
                isPrized=true;
                guaGuaKa.setTextStype(isPrized, "恭喜您中了20积分");
                ll_view.addView(guaGuaKa);
                //添加监听
                guaGuaKa.setCallBack(new GuaGuaKa.CallBack() {
                    @Override
                    public void resultOK() {
                        ToastHelper.showToast("刮卡成功");
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                handler.sendEmptyMessage(1);
                            }
                        }.start();
                    }
                });

                break;
            default:
                break;

        }

    }
}
