/*
 * Shows the message center as two tabs, system messages and order messages, and each tab is a
 * paged list fetched from the server. Requests go out through ApiManager tagged with this
 * instance's hash code. Replies come back as EventBus events on the main thread, where that tag
 * filters out replies meant for other screens. Every resume reloads page 1 of the current group,
 * and the reply then sets the current page, total pages and group that later load-more requests
 * build on. Tapping a message may open an order or a browser page and then marks it read; a
 * successful mark-read reloads page 1, so the list and both unread badges refresh.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.MsgListApi;
import com.velretix.project.api.MsgSetReadApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.MsgPageBean;
import com.velretix.project.ui.adapter.MsgListAdapter;
import com.velretix.project.ui.view.XListView;
import com.velretix.project.util.JumpUtil;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.SafeParseUtil;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心
 */

public class MsgActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener,
        AdapterView.OnItemClickListener {
    private View mBack;
    /**
     * Tab headers; a click on either one switches the list to that group and starts again from
     * page 1.
     */
    private TextView mSystemTitle, mOrderTitle;

    /**
     * Unread-count badges, filled from counts that every list reply carries, whichever group was
     * requested.
     */
    private TextView mSystemRedPointTV, mOrderRedPointTV;

    /**
     * Underlines under the tab headers; each tab handler shows one and hides the other, marking
     * the selected group.
     */
    private View mSystemLine, mOrderLine;

    private XListView mXListView;

    // 当前页
    private int mCurrPage = 1;
    // 消息总页数
    private int mTotalPage;

    /**
     * Created lazily by setAdapter on the first non-empty page and reused afterwards, so it is
     * null until rows have arrived.
     */
    private MsgListAdapter mAdapter;

    /**
     * Group values sent to the server; switchDataSource compares mCurrGroup against them to decide
     * which tab to reopen.
     */
    private static final String GROUP_SYSTEM = "system";
    private static final String GROUP_ORDER = "order";

    // 当前组
    private String mCurrGroup = GROUP_SYSTEM;

    /**
     * Where the screen was opened from, or -1 when no extra was given; handed to JumpUtil on
     * leaving to decide whether the main screen must be started.
     */
    private int mFrom;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MsgActivity.class);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP reuses an instance
     * already in the task by finishing the activities above it.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, MsgActivity.class);
        intent.putExtra("from", from);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        mFrom = getIntent().getIntExtra("from", -1);
        // Registered before any request is sent, since the first request goes out in onResume and
        // its reply only arrives through EventBus.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_msg);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list and badges are reloaded from page 1 each
        // time, not only on first start.
        switchDataSource();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fires an asynchronous request and returns at once; the result comes back in
     * onEventMainThread(MsgListApi), and the isLoadMore flag rides on the api object so the reply
     * knows whether to append rows or replace them.
     */
    private void getMsgList(String msgType, String page, boolean isLoadMore) {
        MsgListApi api = new MsgListApi();
        api.setOwnerId(this.hashCode());
        api.setGroup(msgType);
        api.setPage(page);
        api.setLoadMore(isLoadMore);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgListApi api) {
        // Replies are delivered to every subscriber, so one whose owner id differs from this
        // instance's hash code belongs to another screen and is ignored.
        if (api == null || api.getOwnerId() != this.hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        // The group is taken from the reply rather than from the tab last clicked, so load-more
        // continues the group whose page is on screen.
        mCurrGroup = api.getmGroup();
        MsgPageBean data = (MsgPageBean) api.getData();
        if (data == null || data.getData() == null) {
            return;
        }

        // A non-empty server message is shown as a toast before the pager is checked, so it
        // appears even when the rest of the reply is unusable.
        if (!TextUtils.isEmpty(data.getMsg())) {
            ToastHelper.showToast(data.getMsg());
        }

        MsgPageBean.DataBean.PagerBean pager = data.getData().getPager();
        if (pager == null) {
            return;
        }

        // Page state follows the server: for page 3 of 3 the footer is hidden here, and onLoadMore
        // would send nothing anyway because both numbers match.
        mCurrPage = pager.getPage();
        mTotalPage = pager.getTotal_page();

        if (mCurrPage == mTotalPage) {
            mXListView.hideLoadMore();
        }

        setAdapter(data.getData().getMsg_list(), api.isLoadMore());
        setupRedPointNum(data);
    }

    /**
     * 设置小红点的数量
     */
    private void setupRedPointNum(MsgPageBean data) {
        if (data == null || data.getData() == null) {
            return;
        }

        // A count of zero makes the badge INVISIBLE rather than GONE, so it keeps its space in the
        // layout; any other value is shown as text.
        int orderNum = data.getData().getNew_msg_order_num();
        if (orderNum == 0) {
            mOrderRedPointTV.setVisibility(View.INVISIBLE);
        } else {
            mOrderRedPointTV.setVisibility(View.VISIBLE);
            mOrderRedPointTV.setText(String.valueOf(orderNum));
        }

        int systemNum = data.getData().getNew_msg_system_num();
        if (systemNum == 0) {
            mSystemRedPointTV.setVisibility(View.INVISIBLE);
        } else {
            mSystemRedPointTV.setVisibility(View.VISIBLE);
            mSystemRedPointTV.setText(String.valueOf(systemNum));
        }
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("消息");
        mSystemTitle = (TextView) findViewById(R.id.msg_system_title);
        mSystemTitle.setOnClickListener(this);
        mOrderTitle = (TextView) findViewById(R.id.msg_order_title);
        mOrderTitle.setOnClickListener(this);

        mSystemRedPointTV = (TextView) findViewById(R.id.msg_system_red_point);
        mOrderRedPointTV = (TextView) findViewById(R.id.msg_order_red_point);

        mSystemLine = findViewById(R.id.msg_system_line);
        mOrderLine = findViewById(R.id.msg_order_line);

        mXListView = (XListView) findViewById(R.id.msg_listView);
        mXListView.setOnItemClickListener(this);
        // Pull-to-refresh is off and load-more is on, which is why onRefresh is empty while
        // onLoadMore drives paging.
        mXListView.setPullRefreshEnable(false);
        mXListView.setXListViewListener(this);
        mXListView.setPullLoadEnable(true);
    }

    /**
     * An empty or null page clears all rows, or after load-more only ends the footer's loading
     * state. The adapter is created only when the first non-empty page arrives.
     */
    private void setAdapter(List<MsgPageBean.DataBean.MsgListBean> data, boolean isLoadMore) {
        if (data == null || data.size() <= 0) {
            if (isLoadMore) {
                mXListView.stopLoadMore();
            } else if (mAdapter != null) {
                mAdapter.setList(new ArrayList<MsgPageBean.DataBean.MsgListBean>());
            }
            return;
        }
        if (mAdapter == null) {
            mAdapter = new MsgListAdapter(this);
            mXListView.setAdapter(mAdapter);
        }
        if (isLoadMore) {
            mAdapter.appendList(data);
            mXListView.stopLoadMore();
        } else {
            mAdapter.setList(data);
        }
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first, then onBackClick decides whether the main screen
        // must be started.
        super.onBackPressed();
        onBackClick();
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            onBackClick();
        } else if (view == mSystemTitle) {
            onSystemTitleClick();
        } else if (view == mOrderTitle) {
            onOrderTitleClick();
        }
    }

    private void onBackClick() {
        // If JumpUtil.returnMainScreen returns true for the recorded origin, MainActivity is
        // started before finishing; otherwise the screen just closes.
        if (JumpUtil.returnMainScreen(this, mFrom)) {
            MainActivity.startActivity(this);
        }
        finish();
    }

    private void onOrderTitleClick() {
        mSystemLine.setVisibility(View.GONE);
        mOrderLine.setVisibility(View.VISIBLE);
        mCurrPage = 1;
        getMsgList(GROUP_ORDER, String.valueOf(mCurrPage), false);
    }


    private void onSystemTitleClick() {
        mSystemLine.setVisibility(View.VISIBLE);
        mOrderLine.setVisibility(View.GONE);
        mCurrPage = 1;
        getMsgList(GROUP_SYSTEM, String.valueOf(mCurrPage), false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // When the last loaded page equals the total, no request is made. Otherwise the next page
        // is requested: for example, current page 2 of 5 requests "3", and the reply is appended
        // to the rows already shown.
        if (mTotalPage == mCurrPage) {
            mXListView.hideLoadMore();
            return;
        }
        getMsgList(mCurrGroup, String.valueOf(mCurrPage + 1), true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter == null) {
            return;
        }

        MsgPageBean.DataBean.MsgListBean item = mAdapter.getItem(position);
        if (item == null) {
            return;
        }

        final String type = item.getType();
        if (!TextUtils.isEmpty(type)) {
            // An "order" item carries the order id in type_val, which is parsed to an int; an
            // "activity" item hands type_val to the inner browser. Other types and empty values
            // open nothing.
            if (type.equals("order")) {
                if (!TextUtils.isEmpty(item.getType_val())) {
                    OrderDetailActivity.Companion.startActivity(this, SafeParseUtil.parseInt(item.getType_val()));
                }
            } else if (type.equals("activity")) {
                if (!TextUtils.isEmpty(item.getType_val())) {
                    InnerBrowserActivity.startActivity(this, item.getType_val());
                }
            }
        }
        // The message is marked read whatever its type, even when nothing was opened.
        setMsgRead(String.valueOf(item.getMsg_id()));
    }

    /**
     * 设置已读
     */
    private void setMsgRead(String id) {
        MsgSetReadApi api = new MsgSetReadApi();
        api.setOwnerId(this.hashCode());
        api.setMsgId(id);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MsgSetReadApi api) {
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        // A failed call or a missing body ends quietly; only a body code of 200 counts as success.
        if (!api.isStatusOK()) {
            return;
        }
        BaseBean data = (BaseBean) api.getData();
        if (data == null) {
            return;
        }
        // This drops any pages loaded by load-more and also refreshes both unread badges from the
        // new reply.
        if (data.getCode() == 200) {
            // 重新请求当前组的第一页以刷新界面
            getMsgList(mCurrGroup, "1", false);
        }
    }

    private void switchDataSource() {
        // mCurrGroup starts as the system group, so the first resume opens the system tab; later
        // resumes reopen the group of the last list reply.
        if (TextUtils.isEmpty(mCurrGroup)) {
            return;
        }
        if (mCurrGroup.equals(GROUP_ORDER)) {
            onOrderTitleClick();
        } else {
            onSystemTitleClick();
        }
    }
}
