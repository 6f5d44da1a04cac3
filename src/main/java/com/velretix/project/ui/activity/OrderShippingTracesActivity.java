/*
 * Shows the shipping trace of one order. The order id and express description come from the intent
 * built by startActivity. The id goes out in an OrderShippingTracesApi request stamped with this
 * instance's hashCode, and the reply comes back through EventBus on the main thread. A non-empty
 * trace list fills the ListView through a lazily created adapter and hides the tip text, while an
 * empty or missing list hides the list and leaves the tip showing. Registration in onCreate and
 * unregistration in onDestroy bound the time when replies are received.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.OrderShippingTracesApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.OrderShippingTracesBean;
import com.velretix.project.ui.adapter.OrderShippingTraceListAdapter;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单物流详情
 */

public class OrderShippingTracesActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_EXPRESS_DESC = "express_desc";
    private static final String KEY_ORDER_ID = "order_id";

    private View mBack;
    private TextView mTraceTipView;

    /**
     * 主视图
     */
    private ListView mListView;
    private OrderShippingTraceListAdapter mAdapter;

    private String mExpressDesc;
    private String mOrderId;

    /**
     * Callers pass the order id and the express text, and both travel as string extras under the
     * keys that parseIntent reads back.
     */
    public static void startActivity(Context context, String orderId, String expressDesc) {
        Intent intent = new Intent(context, OrderShippingTracesActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_EXPRESS_DESC, expressDesc);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initWindow();
        // The extras are read first because initData and initViews use mOrderId and mExpressDesc.
        parseIntent();
        setContentView(R.layout.activity_order_shipping_traces);
        initData();
        initViews();
    }


    private void parseIntent() {
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mExpressDesc = getIntent().getStringExtra(KEY_EXPRESS_DESC);
    }

    private void initData() {
        OrderShippingTracesApi api = new OrderShippingTracesApi();
        api.setOwnerId(hashCode());
        api.setOrderId(mOrderId);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderShippingTracesApi api) {
        // A reply whose owner id is not this instance's hashCode belongs to another screen and is
        // skipped.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        OrderShippingTracesBean data = (OrderShippingTracesBean) api.getData();
        if (data == null) {
            return;
        }
        // The server message is toasted whenever it is present, whether or not traces follow.
        if (!TextUtils.isEmpty(data.getMsg())) {
            ToastHelper.showToast(data.getMsg());
        }
        OrderShippingTracesBean.DataBean dataBean = data.getData();
        // For example, a reply with data but an empty traces_item list hides the list, and the tip
        // view stays visible as laid out.
        if (dataBean == null || dataBean.getTraces_item() == null || dataBean.getTraces_item().size() == 0) {
            mListView.setVisibility(View.GONE);
        } else {
            mTraceTipView.setVisibility(View.GONE);
            setAdapter(dataBean.getTraces_item());
        }
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);

        ((TextView) findViewById(R.id.common_title_tv)).setText("物流详情");

        mListView = (ListView) findViewById(R.id.order_trace_list);
        TextView expressDescView = (TextView) findViewById(R.id.order_trace_no);
        expressDescView.setText(mExpressDesc);

        mTraceTipView = (TextView) findViewById(R.id.order_trace_tip);
    }

    private void setAdapter(ArrayList<OrderShippingTracesBean.TraceItem> list) {
        // The adapter is made and attached once. Later replies only replace its list, and a null
        // list keeps the current rows.
        if (mAdapter == null) {
            mAdapter = new OrderShippingTraceListAdapter(this);
            mListView.setAdapter(mAdapter);
        }
        if (list != null) {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            onClickLeft();
        }
    }

    private void onClickLeft() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
