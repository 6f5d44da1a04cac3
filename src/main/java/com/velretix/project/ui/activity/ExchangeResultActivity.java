/*
 * Performs the coupon exchange for the id extra and shows the result. onCreate sends the
 * ExchageResultApi request, and the reply arrives on the main thread, where any server msg is
 * shown as a toast. Code 200 switches to the success image and text and enables the submit area,
 * which opens MainActivity. Any other code shows the failure state, with the submit area gray and
 * not clickable.
 */
package com.velretix.project.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ExchageResultApi;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换优惠券   结果界面
 */

public class ExchangeResultActivity extends BaseActivity implements View.OnClickListener {
    ImageView img;
    TextView tvResult;
    LinearLayout llSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow();
        BaseApplication.getInstance().addActivity(ExchangeResultActivity.this);
        setContentView(R.layout.exchange_result_layout);
        // Registered before getData so the reply posted for this request is delivered.
        EventBus.getDefault().register(this);

        initTitle();
        initView();

        //获取当前积分兑换优惠券的Id--加载界面数据时传入后台
        String id = getIntent().getStringExtra("id");
        // The title comes from the title text of the coupon screen.
        setTitle(getIntent().getStringExtra("title"));
        getData(id);
        setListener();
    }
    private void initView(){
        img = (ImageView) findViewById(R.id.exchange_result_image);
        tvResult = (TextView) findViewById(R.id.exchange_result_text);

        llSubmit = (LinearLayout) findViewById(R.id.ll_submit);
        // setOnClickListener makes llSubmit clickable at once; the reply handler then sets it
        // clickable or not.
        llSubmit.setOnClickListener(this);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取兑换结果数据
     */
    private void getData(String id) {

        ExchageResultApi api = new ExchageResultApi();
        api.setId(id);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread (ExchageResultApi api) {
        // A failed status leaves the screen as laid out, with no result shown.
        if (!api.isStatusOK()){
            return;
        }
        BaseBean data= (BaseBean) api.getData();
        if (data == null)
            return;
        String msg = data.getMsg();
        // The message is shown for both success and failure, before the code is checked.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg);
        }
        if(data.getCode()==200){
            //兑换成功
            img.setImageResource(R.drawable.sucess_right);
            tvResult.setText("兑换成功");
            llSubmit.setBackgroundResource(R.color.green_coupon);
            llSubmit.setClickable(true);
        }else {
            //兑换失败
            img.setImageResource(R.drawable.fail_unright);
            tvResult.setText("兑换失败");
            llSubmit.setBackgroundResource(R.color.gray);
            llSubmit.setClickable(false);
        }
    }
    private void setListener(){
        // mBack is inherited and must be set by the time onCreate reaches this call.
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();

        } else if (v == llSubmit) {
            //跳转主界面
            Intent intent = new Intent(ExchangeResultActivity.this,MainActivity.class);
            // Tells MainActivity where it was launched from through the "form" extra.
            intent.putExtra("form","ExchangeResult");
            startActivity(intent);
        }
    }
}
