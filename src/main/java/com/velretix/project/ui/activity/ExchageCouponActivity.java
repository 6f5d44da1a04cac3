/*
 * Shows the details of a coupon that can be bought with points, fetched by the id extra, and opens
 * ExchangeResultActivity to perform the exchange. The request goes through ApiManager, and the
 * reply comes back on the main thread as an ExchageCouponApi event. setViewData fills the texts
 * and makes the exchange area clickable only when the server allows the exchange.
 */
package com.velretix.project.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ExchageCouponApi;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.ExchagegCouponBean;
import com.velretix.project.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换优惠券界面
 */

public class ExchageCouponActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Clicks here are turned on or off by setViewData according to enable_exchange.
     */
    RelativeLayout mExchangeLayout;// 兑换Coupon button区域
    private TextView tvPrice;
    private TextView title, tvScore, tvTime, tvDesc;
    /**
     * Coupon id from the launching Intent, used both for the detail request and for the exchange
     * screen.
     */
    String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        BaseApplication.getInstance().addActivity(ExchageCouponActivity.this);
        setContentView(R.layout.exchange_coupon_layout);
        id = getIntent().getStringExtra("id");

        // Registered before getData so the reply can be received.
        EventBus.getDefault().register(this);

        initTitle();
        initView();
        getData(id);//获取当前界面数据
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        tvPrice = (TextView) findViewById(R.id.tv_price);
        title = (TextView) findViewById(R.id.score_recommnd_title);
        tvScore = (TextView) findViewById(R.id.exchange_value_show);
        tvTime = (TextView) findViewById(R.id.exchange_use_time);
        tvDesc = (TextView) findViewById(R.id.tv_desc);

        mExchangeLayout = (RelativeLayout) findViewById(R.id.exchange_layout);
        // mBack is not assigned in this class; it has to be non-null when initView runs, which is
        // after initTitle.
        mBack.setOnClickListener(this);
        mExchangeLayout.setOnClickListener(this);

    }

    /**
     * 获取积分兑换优惠券页面数据
     */

    private void getData(String id) {

        ExchageCouponApi api = new ExchageCouponApi();
        api.setId(id);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread (ExchageCouponApi api) {
        if (api == null || !api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }else {
            ExchagegCouponBean bean = (ExchagegCouponBean) api.getData();
            if (bean == null) {
                return;
            }

           // All the fields shown on screen come from coupon_info inside the bean's data.
           setViewData(bean.getData().getCoupon_info());


        }
    }

    private void setViewData(ExchagegCouponBean.DataBean.CouponInfo data) {
        // The name is shown both as the window title and in the title view; the title view's text
        // is later passed on to the result screen.
        setTitle(data.getName());
        title.setText(data.getName());
        tvPrice.setText(data.getCoupon_price());
        tvScore.setText(data.getScore());
        tvTime.setText(data.getDate_range());
        tvDesc.setText(data.getDesc());
        Log.e("boolena",""+data.getENable_exchange());

        // Green and clickable when the exchange is allowed, gray and not clickable otherwise.
        // Until the reply arrives the area is clickable, because setOnClickListener in initView
        // turns clicking on.
        if (data.getENable_exchange()) {
            mExchangeLayout.setClickable(true);
            mExchangeLayout.setBackgroundResource(R.color.green_coupon);
        }else {
            mExchangeLayout.setClickable(false);
            mExchangeLayout.setBackgroundResource(R.color.gray);

        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();

        } else if (v == mExchangeLayout) {
            //兑换优惠券 优惠券界面跳转兑换结果界面
            Intent intent = new Intent(ExchageCouponActivity.this,ExchangeResultActivity.class);
            // The result screen sets its title from this text and uses the id to perform the
            // exchange.
            intent.putExtra("title",title.getText().toString());
            intent.putExtra("id",id);
            startActivity(intent);
        }
    }
}
