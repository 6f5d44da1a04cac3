/*
 * Shows the user's orders in four tabs: all, pending payment, received and cancelled. Each tab is
 * a paged list filtered by a type string sent to the server. jumpTab resets paging to page 1 and
 * calls the tab's handler, which moves the underline, records the filter in mCurrTab and sends the
 * request. onResume runs jumpTab for the remembered tab, so the list reloads whenever the screen
 * returns. Replies arrive as EventBus events on the main thread, are matched to this instance by
 * hash code, and set the page counters that onLoadMore uses to request the next page; tapping an
 * order opens its detail screen.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.OrderListApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.OrderPageBean;
import com.velretix.project.ui.adapter.OrderListAdapter;
import com.velretix.project.ui.view.XListView;
import com.velretix.project.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity implements View.OnClickListener, AdapterView
        .OnItemClickListener, XListView.IXListViewListener {

    private View mBack;
    /**
     * Tab headers; each click goes through jumpTab with its TAB_ constant.
     */
    private TextView mAllOrderTV, mPendingPaymentTV, mReceivedTV, mCancelTV;
    /**
     * Underlines under the tabs; each tab handler shows its own and hides the other three.
     */
    private View mAllOrderLine, mPaymentLine, mReceivedLine, mCancelLine;

    private XListView mXListView;

    private OrderListAdapter mAdapter;

    /**
     * Remembered tab, one of the TAB_ constants or -1 from the intent; onResume reopens it, and
     * any value outside 1 to 4 falls back to the all tab.
     */
    private int mCurPos;

    // 全部
    public static final int TAB_ALL = 1;
    // 待付款
    public static final int TAB_PENDING_PAYMENT = 2;
    // 已收货
    public static final int TAB_RECEIVED = 3;
    // 已取消
    public static final int TAB_CANCEL = 4;

    // 当前页
    private int mCurrPage = 1;
    // 总页数
    private int mTotalPage;
    // 当前的订单类型(空:全部 payed:已付款 unpay:待付款 canceled:已取消)
    private String mCurrTab;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * pos should be one of the TAB_ constants; it chooses the tab shown first.
     */
    public static void startActivity(Context context, int pos) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_order);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the remembered tab from page 1 on every resume, which is also what loads the
        // first page after onCreate.
        jumpTab(mCurPos);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取订单数据
     *
     * @param type   订单类型(空:全部 payed:已付款 unpay:待付款 canceled:已取消)
     * @param page   当前页
     * @param isLoad 是否是loadMore
     */
    private void getOrderData(String type, String page, boolean isLoad) {
        // Sends the request and returns; the reply lands in onEventMainThread(OrderListApi),
        // carrying the isLoad flag that decides between append and replace.
        OrderListApi api = new OrderListApi();
        api.setOwnerId(this.hashCode());
        api.setPage(page);
        api.setType(type);
        api.setLoadMore(isLoad);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderListApi api) {
        // Replies go to all subscribers, and one with another owner id belongs to a different
        // screen.
        if (api == null || api.getOwnerId() != this.hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            // With no data the footer is stopped and hidden, so it does not stay in its loading
            // state.
            mXListView.stopAndHideLoadMore();
            return;
        }

        OrderPageBean data = (OrderPageBean) api.getData();
        if (data == null || data.getData() == null) {
            return;
        }
        OrderPageBean.DataBean.PagerBean pager = data.getData().getPager();
        if (pager == null) {
            return;
        }
        // The server's page numbers replace the local ones; for example, a reply for page 2 of 2
        // hides the footer and makes onLoadMore send nothing.
        mCurrPage = pager.getPage();
        mTotalPage = pager.getTotal_page();
        if (mCurrPage == mTotalPage) {
            mXListView.hideLoadMore();
        }
        setAdapter(data, api.isLoadMore());
    }

    private void initData() {
        // Defaults to -1 when the caller gave no position, which jumpTab treats as the all tab.
        mCurPos = getIntent().getIntExtra("pos", -1);
    }

    private void jumpTab(final int curPos) {
        // 切换或重新加载标签时从第一页开始
        mCurrPage = 1;
        switch (curPos) {
            case TAB_ALL:
                onAllOrderClick();
                break;
            case TAB_PENDING_PAYMENT:
                onPendingPaymentClick();
                break;
            case TAB_RECEIVED:
                onReceivedClick();
                break;
            case TAB_CANCEL:
                onCancelClick();
                break;
            // Covers -1 and any unknown value.
            default:
                onAllOrderClick();
                break;
        }
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("我的订单");
        mAllOrderTV = (TextView) findViewById(R.id.my_order_all_tv);
        mAllOrderTV.setOnClickListener(this);
        mPendingPaymentTV = (TextView) findViewById(R.id.my_order_pending_payment_tv);
        mPendingPaymentTV.setOnClickListener(this);
        mReceivedTV = (TextView) findViewById(R.id.my_order_pending_received_tv);
        mReceivedTV.setOnClickListener(this);
        mCancelTV = (TextView) findViewById(R.id.my_order_cancel_tv);
        mCancelTV.setOnClickListener(this);

        mAllOrderLine = findViewById(R.id.my_order_all_line);
        mPaymentLine = findViewById(R.id.my_order_pending_payment_line);
        mReceivedLine = findViewById(R.id.my_order_pending_received_line);
        mCancelLine = findViewById(R.id.my_order_cancel_line);

        mXListView = (XListView) findViewById(R.id.my_order_data_xlv);
        mXListView.setOnItemClickListener(this);
        mXListView.setPullRefreshEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setPullLoadEnable(true);
    }

    private void setAdapter(OrderPageBean data, boolean isLoadMore) {
        if (data == null || data.getData() == null) {
            return;
        }
        List<OrderPageBean.DataBean.OrderListBean> orderList = data.getData().getOrder_list();
        // An empty or null page clears the rows, or after load-more only ends the footer's loading
        // state. The adapter is created only with the first non-empty page.
        if (orderList == null || orderList.size() <= 0) {
            if (isLoadMore) {
                mXListView.stopLoadMore();
            } else if (mAdapter != null) {
                mAdapter.setList(new ArrayList<OrderPageBean.DataBean.OrderListBean>());
            }
            return;
        }

        if (mAdapter == null) {
            mAdapter = new OrderListAdapter(this);
            mXListView.setAdapter(mAdapter);
        }

        // A load-more page is appended after the rows already shown, and any other reply replaces
        // them, which is how a tab switch clears the previous tab's orders.
        if (isLoadMore) {
            mAdapter.appendList(orderList);
        } else {
            mAdapter.setList(orderList);
        }

        // The footer's loading state ends only after the new rows are in place.
        if (isLoadMore) {
            mXListView.stopLoadMore();
        }

    }

    private void onAllOrderClick() {
        mAllOrderLine.setVisibility(View.VISIBLE);
        mPaymentLine.setVisibility(View.GONE);
        mReceivedLine.setVisibility(View.GONE);
        mCancelLine.setVisibility(View.GONE);
        // An empty type asks the server for orders in every state.
        mCurrTab = "";
        getOrderData(mCurrTab, String.valueOf(mCurrPage), false);
        // Recorded after the request, so the next onResume reopens this tab.
        mCurPos = TAB_ALL;
    }

    private void onReceivedClick() {
        mAllOrderLine.setVisibility(View.GONE);
        mPaymentLine.setVisibility(View.GONE);
        mReceivedLine.setVisibility(View.VISIBLE);
        mCancelLine.setVisibility(View.GONE);
        // The received tab filters by the "payed" type.
        mCurrTab = "payed";
        getOrderData(mCurrTab, String.valueOf(mCurrPage), false);
        mCurPos = TAB_RECEIVED;
    }

    private void onPendingPaymentClick() {
        mAllOrderLine.setVisibility(View.GONE);
        mPaymentLine.setVisibility(View.VISIBLE);
        mReceivedLine.setVisibility(View.GONE);
        mCancelLine.setVisibility(View.GONE);
        mCurrTab = "unpay";
        getOrderData(mCurrTab, String.valueOf(mCurrPage), false);
        mCurPos = TAB_PENDING_PAYMENT;
    }

    private void onCancelClick() {
        mAllOrderLine.setVisibility(View.GONE);
        mPaymentLine.setVisibility(View.GONE);
        mReceivedLine.setVisibility(View.GONE);
        mCancelLine.setVisibility(View.VISIBLE);
        mCurrTab = "canceled";
        getOrderData(mCurrTab, String.valueOf(mCurrPage), false);
        mCurPos = TAB_CANCEL;

    }

    @Override
    public void onClick(View view) {
        // Back only finishes the screen; each tab click resets to page 1 through jumpTab.
        if (view == mBack) {
            finish();
        } else if (view == mAllOrderTV) {
            jumpTab(TAB_ALL);
        } else if (view == mPendingPaymentTV) {
            jumpTab(TAB_PENDING_PAYMENT);
        } else if (view == mReceivedTV) {
            jumpTab(TAB_RECEIVED);
        } else if (view == mCancelTV) {
            jumpTab(TAB_CANCEL);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter == null) {
            return;
        }

        // The list position is shifted down by one before lookup, so position 1 maps to the first
        // adapter row.
        OrderPageBean.DataBean.OrderListBean item = mAdapter.getItem(position - 1);
        if (item == null) {
            return;
        }
        int orderId = item.getOrder_id();

        OrderDetailActivity.Companion.startActivity(MyOrderActivity.this, orderId);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Stops when the last loaded page equals the total; otherwise requests the next page of
        // the current filter, for example page 1 of 3 requests "2" with the same mCurrTab.
        if (mTotalPage == mCurrPage) {
            mXListView.hideLoadMore();
            return;
        }
        getOrderData(mCurrTab, String.valueOf(mCurrPage + 1), true);
    }
}
