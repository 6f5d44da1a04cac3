/*
 * Drives the checkout screen for redeeming a product with points. onCreate registers on the
 * EventBus and requests the checkout data; the ScoreAccountsApi handler then fills in the receiver
 * address and the product, price and points. A chosen address can later arrive as a
 * CartAddressChangedEvent, which replaces the displayed address and switches isUpdate on.
 * Submitting sends one of two requests depending on the shown bottom price: an order request that
 * leads to PaymentActivity, or a direct points submission that leads to ScoreAccountsTypeActivity.
 * Every network reply comes back through a main-thread subscriber that matches the posted api
 * type.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.ScoreAccountOrderApi;
import com.velretix.project.api.ScoreAccountSubmitApi;
import com.velretix.project.api.ScoreAccountsApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.bean.ScoreAccountOrderBean;
import com.velretix.project.bean.ScoreAccountsBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分兑换订单结算
 */
public class ScoreAccountsActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Stays null until the checkout response arrives; onClick refuses to submit while it is null,
     * and both submit requests read its id.
     */
    ScoreAccountsBean.GoodInfoBean goodBean;
    /**
     * Receiver address returned with the checkout data; it can be null when the server sends none,
     * and then the screen asks the user to pick one.
     */
    ScoreAccountsBean.ReceiverInfoBean receiverBean;
    /**
     * Address taken from the latest CartAddressChangedEvent; its receiver id is sent instead of
     * receiverBean's once isUpdate is true.
     */
    ReceiverInfoBean bean;
    private View mBack;//返回键、

    private View mGotoMapContainer;//去地图
    private View mAddressContainer;//选择地址
    private TextView mReceiverName;//收货人名字
    private TextView mAddressNameTV;//收货地址
    private TextView mOpenTimeTV;//开门时间
    private View mCallPhoneContainer;//打电话
    private TextView mCallPhoneTV;//电话号码
    private TextView mSubmit;//提交订单
    private EMNetWorkImageView imageView; // 商品图片
    private TextView prouductTitle; // 商品名字
    private TextView prouductPrice; // 商品价格
    private TextView productSize; // 商品数量
    private TextView price; // 底部价格
    private TextView totalPrice; // 总计
    /**
     * Becomes true after an address event carries a non-null address, which changes both the
     * submit address check and the source of the receiver id.
     */
    private boolean isUpdate = false;

    private String scoreId;

    /**
     * The id is stored under the key "id", which parseIntent reads back in onCreate.
     */
    public static void startActivity(Context context,String id){
        Intent intent = new Intent(context,ScoreAccountsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    private void parseIntent(){
        scoreId = getIntent().getStringExtra("id");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        initWindow();
        // Registration happens before getData, so the ScoreAccountsApi handler is already
        // subscribed when the reply is posted.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_score_accounts);
        parseIntent();
        initView();
        getData(scoreId);
    }

    private void initView() {
        // 状态栏高度
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        ((TextView)findViewById(R.id.common_title_tv)).setText("立即兑换");
        //去地图
        mGotoMapContainer = findViewById(R.id.settle_account_to_map_iv);
        //选择地址
        mAddressContainer = findViewById(R.id.settle_account_address_container);
        mAddressContainer.setOnClickListener(this);
        //收货人姓名
        mReceiverName = (TextView)findViewById(R.id.settle_account_address_tv);
        //收货地址
        mAddressNameTV = (TextView)findViewById(R.id.settle_account_address_name);
        //开门时间
        mOpenTimeTV = (TextView)findViewById(R.id.settle_account_open_time_tv);
        //打电话
        mCallPhoneContainer = findViewById(R.id.settle_account_phone_container);
        //电话号码
        mCallPhoneTV = (TextView)findViewById(R.id.settle_account_phone_number_tv);
        mCallPhoneTV.setOnClickListener(this);
        //商品图片
        imageView = (EMNetWorkImageView) findViewById(R.id.settle_account_product_iv);
        //商品名字
        prouductTitle = (TextView) findViewById(R.id.settle_account_product_title);
        //商品价格
        prouductPrice = (TextView) findViewById(R.id.settle_account_product_price);
        //商品数量
        productSize = (TextView) findViewById(R.id.settle_account_product_qty);
        //提交按钮
        mSubmit = (TextView) findViewById(R.id.settle_account_submit);
        mSubmit.setOnClickListener(this);
        //总计
        totalPrice = (TextView) findViewById(R.id.settle_account_total_price_tv);
        //底部价格
        price = (TextView) findViewById(R.id.settle_account_price_tv);
    }

    private void getData(String id) {
        ScoreAccountsApi api = new ScoreAccountsApi();
        api.setId(id);
        ApiManager.getInstance().doApi(api);
    }

    /**
     * Runs on the main thread because it writes views, and returns without changing anything if
     * the reply has no data or an empty inner data object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreAccountsApi api) {
        if (api == null) {
            return;
        }
        if(!api.hasData()){
            LogUtil.e("%s", "api has no data");
            return;
        }
        ScoreAccountsBean data = (ScoreAccountsBean) api.getData();
        if (data.getData() == null) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        // Fills the address first, then the product; both read from the same inner data object
        // checked above.
        updateAddressInfo(data);
        productDetail(data);
    }

    /**
     * Prices are shown as text. Example: price "12" and score 50 give "¥12+50积分", with "¥12" in
     * both total fields; an empty price gives "50积分" and "¥0", and onClick later reads that bottom
     * text to choose the submit path. Quantity is fixed at 1.
     */
    private void productDetail(ScoreAccountsBean bean) {
        goodBean = bean.getData().getGoods_info();
        imageView.setImageUrl(goodBean.getMain_pic(), VolleyHelper.getInstance().getImageLoader());
        prouductTitle.setText(goodBean.getName());
        if (!TextUtils.isEmpty(goodBean.getPrice())) {
            prouductPrice.setText("¥" + goodBean.getPrice() + "+" + goodBean.getScore() + "积分");
            totalPrice.setText("¥" + goodBean.getPrice());
            price.setText("¥" + goodBean.getPrice());
        } else {
            prouductPrice.setText(goodBean.getScore() + "积分");
            totalPrice.setText("¥0");
            price.setText("¥0");
        }
        productSize.setText("数量：1");
    }

    /**
     * Only non-empty fields overwrite a view, so any field the server leaves blank keeps the
     * layout's default text.
     */
    private void updateAddressInfo(ScoreAccountsBean bean) {
        receiverBean = bean.getData().getReceiver_info();

        // With no address, the name view becomes a prompt and the phone row is hidden.
        if (receiverBean == null) {
            mReceiverName.setText("点这里选择地址");
            mCallPhoneContainer.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(receiverBean.getReceiver_name())) {
                mReceiverName.setText(receiverBean.getReceiver_name());
            }
            // The full address is shown only when province, city and address are all present,
            // joined with no separator.
            if (!TextUtils.isEmpty(receiverBean.getProvince())
                    && !TextUtils.isEmpty(receiverBean.getCity())
                    && !TextUtils.isEmpty(receiverBean.getAddress())) {
                mAddressNameTV.setText(receiverBean.getProvince()
                        + receiverBean.getCity() + receiverBean.getAddress());
            }

            // A buyer id of 0 is a delivery point: opening hours, the map entry and the phone row
            // are shown only if open_time is set. A negative id matches neither branch and leaves
            // these views unchanged.
            if (bean.getData().getReceiver_info().getBuyer_id() == 0) {
                if (!TextUtils.isEmpty(bean.getData().getReceiver_info().getOpen_time())) {
                    mOpenTimeTV.setText("营业时间：" + bean.getData().getReceiver_info().getOpen_time());
                    mGotoMapContainer.setVisibility(View.VISIBLE);
                    mCallPhoneContainer.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(bean.getData().getReceiver_info().getPhone())) {
                    mCallPhoneTV.setText(bean.getData().getReceiver_info().getPhone());
                }
            } else if (bean.getData().getReceiver_info().getBuyer_id() > 0) {
                // For a personal address the phone number goes into the opening-time view, and the
                // map and phone rows are hidden.
                if (!TextUtils.isEmpty(bean.getData().getReceiver_info().getPhone())) {
                    mOpenTimeTV.setText(bean.getData().getReceiver_info().getPhone());
                    mGotoMapContainer.setVisibility(View.GONE);
                    mCallPhoneContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Finishing after the launch takes this checkout out of the back stack, so returning from
     * payment does not land here again.
     */
    private void gotoNextPage(ScoreAccountOrderBean bean) {
        PaymentActivity.startActivity(this, "", bean);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no reply is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v){
        if(v == mBack){
            finish();
        } else if(v == mAddressContainer){
            // The new address comes back through the CartAddressChangedEvent handler below, not
            // through an activity result.
            ReceiverListActivity.startActivity(this, 1);
        }else if(v==mSubmit){
            // Nothing to submit until the checkout response has brought the goods, and no order
            // without an address.
            if (goodBean == null) {
                return;
            }
            if (!isUpdate && receiverBean == null) {
                ToastHelper.showToast("请选择收货地址");
                return;
            }
            // The path depends on the bottom price text set in productDetail: "¥0" (an empty
            // price, or a price of "0") sends a direct points submission, while any other value,
            // e.g. "¥12", creates an order that needs payment.
            if ("¥0".equals(price.getText().toString())) {
                getSubmit();
            } else {
                getOrder();
            }
        }
    }

    /**
     * Sends the goods id and the receiver id as a string, taken from the picked address if there
     * is one, otherwise from the server's address.
     */
    private void getOrder() {
        ScoreAccountOrderApi api = new ScoreAccountOrderApi();
        api.setGoodID(goodBean.getId());
        if (!isUpdate) {
            api.setReceiverId(""+receiverBean.getReceiver_id());
        } else {
            api.setReceiverId("" + bean.getReceiver_id());
        }
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreAccountOrderApi api) {
        if (api == null || !api.hasData()) {
            return;
        }
        ScoreAccountOrderBean data = (ScoreAccountOrderBean) api.getData();
        // Any code other than 200 shows the server message and keeps the user on this screen; a
        // 200 reply without data is ignored.
        if (data.getCode() != 200) {
            ToastHelper.showToast(data.getMsg());
        } else {
            if(data.getData()==null){
                return;
            }
            gotoNextPage(data);
        }
    }

    /**
     * Uses the same goods and receiver id rule as getOrder, but calls the submit endpoint that
     * needs no payment.
     */
    private void getSubmit() {
        ScoreAccountSubmitApi api = new ScoreAccountSubmitApi();
        api.setGoodID(goodBean.getId());
        if (!isUpdate) {
            api.setReceiverId(""+receiverBean.getReceiver_id());
        } else {
            api.setReceiverId(""+bean.getReceiver_id());
        }
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScoreAccountSubmitApi api) {
        if (api == null) {
            return;
        }
        BaseBean bean = (BaseBean) api.getData();
        // Both outcomes open the result page, marked as success only for code 200, and then close
        // this screen; a request that failed without a reply shows the failure page.
        if (bean != null && bean.getCode()== 200) {
            ScoreAccountsTypeActivity.startActivity(this,true);
            finish();
        } else {
            ScoreAccountsTypeActivity.startActivity(this,false);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.CartAddressChangedEvent event) {
        if (event == null) {
            return;
        }
        // The field is overwritten before the null check, so a null address also clears the
        // earlier selection, even though the views stay the same.
        bean = event.getBean();
        if (bean == null) {
            return;
        }
        // From here on, the submit check and the receiver id use this address instead of the one
        // from the checkout response.
        isUpdate = true;
        if(!TextUtils.isEmpty(bean.getReceiver_name())){
            mReceiverName.setText(bean.getReceiver_name());
        }
        if (!TextUtils.isEmpty(bean.getProvince())
                && !TextUtils.isEmpty(bean.getCity())
                && !TextUtils.isEmpty(bean.getAddress())) {
            mAddressNameTV.setText(bean.getProvince() + bean.getCity()
                    + bean.getAddress());
        }

        // Applies the same delivery-point and personal-address display rules as updateAddressInfo,
        // now to the picked address.
        if (bean.getBuyer_id() == 0) {
            //配送地址是送水点
            if (!TextUtils.isEmpty(bean.getOpen_time())) {
                mOpenTimeTV.setText("营业时间："+bean.getOpen_time());
                mGotoMapContainer.setVisibility(View.VISIBLE);
                mCallPhoneContainer.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getPhone())) {
                mCallPhoneTV.setText(bean.getPhone());
            }
        } else if (bean.getBuyer_id() > 0) {
            //配送地址是个人地址
            if (!TextUtils.isEmpty(bean.getPhone())) {
                mOpenTimeTV.setText(bean.getPhone());
                mGotoMapContainer.setVisibility(View.GONE);
                mCallPhoneContainer.setVisibility(View.GONE);
            }
        }
    }
}
