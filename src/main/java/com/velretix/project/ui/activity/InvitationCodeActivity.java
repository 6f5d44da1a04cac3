/*
 * Lets the user enter a seller code and bind it through BindSellerApi. initViews builds the title
 * bar and pre-fills the field with the code saved under seller_code. The submit button trims the
 * input, keeps it in mCode and sends the request through ApiManager. The response returns over
 * EventBus to onEventMainThread, which shows the server message and, when the code is 200, saves
 * mCode as the new seller_code so the field is pre-filled on the next visit.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.BindSellerApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 邀请码输入Activity
 */

public class InvitationCodeActivity extends BaseActivity implements View.OnClickListener {
    private View mBack;

    private EditText mCodeET;

    private View mSubmit;
    /**
     * 跳转
     * */
    public static void startActivity(Context context){
        context.startActivity(new Intent(context, InvitationCodeActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registration comes before any request can be sent and is undone in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_invitation_code);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews(){
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("输入邀请码");

        mCodeET = (EditText) findViewById(R.id.invitation_code_et);
        // The empty default leaves the field blank when no code has been saved yet.
        String code = SharedPreferenceUtils.getString("seller_code","");
        if (!TextUtils.isEmpty(code)){
            mCodeET.setText(code);
        }

        mSubmit = findViewById(R.id.invitation_code_submit);
        mSubmit.setOnClickListener(this);
    }

    /**
     * 请求接口
     */
    private void bindSeller(String code) {
        BindSellerApi api = new BindSellerApi();
        // The activity's hashCode tags the request, so the callback can tell its own response
        // apart from BindSellerApi events posted for other owners.
        api.setOwnerId(hashCode());
        api.setSellerId(code);
        ApiManager.getInstance().doApi(api);
    }
    /**
     * api获得数据的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindSellerApi api) {
        // Events whose owner id differs from this instance's hashCode are ignored.
        if (api == null || api.getOwnerId() != this.hashCode()) {
            return;
        }
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        BaseBean bean = (BaseBean) api.getData();
        if (bean == null)
            return;
        String msg = bean.getMsg();
        // The server message is shown first, and a code of 200 then adds a second success toast,
        // so on success two toasts can appear.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg);
        }
        if (bean.getCode() == 200) {
            ToastHelper.showToast("绑定成功");
            // mCode holds the value from the last submit, not the current field text, so the saved
            // code is the one that was sent.
            if (!TextUtils.isEmpty(mCode)){
                SharedPreferenceUtils.putString("seller_code",mCode);
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view == mBack){
            finish();
        }else if (view == mSubmit){
            onSubmitClick();
        }
    }

    private String mCode;
    private void onSubmitClick(){
        mCode = mCodeET.getText().toString().trim();
        // Blank or whitespace-only input shows a prompt and sends no request.
        if (TextUtils.isEmpty(mCode)){
            ToastHelper.showToast("请输入销售编码");
        }else {
            bindSeller(mCode);
        }
    }
}
