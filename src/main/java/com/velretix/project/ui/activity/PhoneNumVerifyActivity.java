/*
 * Serves two flows on one phone-plus-code form. Without a type and openId, it verifies the current
 * number with CheckOldMobileApi and, on a response with data, opens PhoneNumChangeActivity with
 * the returned old-mobile token. With both extras, it binds the openId to the phone through
 * BindOpenIdApi. On code 200 it then saves the session fields, posts a LoginEvent and finishes. As
 * on the change screen, requests go through ApiManager, replies arrive as main-thread EventBus
 * events filtered by the hashCode owner id, and a 60-second countdown throttles sending codes.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.BindOpenIdApi;
import com.velretix.project.api.CheckOldMobileApi;
import com.velretix.project.api.SendCodeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.CheckOldPhoneBean;
import com.velretix.project.bean.LoginBean;
import com.velretix.project.bean.SendCodeBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneNumVerifyActivity extends BaseActivity implements View.OnClickListener {

    private View mBack;
    private TextView mTitle;
    private EditText mPhoneEt;
    private TextView mSendVerifyCodeTV;
    private EditText mVerifyCodeEt;
    private Button mVerifySubmit;

    /**
     * Both mType and mOpenId are null when the screen is opened with the single-argument
     * startActivity.
     */
    private String mType;
    private String mOpenId;

    /**
     * Opens the screen in verify-current-number mode.
     */
    public static void startActivity(Context context) {
        Intent starter = new Intent(context, PhoneNumVerifyActivity.class);
        context.startActivity(starter);
    }

    /**
     * Passing a type and openId selects the bind flow once both are non-empty.
     */
    public static void startActivity(Context context, String type, String openId) {
        Intent starter = new Intent(context, PhoneNumVerifyActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("openId", openId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_phone_num_verify);
        // Must run before initView, which reads mType to choose the title and button text.
        parsentIntent();
        initView();
    }

    private void parsentIntent() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mOpenId = intent.getStringExtra("openId");
    }

    private void checkOldMobile(String phone, String code) {
        CheckOldMobileApi api = new CheckOldMobileApi();
        api.setOwnerId(hashCode());
        api.setPhone(phone);
        api.setCode(code);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckOldMobileApi api) {
        // Ignores null events and results requested by other owners.
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.hasData()) return;
        CheckOldPhoneBean data = (CheckOldPhoneBean) api.getData();
        // Moves on only when the response carries a data object; this screen stays open beneath
        // the change screen.
        if (data != null && data.getData() != null) {
            String msg = data.getMsg();
            if (!TextUtils.isEmpty(msg)) ToastHelper.showToast(msg);
            PhoneNumChangeActivity.startActivity(this,data.getData().getOld_mobile_token());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer!=null) timer.cancel();
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.common_title_tv);
        mTitle.setText("手机号验证");
        mPhoneEt = (EditText) findViewById(R.id.common_phone_et);
        mPhoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mSendVerifyCodeTV = (TextView) findViewById(R.id.common_verify_code_send_tv);
        mSendVerifyCodeTV.setOnClickListener(this);
        mVerifyCodeEt = (EditText) findViewById(R.id.common_verify_code_et);
        mVerifySubmit = (Button) findViewById(R.id.phone_verify_submit_btn);
        mVerifySubmit.setOnClickListener(this);

        // The title and button text switch to the bind variant whenever a type extra is present.
        if (!TextUtils.isEmpty(mType)) {
            mTitle.setText("绑定手机号");
            mVerifySubmit.setText("确定");
        }
    }

    private void onCheckOldMobileClick() {
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast("请输入电话");
            return;
        }
        if (!Util.checkPhoneNumber(phone)) {
            ToastHelper.showToast("电话号码格式不对");
            return;
        }
        // Validation mirrors the send-code checks and adds a non-empty code. Any failure toasts
        // and stops before the request.
        String code = mVerifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast("请输入验证码");
            return;
        }
        checkOldMobile(phone, code);
    }

    /**
     * 60000 ms countdown with 1000 ms ticks, shown in whole seconds, e.g. 30999 ms left gives "30
     * s". onFinish re-enables the label.
     */
    CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSendVerifyCodeTV.setText(millisUntilFinished/1000 + " s");
        }

        @Override
        public void onFinish() {
            mSendVerifyCodeTV.setText("发送验证码");
            mSendVerifyCodeTV.setEnabled(true);
        }
    };
    private void onSendCodeClick() {
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast("请输入电话");
            return;
        }
        if (!Util.checkPhoneNumber(phone)) {
            ToastHelper.showToast("电话号码格式不对");
            return;
        }
        // The label stays disabled until the countdown ends, so repeated taps cannot resend early.
        mSendVerifyCodeTV.setEnabled(false);
        timer.start();
        sendCode(phone);
    }

    private void sendCode(String phone) {
        SendCodeApi api = new SendCodeApi();
        api.setOwnerId(hashCode());
        api.setPhone(phone);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCodeApi api) {
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.isStatusAndResponseClassOk()) return;
        SendCodeBean data = (SendCodeBean) api.getData();
        ToastHelper.showToast(data.getMsg());
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mSendVerifyCodeTV) {
            onSendCodeClick();
        } else if (v == mVerifySubmit) {
            // The bind flow runs only when both type and openId are non-empty. Otherwise the
            // submit button checks the current number.
            if (TextUtils.isEmpty(mType) || TextUtils.isEmpty(mOpenId)) {
                onCheckOldMobileClick();
            } else {
                bindOpenIdClick();
            }
        }
    }

    private void bindOpenIdClick() {
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast("请输入电话");
            return;
        }
        if (!Util.checkPhoneNumber(phone)) {
            ToastHelper.showToast("电话号码格式不对");
            return;
        }
        String code = mVerifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast("请输入验证码");
            return;
        }
        // Passes the launch extras unchanged together with the entered phone and code.
        bindOpenId(phone, code, mType, mOpenId);
    }

    private void bindOpenId(String phone, String code, String type, String openId) {
        BindOpenIdApi api = new BindOpenIdApi();
        // Same owner tag as the other requests, so the BindOpenIdApi handler accepts only this
        // activity's results.
        api.setOwnerId(hashCode());
        api.setPhone(phone);
        api.setCode(code);
        api.setType(type);
        api.setOpenId(openId);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BindOpenIdApi api) {
        if (api == null || api.getOwnerId() != hashCode()) return;
        // Requires an OK status and a non-null LoginBean. The server message is toasted before the
        // code is checked.
        if (!api.isStatusOK()) return;
        LoginBean data = (LoginBean) api.getData();
        if (data == null) return;
        if (!TextUtils.isEmpty(data.getMsg())) ToastHelper.showToast(data.getMsg());
        if (data.getCode() == 200) {
            // Session fields are stored before jumpToRightPage posts the login event, so
            // subscribers reading preferences see the new values.
            saveBasicInfo2SP(data);
            jumpToRightPage(data);
        }
    }

    /**
     * Returns early on a null bean or null data, otherwise overwrites the token, phone, avatar URL
     * and nickname keys.
     */
    private void saveBasicInfo2SP(LoginBean bean) {
        if (bean == null || bean.getData() == null) return;
        LoginBean.DataBean dataBean = bean.getData();
        SharedPreferenceUtils.putString("token", dataBean.getToken());
        SharedPreferenceUtils.putString("phone", dataBean.getPhone());
        SharedPreferenceUtils.putString("headimgurl", dataBean.getHeadimgurl());
        SharedPreferenceUtils.putString("nickname", dataBean.getNickname());
    }

    /**
     * On code 200 it toasts success, posts LoginEvent(true) and finishes. Otherwise it toasts the
     * server message, or posts LoginEvent(false) when there is none.
     */
    private void jumpToRightPage(LoginBean data) {
        if (data == null) return;
        if (data.getCode() == 200) {
            ToastHelper.showToast("登录成功");
            EventBus.getDefault().post(new Events.LoginEvent(true));
            finish();
        } else {
            String msg = data.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showToast(msg);
            } else {
                EventBus.getDefault().post(new Events.LoginEvent(false));
            }
        }
    }
}
