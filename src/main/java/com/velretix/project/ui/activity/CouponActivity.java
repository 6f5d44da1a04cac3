/*
 * Lists the user's coupons in two tabs, unused and used, and, when opened from checkout, lets the
 * user pick one for the order. onCreate reads the "from" and "price" extras, builds the views and
 * starts on the unused tab. Each tab click moves the underline and requests its coupon type, and
 * onEventMainThread(CouponListApi) replaces the list with the reply. A pick from checkout is
 * checked against the order total, then posted as a ChoiceCouponEvent before the screen closes.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.CouponListApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.CouponDataBean;
import com.velretix.project.ui.adapter.CouponListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponActivity extends BaseActivity implements View.OnClickListener, //
        AdapterView.OnItemClickListener {

    private View mBack;//返回
    private TextView mUnusedTV;//未使用
    private TextView mUsedTV;//已使用
    private ListView mListView;//listview
    private View mUnusedLine;//未使用小line
    private View mUsedLine;//已使用小line
    private CouponListAdapter mAdapter;//adapter
    /**
     * Holds FROM_SETTLE, FROM_ME, or null when started without a "from" extra; onItemClick does
     * nothing in the null case.
     */
    private String mFrom;
    public static final String FROM_SETTLE = "settle";//结算时进入
    public static final String FROM_ME = "me";//"个人进入"

    /**
     * Defaults to 0 when no "price" extra is given.
     */
    private double mTotalPrice;//不满足优惠券时，结算页点击提示

    /**
     * Without a "from" extra, item taps have no effect on this screen.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CouponActivity.class);
        context.startActivity(intent);
    }

    // from: 结算页进入 或 从个人页进入
    public static void startActivity(Context context, String from) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String from, double price) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_coupon);
        parseIntent();
        initViews();
        // Opening on the unused tab also sends the first request.
        onUnusedClick();
    }

    private void parseIntent() {
        mFrom = getIntent().getStringExtra("from");
        mTotalPrice = getIntent().getDoubleExtra("price", 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList(String type, boolean isLoadMore) {
        CouponListApi api = new CouponListApi();
        api.setOwnerId(hashCode());
        api.setType(type);
        // There is no page argument; each reply holds the whole list for the requested type.
        api.setLoadMore(isLoadMore);
        ApiManager.getInstance().doApi(api);
    }

    /**
     * 获取优惠券返回
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponListApi api) {
        // Replies owned by other screens are dropped by the owner tag.
        if (api == null || (api.getOwnerId() != hashCode())) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        CouponDataBean bean = (CouponDataBean) api.getData();
        if (bean == null || bean.getData() == null) {
            return;
        }

        List<CouponDataBean.DataBean.CouponListBean> list = bean.getData().getCoupon_list();
        // A missing or empty list is shown as an empty list, so the previous tab's coupons do not
        // linger.
        if (list == null || list.size() <= 0) {
            setAdapter(new ArrayList<CouponDataBean.DataBean.CouponListBean>());
            return;
        }
        setAdapter(list);
    }

    /**
     * 初始化views
     */
    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));//状态栏

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("优惠券");

        mUnusedTV = (TextView) findViewById(R.id.coupon_unused_tv);
        mUnusedTV.setOnClickListener(this);
        mUsedTV = (TextView) findViewById(R.id.coupon_used_tv);
        mUsedTV.setOnClickListener(this);
        mUnusedLine = findViewById(R.id.coupon_unused_line);
        mUsedLine = findViewById(R.id.coupon_used_line);

        mListView = (ListView) findViewById(R.id.coupon_listView);
        mListView.setOnItemClickListener(this);
    }

    /**
     * 设置adapter
     */
    private void setAdapter(List<CouponDataBean.DataBean.CouponListBean> list) {
        if (mAdapter == null) {
            mAdapter = new CouponListAdapter(this);
            mListView.setAdapter(mAdapter);
        }
        // Always replaces the rows; switching tabs never appends.
        mAdapter.setList(list);
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mUnusedTV) {
            onUnusedClick();
        } else if (v == mUsedTV) {
            onUsedClick();
        }
    }

    /**
     * The used tab requests type "2", while the unused tab requests "1".
     */
    private void onUsedClick() {
        mUnusedLine.setVisibility(View.GONE);
        mUsedLine.setVisibility(View.VISIBLE);
        getCouponList("2", false);
    }

    private void onUnusedClick() {
        mUnusedLine.setVisibility(View.VISIBLE);
        mUsedLine.setVisibility(View.GONE);
        getCouponList("1", false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // From checkout the tapped coupon is chosen; from the personal page any tap opens
        // MainActivity instead.
        if (!TextUtils.isEmpty(mFrom) && mFrom.equals(FROM_SETTLE)) {
            if (mAdapter == null) {
                return;
            }
            List<CouponDataBean.DataBean.CouponListBean> list = mAdapter.getList();
            if (list == null || list.size() <= 0) {
                return;
            }
            // The list has no header view, so position indexes the adapter list directly.
            CouponDataBean.DataBean.CouponListBean bean = list.get(position);
            if (bean == null) {
                return;
            }

            /*当前的优惠券消费金额大于总价时，则不能被选择使用*/
            double meetPrice = bean.getMeet_price();
            // For example an order total of 80 against a coupon needing 100 is refused, while a
            // total of 120 lets it be picked.
            if (mTotalPrice < meetPrice) {
                ToastHelper.showToast("不满足使用条件！");
                return;
            }

            Events.ChoiceCouponEvent event = new Events.ChoiceCouponEvent(bean);
            // The event carries the chosen coupon bean to its subscribers, and the screen then
            // closes.
            EventBus.getDefault().post(event);
            finish();
        } else if (!TextUtils.isEmpty(mFrom) && mFrom.equals(FROM_ME)) {
            MainActivity.startActivity(this);
            finish();
        }

    }
}
