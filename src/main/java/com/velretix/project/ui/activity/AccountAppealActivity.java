/*
 * Screen where a user submits an account appeal with a phone number, an SMS verification code and
 * free text. The back icon, the send-code label and the submit button all route through one
 * onClick, and both send-code and submit validate the phone locally before building an API object.
 * Each request is tagged with this activity's hashCode as its owner id and handed to ApiManager.
 * Replies arrive later as EventBus events on the main thread, where the owner id filters out
 * results meant for other screens. A 60-second CountDownTimer disables the send-code label between
 * requests, which is why EventBus registration and timer cancellation are tied to onCreate and
 * onDestroy.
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
import com.velretix.project.api.AccountAppealApi;
import com.velretix.project.api.SendCodeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.SendCodeBean;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号申诉
 */

public class AccountAppealActivity extends BaseActivity implements View.OnClickListener {

    private View mStateView;
    private View mBack;
    private TextView mTitle;

    private Button mSubmit;

    private EditText mPhoneEt;
    private EditText mVerifyCodeEt;
    private EditText mContentET;
    private TextView mSendVerifyCodeTV;


    public static void startActivity(Context context) {
        Intent i = new Intent(context, AccountAppealActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registration must happen before any request can be sent, so that replies carrying this
        // owner id reach the subscriber methods below.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_acount_appeal);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Without this cancel, a running countdown keeps calling onTick and onFinish on the label
        // of a destroyed screen.
        timer.cancel();
    }

    private void initViews() {
        mStateView = findViewById(R.id.common_state_bar);
        initTitleBarStatus(mStateView);

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.common_title_tv);

        mTitle.setText("帐号申诉");

        mSubmit = (Button) findViewById(R.id.account_appeal_submit_btn);
        mSubmit.setOnClickListener(this);

        mContentET = (EditText) findViewById(R.id.account_appeal_content_et);
        mPhoneEt = (EditText) findViewById(R.id.common_phone_et);
        mPhoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mVerifyCodeEt = (EditText) findViewById(R.id.common_verify_code_et);
        mSendVerifyCodeTV = (TextView) findViewById(R.id.common_verify_code_send_tv);
        mSendVerifyCodeTV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            finish();
        } else if (view == mSendVerifyCodeTV) {
            onSendCodeClick();
        } else if (view == mSubmit) {
            onSubmitClick();
        }
    }

    /**
     * 申诉接口
     */
    private void onSubmitClick() {
        // Checks run in a fixed order: phone empty, phone format, code, then content. The first
        // failure shows a toast and stops, so only fully filled input reaches accountAppeal.
        String phone = mPhoneEt.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast("请输入电话");
            return;
        }

        if (!Util.checkPhoneNumber(phone)) {
            ToastHelper.showToast("电话号码格式不对");
            return;
        }

        String verifyCode = mVerifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastHelper.showToast("请输入验证码");
            return;
        }

        String content = mContentET.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToast("请输入申诉内容");
            return;
        }
        accountAppeal(phone, verifyCode, content);
    }

    /**
     * 发送验证码接口
     */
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
        // The label is disabled before the request goes out, so repeated taps cannot send more
        // codes; only the timer's onFinish enables it again.
        mSendVerifyCodeTV.setEnabled(false);
        timer.start();
        sendCode(phone);

    }

    private void sendCode(String phone) {
        SendCodeApi api = new SendCodeApi();
        // The event handler compares this id and ignores replies whose owner is another instance.
        api.setOwnerId(hashCode());
        api.setPhone(phone);
        ApiManager.getInstance().doApi(api);
    }


    /**
     * Runs for 60,000 ms with 1,000 ms ticks. onTick shows whole seconds left: 59,500 ms / 1000
     * gives "59 s". onFinish restores the label text and makes it clickable again.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mSendVerifyCodeTV.setText(millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
            mSendVerifyCodeTV.setText("发送验证码");
            mSendVerifyCodeTV.setEnabled(true);
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCodeApi api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        // The cast to SendCodeBean below runs only when both the status and the response class
        // check pass; other replies are dropped without a toast.
        if (!api.isStatusAndResponseClassOk()) {
            return;
        }
        ToastHelper.showToast(((SendCodeBean) api.getData()).getMsg());
    }

    private void accountAppeal(String phone, String verify, String content) {
        AccountAppealApi accountAppealApi = new AccountAppealApi();
        accountAppealApi.setOwnerId(hashCode());
        accountAppealApi.setPhone(phone);
        accountAppealApi.setCode(verify);
        accountAppealApi.setContent(content);
        ApiManager.getInstance().doApi(accountAppealApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountAppealApi api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        // Only the status is checked here, so the data is null-checked after the cast; an empty
        // message shows no toast.
        if (!api.isStatusOK()) {
            return;
        }
        BaseBean baseBean = (BaseBean) api.getData();
        if (baseBean == null) {
            return;
        }
        String msg = baseBean.getMsg();
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg);
        }
    }

}
