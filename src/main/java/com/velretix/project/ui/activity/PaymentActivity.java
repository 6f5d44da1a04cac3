/*
 * Lets the user pay for one order through Alipay, WeChat Pay or the UMF plugin, then opens
 * PayResultActivity when payment succeeds. Order data arrives in one of three ways: as a submitted
 * order, as an order id that is fetched from the server through OrderToPayApi, or as an order id
 * plus a ScoreAccountOrderBean. On submit, the checked radio button picks which pay string or
 * request object to take from the order's pay map, and the bean's map is used whenever the bean is
 * present. Each channel reports back differently: Alipay through a Handler message, WeChat through
 * an EventBus event, and UMF through onActivityResult followed by a server check. Every success
 * path ends in doPayOk. The EventBus subscribers only receive events between the register call in
 * onCreate and the unregister call in onDestroy.
 */
package com.velretix.project.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.velretix.project.R;
import com.velretix.project.api.IsumpayokApi;
import com.velretix.project.api.OrderToPayApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.OrderSubmitBean;
import com.velretix.project.bean.PayResult;
import com.velretix.project.bean.ScoreAccountOrderBean;
import com.velretix.project.bean.UmpayBean;
import com.velretix.project.bean.WxpayBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umf.pay.plugin.UmfPayment;
import com.umf.pay.sdk.UmfRequest;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentActivity extends BaseActivity implements View.OnClickListener {
    private TextView mPaymentTimeTV;
    private RadioButton mAlpayRB, mWeChatRB, mUmfpayRB;
    private TextView mSubmit;

    /**
     * Starts as the "data" extra and is replaced by the OrderToPayApi response when the activity
     * was started with an order id.
     */
    private OrderSubmitBean mOrderSubmitData;
    private String mOrderId, mOrderSN;
    private View mBack;

    /**
     * When non-null, onSubmitClick takes pay data from this instead of mOrderSubmitData, and
     * setupView(false) reads the time limit from it.
     */
    ScoreAccountOrderBean bean;

    /**
     * Starts the flow with an already submitted order, so the time limit shows at once and no
     * fetch is made.
     */
    public static void startActivity(Context context, OrderSubmitBean data) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Starts the flow with only an id, so onCreate fetches the order before anything can be paid.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Supplies the "bean" extra as well as the id; that bean then takes priority in onSubmitClick.
     */
    public static void startActivity(Context context, String orderId, ScoreAccountOrderBean data) {
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("bean", data);
        context.startActivity(intent);
    }

    /**
     * Tags the Alipay result message; the handler ignores every other what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast holds because payV2 is the only sender and puts the Alipay result
                    // map into obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        doPayOk();
                    } else {
                        ToastHelper.showToast("\u652f\u4ed8\u5931\u8d25");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay screen, so it runs on a new thread.
     * The true argument asks the SDK to show its loading view.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("zhl", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result back to the main thread instead of touching the UI from the
                // worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * WeChat API handle that is registered in onCreate and then used for the support check and for
     * sendReq; the local variables named api in other methods are unrelated to it.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registration happens before toPay starts the request, so the response event has a
        // subscriber when it is posted.
        EventBus.getDefault().register(this);

        // Must come before setupView, which reads mOrderSubmitData and bean.
        parseIntent();
        setContentView(R.layout.activity_payment);
        api = WXAPIFactory.createWXAPI(PaymentActivity.this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        initViews();
        // Shows the limit only if the "data" extra was given; otherwise it returns early.
        setupView(true);
        // With an id, the limit is shown after the fetch returns; without one, it comes from bean.
        if (!TextUtils.isEmpty(mOrderId))
            toPay(mOrderId);
        else
            setupView(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void toPay(String orderId) {
        OrderToPayApi api = new OrderToPayApi();
        // Tags the request with this instance's hashCode so the subscriber below can ignore
        // responses meant for other screens.
        api.setOwnerId(hashCode());
        api.setOrderId(orderId);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderToPayApi api) {
        if (api == null || api.getOwnerId() != hashCode())
            return;

        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        mOrderSubmitData = (OrderSubmitBean) api.getData();
        if (mOrderSubmitData == null)
            return;

        // The order number is kept even when the code is not 200, because doPayOk may pass it on
        // later.
        if (mOrderSubmitData.getData() != null) {
            mOrderSN = mOrderSubmitData.getData().getOrder_sn();
        }

        // Only a 200 response updates the time-limit text; any other code shows the server's
        // message if it has one.
        if (mOrderSubmitData.getCode() == 200) {
            setupView(true);
        } else {
            String msg = mOrderSubmitData.getMsg();
            if (!TextUtils.isEmpty(msg))
                ToastHelper.showToast(msg);
        }
    }

    /**
     * Builds the hint by placing the minute count between two fixed strings; for example, 30
     * minutes puts "30" in the middle.
     */
    private void setupView(boolean isFromOrderSubmit) {
        if (isFromOrderSubmit) {
            if (mOrderSubmitData == null || mOrderSubmitData.getData() == null)
                return;
            OrderSubmitBean.DataBean data = mOrderSubmitData.getData();
            int pay_limit_minutes = data.getPay_limit_minutes();
            mPaymentTimeTV.setText("\u8bf7\u5728" + pay_limit_minutes + "\u5206\u949f\u5185\u5b8c\u6210\u652f\u4ed8");
        } else {
            if (bean == null) {
                return;
            }
            // Assumes bean.getData() is non-null once bean itself is present.
            int pay_limit_minutes = bean.getData().getPay_limit_minutes();
            mPaymentTimeTV.setText("\u8bf7\u5728" + pay_limit_minutes + "\u5206\u949f\u5185\u5b8c\u6210\u652f\u4ed8");
        }
    }

    /**
     * Any extra that was not supplied is read as null, which the later null checks rely on.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mOrderSubmitData = (OrderSubmitBean) intent.getSerializableExtra("data");
        mOrderId = intent.getStringExtra("orderId");
        bean = (ScoreAccountOrderBean) intent.getSerializableExtra("bean");

    }

    private void initViews() {
        View state_bar_view = findViewById(R.id.common_state_bar);
        initTitleBarStatus(state_bar_view);

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText("\u8ba2\u5355\u652f\u4ed8");

        mPaymentTimeTV = (TextView) findViewById(R.id.payment_time_tv);

        mAlpayRB = (RadioButton) findViewById(R.id.payment_alpay_rb);
        // Alipay is checked by default, so a submit with no other click takes the Alipay path.
        mAlpayRB.setChecked(true);

        mAlpayRB.setOnClickListener(this);
        mWeChatRB = (RadioButton) findViewById(R.id.payment_wechat_rb);
        mWeChatRB.setOnClickListener(this);
        mUmfpayRB = (RadioButton) findViewById(R.id.payment_umpay_rb);
        mUmfpayRB.setOnClickListener(this);

        mSubmit = (TextView) findViewById(R.id.payment_submit);
        mSubmit.setOnClickListener(this);
    }

    /**
     * Each payment button click unchecks the other two, so at most one is checked when
     * onSubmitClick tests them in order.
     */
    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mSubmit) {
            onSubmitClick();
        } else if (v == mAlpayRB) {
            mWeChatRB.setChecked(false);
            mUmfpayRB.setChecked(false);
            mAlpayRB.setChecked(true);
        } else if (v == mWeChatRB) {
            mWeChatRB.setChecked(true);
            mUmfpayRB.setChecked(false);
            mAlpayRB.setChecked(false);
        } else if (v == mUmfpayRB) {
            mWeChatRB.setChecked(false);
            mUmfpayRB.setChecked(true);
            mAlpayRB.setChecked(false);
        }
    }

    /**
     * Picks the pay map from bean when it exists, or else from mOrderSubmitData, and then
     * dispatches on the checked button. An empty Alipay string or a null UMF object makes the
     * click do nothing.
     */
    private void onSubmitClick() {
        if (bean == null) {
            if (mOrderSubmitData == null || mOrderSubmitData.getData() == null)
                return;

            OrderSubmitBean.DataBean.PayOrderStringMapBean mOrderData = mOrderSubmitData.getData().getPay_order_string_map();
            if (mOrderData == null)
                return;
            if (mAlpayRB.isChecked()) {
                String alpay = mOrderData.getAlipay();
                if (!TextUtils.isEmpty(alpay))
                    payV2(alpay);
            } else if (mWeChatRB.isChecked()) {
                // WeChat's reported API level must reach the SDK's pay threshold; below it, a
                // toast is shown and no request is sent.
                boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                if (isPaySupported) {
                    WxpayBean wxPayData = mOrderData.getWxpay();
                    payByWeChat(wxPayData);
                } else {
                    ToastHelper.showToast("\u5fae\u4fe1\u672a\u5b89\u88c5");
                }
            } else if (mUmfpayRB.isChecked()) {
                UmpayBean umfPayData = mOrderData.getUmpay();
                if (umfPayData != null)
                    payByUmfpay(umfPayData);
            } else {
                ToastHelper.showToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
            }
        } else {
            // Unlike the branch above, this path does not null-check the bean's data or its pay
            // map.
            ScoreAccountOrderBean.PayOrderBean mOrderData = bean.getData().getPay_order_string_map();
            if (mAlpayRB.isChecked()) {
                String alpay = mOrderData.getAlipay();
                if (!TextUtils.isEmpty(alpay))
                    payV2(alpay);
            } else if (mWeChatRB.isChecked()) {
                boolean isPaySupported = api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                if (isPaySupported) {
                    WxpayBean wxPayData = mOrderData.getWxpay();
                    payByWeChat(wxPayData);
                } else {
                    ToastHelper.showToast("\u5fae\u4fe1\u672a\u5b89\u88c5");
                }
            } else if (mUmfpayRB.isChecked()) {
                UmpayBean umfPayData = mOrderData.getUmpay();
                if (umfPayData != null)
                    payByUmfpay(umfPayData);
            } else {
                ToastHelper.showToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
            }
        }

    }

    /**
     * Copies the server-signed fields into a PayReq unchanged. The outcome does not come back as a
     * return value; it arrives later as a WxPayResultEvent.
     */
    private void payByWeChat(WxpayBean wxPayData) {
        if (wxPayData == null)
            return;
        PayReq request = new PayReq();
        request.appId = wxPayData.getAppid();
        request.partnerId = wxPayData.getPartnerid();
        request.prepayId = wxPayData.getPrepayid();
        request.nonceStr = wxPayData.getNoncestr();
        request.timeStamp = wxPayData.getTimestamp();
        request.packageValue = wxPayData.getPackageX();
        request.sign = wxPayData.getSign();
        request.extData = "app data";
        LogUtil.e("zhl","payByWeChat: \u6b63\u5e38\u8c03\u8d77\u652f\u4ed8");
        api.sendReq(request);
    }

    /**
     * Prefers the intent's order id with mOrderSN, which may still be null. Otherwise it uses the
     * bean's id and number. If neither is present, only the toast appears.
     */
    private void doPayOk() {
        ToastHelper.showToast("\u652f\u4ed8\u6210\u529f");
        if (!TextUtils.isEmpty(mOrderId))
            PayResultActivity.startActivity(this, mOrderId, mOrderSN);
        else if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getOrder_id())) {
            PayResultActivity.startActivity(this, bean.getData().getOrder_id(), bean.getData().getOrder_sn());
        }
    }

    /**
     * Every field is stringified by concatenation, so a null value becomes the text "null". The
     * plugin's result returns through onActivityResult.
     */
    private void payByUmfpay(UmpayBean umfpayData) {
        UmfRequest req = new UmfRequest();
        req.merId = "" + umfpayData.getMer_id();
        req.merCustId = "" + umfpayData.getMer_cust_id();
        req.tradeNo = "" + umfpayData.getTrade_no();
        req.amount = "" + umfpayData.getAmount();
        req.sign = "" + umfpayData.getSign();
        req.channel = "upay";
        LogUtil.d("======= umpay =======", req.toString());
        UmfPayment.startPay(this, req);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code of the UMF payment plugin
        if (requestCode == 6568) {

            // A successful plugin result is confirmed with the server through isUmpayOk before
            // doPayOk runs.
            if (resultCode == RESULT_OK) {
                isUmpayOk();
            } else {
                // Shows the plugin's "msg" extra when there is one, and a fixed failure toast
                // otherwise.
                String msg = data != null ? data.getStringExtra("msg") : null;
                if (!TextUtils.isEmpty(msg)) {
                    ToastHelper.showToast(msg);
                } else {
                    ToastHelper.showToast("\u652f\u4ed8\u5931\u8d25");
                }
            }

        } else if (data != null)
            isUmpayOk();
    }

    private void isUmpayOk() {
        IsumpayokApi api = new IsumpayokApi();
        // Takes the order id from mOrderId first, then from bean, then from the submitted order.
        api.setOrderId(!TextUtils.isEmpty(mOrderId) ? mOrderId : this.bean != null ? this.bean.getData().getOrder_id() : mOrderSubmitData.getData().getOrder_id());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IsumpayokApi api) {
        // Unlike the OrderToPayApi subscriber, this one does not filter by owner id.
        if (api.getData() == null)
            return;
        BaseBean data = (BaseBean) api.getData();
        // A code of 200 counts as confirmed payment; any other code shows the server's message.
        if (data.getCode() == 200) {
            doPayOk();
        } else {
            ToastHelper.showToast(data.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.WxPayResultEvent event) {
        Log.e("zhl","WxPayResultEvent: ");
        if (event == null)
            return;
        int errCode = event.getErrCode();
        int type = event.getType();
        Log.e("zhl",String.format("onEventMainThread: errCode = %s, type = %s ", errCode,type));
        if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (errCode == 0) {
                doPayOk();
            } else {
                ToastHelper.showToast("\u652f\u4ed8\u5931\u8d25");
            }
        }
    }

}
