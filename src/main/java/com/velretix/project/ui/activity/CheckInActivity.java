/*
 * Shows the user's points total, today's sign-in state and a paged list of point records, and lets
 * the user sign in. onCreate requests page 1 through getCheckInHome. The reply comes back to
 * onEventMainThread(CheckInAPI), which updates the total, the button text and the paging fields
 * mCurrPage and mTotalPage before handing the rows to setAdapter. Load-more asks for the page
 * after mCurrPage, and a sign-in goes through checkInSubmit, whose reply either opens login or
 * reloads page 1. Each request is tagged with this activity's hashCode, so each subscriber ignores
 * replies owned by other screens.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.CheckInAPI;
import com.velretix.project.api.CheckInSubmitAPI;
import com.velretix.project.base.BaseApplication;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.CheckInHomeBean;
import com.velretix.project.bean.CheckInSubmitBean;
import com.velretix.project.ui.adapter.IntegralListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.XListView;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到 积分
 */
public class CheckInActivity extends BaseActivity implements View.OnClickListener,//
        AdapterView.OnItemClickListener, XListView.IXListViewListener {

    private View mBack;//返回
    private XListView mListView;//listview
    private TextView mSubmit;//签到
    private TextView mAllIntegralTV;//所有积分
    private IntegralListAdapter mAdapter;//Adapter

    /**
     * Overwritten by the pager of each reply, so it holds the page the server last returned rather
     * than the page last asked for.
     */
    private int mCurrPage = 1;//当前页，默认第一页
    /**
     * Stays 0 until a reply carrying a pager arrives.
     */
    private int mTotalPage;//总页数

    /**
     * Read once in onCreate from the "from" extra, defaulting to 0, and only used to choose the
     * title.
     */
    private int mFrom;//区分入口，1为签到进入，其他为积分

    private LinearLayout mCheckInShop;// 积分商城

    /**
     * Starts without a "from" extra, so mFrom stays 0 and the title reads 积分.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CheckInActivity.class);
        context.startActivity(intent);
    }

    /*  from:
     *   1为签到进入，其他为积分
     * */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, CheckInActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        BaseApplication.getInstance().addActivity(this);
        // Registered before the first request is sent so its reply can reach the subscribers
        // below; unregistered again in onDestroy.
        EventBus.getDefault().register(this);
        mFrom = getIntent().getIntExtra("from", 0);
        setContentView(R.layout.activity_check_in);
        initView();
        // First load asks for page 1 as a fresh load that replaces rather than appends.
        getCheckInHome(mCurrPage + "", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化view
     */
    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));//状态栏
        mBack = findViewById(R.id.common_back_iv);//返回
        mBack.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.common_title_tv);
        //1为签到进入，其他为积分
        if (mFrom == 1) {
            title.setText("签到");
        } else {
            title.setText("积分");
        }

        mAllIntegralTV = (TextView) findViewById(R.id.check_in_all_integral_tv);
        mSubmit = (TextView) findViewById(R.id.check_in_submit_tv);//点击签到
        mSubmit.setOnClickListener(this);

        mListView = (XListView) findViewById(R.id.check_in_listview);
        mListView.setOnItemClickListener(this);
        // Pull-to-refresh is turned off; only load-more at the footer drives further page
        // requests.
        mListView.setPullRefreshEnable(false);//true表示可以刷新
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(true);//true表示可以加载

        // The header is inflated without a parent and added before any adapter is set; its
        // ll_prized row opens PrizedActivity through onClick.
        View headView = LayoutInflater.from(this).inflate(R.layout.check_head, null);
        LinearLayout llCheck = headView.findViewById(R.id.ll_prized);
        llCheck.setOnClickListener(this);
        TextView tvList = headView.findViewById(R.id.tv_prized_type);
        tvList.setOnClickListener(this);
        mListView.addHeaderView(headView);

        // 积分商城入口 点击按钮
        mCheckInShop = findViewById(R.id.check_in_shop);
        mCheckInShop.setOnClickListener(this);
    }

    /**
     * 设置adapter
     *
     * @param isLoadMore 是否加载更多
     */
    private void setAdapter(CheckInHomeBean bean, boolean isLoadMore) {
        // Attached once, so the header shows before the first row and paging keeps the scroll.
        if (mListView.getAdapter() == null) {
            mListView.setAdapter(mAdapter);
        }
        if (bean == null || bean.getData() == null) {
            return;
        }
        List<CheckInHomeBean.DataBean.LogListBean> list = bean.getData().getLog_list();
        // A missing or empty page clears every row shown so far; after load-more it only ends
        // the footer's loading state.
        if (list == null || list.size() <= 0) {
            if (isLoadMore) {
                mListView.stopLoadMore();
            } else if (mAdapter != null) {
                mAdapter.setList(new ArrayList<CheckInHomeBean.DataBean.LogListBean>());
            }
            return;
        }

        // Created only once a page with rows arrives; later pages reuse the same adapter.
        if (mAdapter == null) {
            mAdapter = new IntegralListAdapter(this);
            mListView.setAdapter(mAdapter);
        }

        // Load-more appends the new page below the rows already shown, while a fresh load replaces
        // them all.
        if (isLoadMore) {
            mAdapter.appendList(list);
            mListView.stopLoadMore();
        } else {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onClick(View v) {
        // Views held in fields are matched by reference; the header row has no field, so it is
        // matched by its id.
        if (v == mBack) {
            finish();
        } else if (v == mSubmit) {
            checkInSubmit();
        } else if (v == mCheckInShop) {
            // 积分商城入口
            ScoreShopActivity.startActivity(this);
        } else if (v.getId() == R.id.ll_prized) {
            PrizedActivity.startActivity(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 获取签到首页
     *
     * @param page
     * @param isLoadMore
     */
    private void getCheckInHome(String page, boolean isLoadMore) {
        CheckInAPI api = new CheckInAPI();
        // The hashCode tags the request so onEventMainThread(CheckInAPI) can tell this screen's
        // reply from one meant for another instance.
        api.setOwnerId(hashCode());
        api.setPage(page);
        // The flag rides on the request and comes back on the reply, where setAdapter uses it to
        // choose between append and replace.
        api.setIsLoadMore(isLoadMore);
        ApiManager.getInstance().doApi(api);
    }

    /**
     * 获取签到首页返回
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckInAPI api) {
        // Replies owned by other screens are posted on the same bus, so they are dropped here.
        if (api == null || (api.getOwnerId() != hashCode())) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        CheckInHomeBean bean = (CheckInHomeBean) api.getData();
        if (bean == null || bean.getData() == null) {
            return;
        }
        String scoreTotal = bean.getData().getScore_total();
        // Both an empty value and the literal text "null" display as 0; a score_total of "150"
        // shows as 150.
        if (TextUtils.isEmpty(scoreTotal) || "null".equals(scoreTotal)) {
            mAllIntegralTV.setText("0");
        } else {
            mAllIntegralTV.setText(scoreTotal);
        }

        if (bean.getData().isToday_is_sign()) {
            mSubmit.setText("已完成");
        } else {
            mSubmit.setText("签到");
        }

        CheckInHomeBean.DataBean.PagerBean pager = bean.getData().getPager();
        // Without a pager neither the paging fields nor the list are updated, so rows from earlier
        // pages stay as they were.
        if (pager == null) {
            return;
        }
        mCurrPage = pager.getPage();
        mTotalPage = pager.getTotal_page();

        // For example page 3 of 3 hides the footer so no further load-more is offered, while page
        // 2 of 3 leaves it visible.
        if (mCurrPage == mTotalPage) {
            mListView.hideLoadMore();
        }

        setAdapter(bean, api.isLoadMore());

    }

    /**
     * 签到
     */
    private void checkInSubmit() {
        // Only the owner tag is set; the result comes back to onEventMainThread(CheckInSubmitAPI).
        CheckInSubmitAPI api = new CheckInSubmitAPI();
        api.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(api);
    }

    /**
     * 签到返回
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CheckInSubmitAPI api) {
        if (api == null || (api.getOwnerId() != hashCode())) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        CheckInSubmitBean result_bean = (CheckInSubmitBean) api.getData();
        if (result_bean == null) {
            return;
        }

        // A not-logged-in reply sends the user to login. The "checkin" tag must match the check in
        // onEventMainThread(LoginEvent) so this screen reloads afterwards.
        if (result_bean.getCode() == ApiManager.CODE_NOT_LOGIN) {
            LoginActivity.startActivity(this, "checkin");
            return;
        }

        int code = result_bean.getCode();
        // On success the page counter goes back to 1 and the first page is reloaded as a fresh
        // load, which refreshes the total, the button text and the list together.
        if (code == 200) {
            ToastHelper.showToast("已签到");
            mSubmit.setText("已签到");

            mCurrPage = 1;
            getCheckInHome(mCurrPage + "", false);
        } else {
            // Any other code only shows the server message, and shows nothing when that message is
            // empty.
            String msg = result_bean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                ToastHelper.showToast(msg);
            }
        }

    }

    /////////////////////////////////////////////////刷新，加载

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // For example after page 2 of 5 the next request asks for "3"; once the current page
        // equals the total the footer is hidden instead.
        if (mTotalPage == mCurrPage) {
            mListView.hideLoadMore();
            return;
        }
        String page = (mCurrPage + 1) + "";
        getCheckInHome(page, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.LoginEvent event) {
        // Only login results started from this screen's "checkin" tag are acted on; other login
        // events are ignored.
        if (event == null || TextUtils.isEmpty(event.getFrom())) {
            return;
        }
        if (!event.getFrom().equals("checkin")) {
            return;
        }

        if (event.isSuccess()) {
            // Reloads the page held in mCurrPage as a fresh load, so the list is replaced by that
            // page alone.
            getCheckInHome(mCurrPage + "", false);
        }

    }

}
