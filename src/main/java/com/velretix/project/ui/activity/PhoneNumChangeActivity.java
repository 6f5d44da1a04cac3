/*
 * Lets a user replace the account's phone number. The screen takes a new number and an SMS code,
 * then sends a change request that also carries the old-mobile token passed in the Intent. On a
 * 200 response it logs in again with the same number and code and stores the returned session
 * fields in shared preferences. Requests go out through ApiManager and results come back as
 * EventBus events on the main thread, where each handler acts only on API objects whose owner id
 * equals this activity's hashCode. A 60-second countdown keeps the send-code label disabled
 * between sends.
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
import com.velretix.project.api.ChangeOldMobileApi;
import com.velretix.project.api.LoginApi;
import com.velretix.project.api.SendCodeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.LoginBean;
import com.velretix.project.bean.SendCodeBean;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneNumChangeActivity extends BaseActivity implements View.OnClickListener {

    private View mBack;
    private EditText mPhoneEt;
    private TextView mSendVerifyCodeTV;
    private EditText mVerifyCodeEt;
    private Button mSubmit;

    /**
     * Old-mobile token read from the "token" extra; onSubmitClick refuses to send the change
     * request while it is null or empty.
     */
    private String mToken;

    /**
     * The token is the only extra this screen reads, so callers must pass the one obtained from
     * the old-number check.
     */
    public static void startActivity(Context context, String token) {
        Intent starter = new Intent(context, PhoneNumChangeActivity.class);
        starter.putExtra("token", token);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registering before any request is made ensures the result events posted by ApiManager
        // reach the @Subscribe handlers below.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_phone_num_change);
        parseIntent();
        initView();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        mToken = intent.getStringExtra("token");
    }

    private void changeOldMobile(String phone, String code, String oldMobile) {
        ChangeOldMobileApi api = new ChangeOldMobileApi();
        // Tagging the request with this activity's hashCode lets the handler ignore results of the
        // same API class requested by other screens.
        api.setOwnerId(hashCode());
        api.setPhone(phone);
        api.setCode(code);
        api.setOldMobileToken(oldMobile);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChangeOldMobileApi api) {
        // Drops null events and results requested by another owner.
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.hasData()) return;
        BaseBean baseBean = (BaseBean) api.getData();
        if (baseBean == null) return;
        String msg = baseBean.getMsg();
        // Any server message is toasted whatever the code, so on failure the user sees only that
        // message.
        if (!TextUtils.isEmpty(msg)) ToastHelper.showToast(msg);
        // Only code 200 triggers the follow-up login, which reuses the phone and code fields saved
        // by onSubmitClick; they still hold the submitted values because nothing else writes them.
        if (baseBean.getCode()==200) {
            if (!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)) login(phone, code);
            ToastHelper.showToast("修改成功");
        }
    }

    private void login(String phone, String code) {
        LoginApi api = new LoginApi();
        api.setOwnerId(hashCode());
        api.setPhone(phone);
        api.setCode(code);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginApi api) {
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.hasData()) return;
        LoginBean bean = (LoginBean) api.getData();
        // saveBasicInfo2SP itself returns early on a null bean or null data, so no null check is
        // needed here.
        saveBasicInfo2SP(bean);
    }

    private void saveBasicInfo2SP(LoginBean bean) {
        if (bean == null || bean.getData() == null) return;
        LoginBean.DataBean dataBean = bean.getData();
        // Overwrites the stored token, phone, avatar URL and nickname, so later reads of these
        // keys get the session returned for the new number.
        SharedPreferenceUtils.putString("token", dataBean.getToken());
        SharedPreferenceUtils.putString("phone", dataBean.getPhone());
        SharedPreferenceUtils.putString("headimgurl", dataBean.getHeadimgurl());
        SharedPreferenceUtils.putString("nickname", dataBean.getNickname());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops pending countdown callbacks from updating the label after the activity
        // is destroyed.
        if (timer!=null) timer.cancel();
    }
    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.common_title_tv);
        tv.setText("修改新手机号");
        mPhoneEt = (EditText) findViewById(R.id.common_phone_et);
        // TYPE_CLASS_PHONE makes the keyboard show a phone-number keypad.
        mPhoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mSendVerifyCodeTV = (TextView) findViewById(R.id.common_verify_code_send_tv);
        mSendVerifyCodeTV.setOnClickListener(this);
        mVerifyCodeEt = (EditText) findViewById(R.id.common_verify_code_et);
        mSubmit = (Button) findViewById(R.id.phone_change_submit_btn);
        mSubmit.setOnClickListener(this);
    }
   /**
    * Kept as fields rather than locals because the ChangeOldMobileApi handler needs them later to
    * log in.
    */
   private String phone;
    private String code;
    /**
     * Checks run in order: empty phone, phone format via Util.checkPhoneNumber, empty code, then
     * missing token. The first failure shows a toast and returns, so no request is sent.
     */
    private void onSubmitClick() {
        phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast("请输入电话");
            return;
        }
        if (!Util.checkPhoneNumber(phone)) {
            ToastHelper.showToast("电话号码格式不对");
            return;
        }
        code = mVerifyCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(mToken)) {
            ToastHelper.showToast("token为空");
            return;
        }
        changeOldMobile(phone, code, mToken);
    }

    /**
     * Counts down 60000 ms with 1000 ms ticks. Each tick shows whole seconds left by integer
     * division, e.g. 45500 ms left gives "45 s". onFinish restores the label text and re-enables
     * it.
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
        // Disabling the label before the request blocks a second send during the countdown. It
        // stays disabled until onFinish even if the request fails.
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
        // Toasts the send-code result message only when both status and response class check out.
        if (!api.isStatusAndResponseClassOk()) return;
        SendCodeBean data = (SendCodeBean) api.getData();
        ToastHelper.showToast(data.getMsg());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity against the fields set in initView.
        if (v == mBack) {
            finish();
        } else if (v == mSendVerifyCodeTV) {
            onSendCodeClick();
        } else if (v == mSubmit) {
            onSubmitClick();
        }
    }
}
