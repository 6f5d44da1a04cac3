/*
 * Drives a login screen that signs the user in either with a phone number plus SMS verification
 * code, or through QQ or WeChat authorization whose open id is then sent to the server. Each
 * request object is tagged with this activity's hashCode and handed to ApiManager. Its result
 * comes back as an EventBus event on the main thread, and the handlers drop events with a
 * different owner id, so results meant for other screens are ignored. A successful login stores
 * the token and profile fields in shared preferences, posts a LoginEvent carrying mFrom and opens
 * MainActivity.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.velretix.project.R;
import com.velretix.project.api.LoginApi;
import com.velretix.project.api.LoginByOpenIdApi;
import com.velretix.project.api.SendCodeApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.data.ConstantData;
import com.velretix.project.bean.LoginBean;
import com.velretix.project.bean.SendCodeBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private View          mStateView;
    private View          mBack;
    private TextView      mTitle;
    private EditText      mPhoneEt;
    private EditText      mVerifyCodeEt;
    private TextView      mSendVerifyCodeTV;
    private Button        mLoginSubmit;
    private TextView      mPolicyTV;
    /**
     * Taken from the "from" extra and forwarded unchanged in the success LoginEvent; it is null
     * when the screen is opened through the one-argument startActivity.
     */
    private String        mFrom;//判断登陆成功了，需要跳转到哪里

    private View mQQPlatform;
    private View mWechatPlatform;
    private static final String TAG = "zhl";

    /**
     * Puts no "from" extra, so mFrom stays null for this entry point.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_login);
        mFrom = getIntent().getStringExtra("from");
        // Registration has to be in place before any request can finish; requests are only sent
        // from clicks, which come after onCreate, so no result event is missed.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the countdown here keeps late events and timer ticks from
        // reaching a destroyed screen's views.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initView() {
        mStateView = findViewById(R.id.common_state_bar);
        initTitleBarStatus(mStateView);
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.common_title_tv);
        mTitle.setText("登录");
        mPhoneEt = (EditText) findViewById(R.id.common_phone_et);
        // Switches the phone field to a phone-number keyboard, whatever the layout declares.
        mPhoneEt.setInputType(InputType.TYPE_CLASS_PHONE);
        mVerifyCodeEt = (EditText) findViewById(R.id.common_verify_code_et);
        mSendVerifyCodeTV = (TextView) findViewById(R.id.common_verify_code_send_tv);
        mSendVerifyCodeTV.setOnClickListener(this);
        mLoginSubmit = (Button) findViewById(R.id.login_submit_btn);
        mLoginSubmit.setOnClickListener(this);
        mPolicyTV = (TextView) findViewById(R.id.login_user_agreement_tv);
        mPolicyTV.setText(Util.getPolicyText("*验证登录表示用户默认阅读并同意用户服务协议"));
        // The agreement text has its own listener instead of going through onClick, and opens HOST
        // + "policy.jsp" in the in-app browser.
        mPolicyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ConstantData.HOST + "policy.jsp";
                InnerBrowserActivity.startActivity(LoginActivity.this, url, 1);
            }
        });
        mQQPlatform = findViewById(R.id.login_qq_platform_tv);
        mQQPlatform.setOnClickListener(this);
        mWechatPlatform = findViewById(R.id.login_wechat_platform_tv);
        mWechatPlatform.setOnClickListener(this);
    }

    private void sendCode(String phone) {
        SendCodeApi sendCodeApi = new SendCodeApi();
        // The owner id is what onEventMainThread(SendCodeApi) compares against, pairing this
        // request with its own result.
        sendCodeApi.setOwnerId(hashCode());
        sendCodeApi.setPhone(phone);
        ApiManager.getInstance().doApi(sendCodeApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCodeApi sendCodeApi) {
        if (sendCodeApi == null || sendCodeApi.getOwnerId() != hashCode()) return;
        // Only a response whose status and data class both check out is cast to SendCodeBean; the
        // server's message is then shown as a toast.
        if (!sendCodeApi.isStatusAndResponseClassOk()) return;
        SendCodeBean sendCodeBean = (SendCodeBean) sendCodeApi.getData();
        ToastHelper.showToast(sendCodeBean.getMsg());
    }

    private void login(String phone, String code) {
        LoginApi loginApi = new LoginApi();
        loginApi.setOwnerId(hashCode());
        loginApi.setPhone(phone);
        loginApi.setCode(code);
        ApiManager.getInstance().doApi(loginApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginApi loginApi) {
        if (loginApi == null || loginApi.getOwnerId() != hashCode()) return;
        // Fields are saved before jumpToRightPage runs, so the preferences already hold the new
        // token when the success event is posted and MainActivity starts; they are saved whenever
        // data is present, whatever the result code is.
        if (!loginApi.hasData()) return;
        LoginBean loginBean = (LoginBean) loginApi.getData();
        saveBasicInfo2SP(loginBean);
        jumpToRightPage(loginBean);
    }

    /**
     * 根据登录结果通知并跳转页面
     */
    private void jumpToRightPage(LoginBean loginBean) {
        if (loginBean == null)
            return;
        // Only code 200 counts as success. On any other code, a non-empty server message is shown
        // as a toast and no event is posted, for example code 500 with a message;
        // LoginEvent(false) is posted only when the message is empty.
        if (loginBean.getCode() == 200) {
            ToastHelper.showToast("登录成功");
            Events.LoginEvent loginEvent = new Events.LoginEvent(true);
            loginEvent.setFrom(mFrom);
            EventBus.getDefault().post(loginEvent);
            MainActivity.startActivity(this);
        } else {
            //后台返回错误提示的时候
            String errorMessage = loginBean.getMsg();
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastHelper.showToast(errorMessage);
            } else {
                EventBus.getDefault().post(new Events.LoginEvent(false));
            }
        }
    }

    /**
     * 保存登陆的token和用户信息
     */
    private void saveBasicInfo2SP(LoginBean loginBean) {
        // Nothing is written when the response carries no data block; callers still go on to
        // jumpToRightPage.
        if (loginBean == null || loginBean.getData() == null) return;
        LoginBean.DataBean data = loginBean.getData();
        //保存token
        SharedPreferenceUtils.putString("token", data.getToken());
        SharedPreferenceUtils.putString("phone", data.getPhone());
        SharedPreferenceUtils.putString("headimgurl", data.getHeadimgurl());
        SharedPreferenceUtils.putString("nickname", data.getNickname());
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the stored fields; a click on any other view does
        // nothing.
        if (v == mBack) {
            onBackPressed();
        } else if (v == mSendVerifyCodeTV) {
            onSendCodeClick();
        } else if (v == mLoginSubmit) {
            onLoginClick();
        } else if (v == mQQPlatform) {
            authorizeQQSSO();
        } else if (v == mWechatPlatform) {
            authorizeWechat();
        }
    }

    /**
     * 登陆点击
     */
    private void onLoginClick() {
        // Checks run in order (empty phone, phone format, empty code), and the first failure shows
        // its toast and stops without sending anything.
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
        login(phone, code);
    }

    /**
     * 发送验证码点击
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
        // The button is disabled and the countdown started before the request goes out, so
        // repeated taps cannot send another code until onFinish re-enables it 60 s later, whatever
        // the server answers.
        mSendVerifyCodeTV.setEnabled(false);
        timer.start();
        sendCode(phone);
    }

    @Override
    public void onBackPressed() {
        // Calls finish() after the default back handling, and the back arrow in onClick goes
        // through this same path.
        super.onBackPressed();
        finish();
    }

    /**
     * A field initializer, so the timer exists from construction and onSendCodeClick and onDestroy
     * can use it without a null check. It runs 60000 ms with a tick every 1000 ms; for example,
     * millisUntilFinished of 59000 shows "59 s".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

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

    /**
     * QQ 登录后 获取QQ的OpenId
     */
    private void showQQOpenId() {
        // Only logs the cached user id and name from the platform's stored account data; nothing
        // is returned or saved.
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        Log.e(TAG, String.format("onComplete: " +
                "openId = %s, nickname = %s", plat.getDb().getUserId(),
                plat.getDb().getUserName()));
    }

    /**
     * 微信 登录后 获取微信的OpenId
     */
    private void showWechatOpenId() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        Log.e(TAG, String.format("onComplete: " +
                "openId = %s, nickname = %s", plat.getDb().getUserId(),
                plat.getDb().getUserName()));
    }

    /**
     * 使用QQ登录
     */
    private void authorizeQQSSO() {
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.SSOSetting(false);
        // Any still-valid stored authorization is removed first, so authorize() starts a new
        // authorization instead of reusing the old account.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        PlatformActionListener platformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e(TAG, "onComplete: 走到了");
                showQQOpenId();
                // The open id is read from the platform's stored account data after completion and
                // sent to the server with type "qq".
                String openId = ShareSDK.getPlatform(QQ.NAME).getDb().getUserId();
                loginByOpenId("qq", openId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors and cancellation are only logged; the user gets no message and the screen
                // stays as it is.
                Log.e(TAG, "onError: 走到了");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e(TAG, "onCancel: 走到了");
            }
        };
        // The listener is attached before authorize() so the completion callback reaches it.
        platform.setPlatformActionListener(platformActionListener);
        platform.authorize();
    }

    /**
     * 使用微信登录
     */
    private void authorizeWechat() {
        Log.e(TAG, "authorizeWechat: ");
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (platform.isAuthValid()) {
            Log.e(TAG, "authorizeWechat: isAuthValid");
            platform.removeAccount(true);
        }
        PlatformActionListener platformActionListener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.e(TAG, "onComplete: ");
                showWechatOpenId();
                // Same flow as QQ, but the open id goes to the server with type "weixin".
                String openId = ShareSDK.getPlatform(Wechat.NAME).getDb().getUserId();
                loginByOpenId("weixin", openId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Only the throwable's message is logged; no toast or retry follows.
                Log.e(TAG, "onError: " + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.e(TAG, "onCancel: ");
            }
        };
        platform.setPlatformActionListener(platformActionListener);
        platform.authorize();
    }

    /**
     * 第三方通过openId登录
     */
    private void loginByOpenId(String type, String openId) {
        LoginByOpenIdApi loginByOpenIdApi = new LoginByOpenIdApi();
        // Tagged with this activity's hashCode like the phone requests, so only this screen's
        // handler acts on the result.
        loginByOpenIdApi.setOwnerId(hashCode());
        loginByOpenIdApi.setType(type);
        loginByOpenIdApi.setOpenId(openId);
        ApiManager.getInstance().doApi(loginByOpenIdApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginByOpenIdApi api) {
        if (api == null || api.getOwnerId() != hashCode()) return;
        Log.e(TAG, "onEventMainThread: LoginByOpenIdApi -- 第一步");
        // A failed status stops here; a null LoginBean is then also dropped after logging.
        if (!api.isStatusOK()) return;
        Log.e(TAG, "onEventMainThread: LoginByOpenIdApi -- 第二步: "+api.getOriginalData());
        LoginBean loginBean = (LoginBean) api.getData();
        if (loginBean == null){
            Log.e(TAG, "onEventMainThread: LoginByOpenIdApi -- data为null");
            return;
        }
        Log.e(TAG, "onEventMainThread: data.toString:"+loginBean.toString());
        // Unlike the phone login, preferences are written only on code 200. Code -80 hands the
        // request's type and open id to PhoneNumVerifyActivity and closes this screen; any other
        // code only logs.
        if (loginBean.getCode() == 200) {
            Log.e(TAG, "onEventMainThread: LoginByOpenIdApi -- 第三步");
            saveBasicInfo2SP(loginBean);
            jumpToRightPage(loginBean);
        } else if (loginBean.getCode() == -80 ) {
            Log.e(TAG, "onEventMainThread: LoginByOpenIdApi -- 第四步 -80");
            PhoneNumVerifyActivity.startActivity(this, api.getmType(), api.getmOpenId());
            finish();
        }
    }
}
