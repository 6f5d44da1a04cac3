/*
 * Lists the user's exchange records page by page in an XListView that supports load-more only.
 * onCreate registers with EventBus, builds the title bar and the list, then requests page 1
 * through getData. ApiManager runs the request, and the finished IntegralRecordApi comes back on
 * the main thread to onEventMainThread, which appends that page's items to the shared list and
 * refreshes the adapter. onLoadMore asks for the page after mCurrPage until it reaches mTotalPage,
 * and onDestroy unregisters from EventBus.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.IntegralRecordApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.IntegralRecordBean;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.XListView;
import com.velretix.project.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 兑换记录
 */

public class IntegralRecordActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    XListView listView;
    ListBaseAdapter adapter;
    /**
     * 跳转
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, IntegralRecordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registration comes before getData sends the first request, so this subscriber is already
        // in place when the response event is posted.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_integral_record);
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.common_title_tv);
        mTitle.setText("兑换记录");

        initViews();
        getData("1");
    }

    private void initViews() {
        listView = (XListView) findViewById(R.id.listview);
        // Refresh is switched off and load-more is on, so the list only grows by appending later
        // pages.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        adapter = new ListBaseAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * 请求数据
     */
    private void getData(String page) {
        // Page number and page size are passed as strings, and each request asks for 10 records.
        IntegralRecordApi api = new IntegralRecordApi();
        api.setPage(page);
        api.setPageSize("10");
        ApiManager.getInstance().doApi(api);
    }


    /**
     * mCurrPage and mTotalPage are overwritten from the server's pager on every response, and
     * onLoadMore compares them. mTotalPage stays 0 until the first response arrives.
     */
    private int mCurrPage = 1;
    private int mTotalPage;
    /**
     * This list backs ListBaseAdapter; pages are only appended to it and it is never cleared.
     */
    private List<IntegralRecordBean.LogListBean> list = new ArrayList<>();

    /**
     * api获得数据的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IntegralRecordApi api) {
        // A missing or empty response is logged and dropped, leaving the list and the page
        // counters unchanged.
        if (api == null || !api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        IntegralRecordBean bean = (IntegralRecordBean) api.getData();
        if (bean == null) {
            return;
        }
        // Example: a response with page 2 and total_page 5 sets mCurrPage to 2, so the next
        // onLoadMore requests page 3; once page equals 5, the load-more footer is hidden.
        mCurrPage = bean.getData().getPager().getPage();
        mTotalPage = bean.getData().getPager().getTotal_page();
        if (mCurrPage == mTotalPage) {
            listView.hideLoadMore();
        }
        // An empty log list also hides load-more, even while mCurrPage is still below mTotalPage.
        if (bean.getData().getLog_list().size() == 0) {
            listView.hideLoadMore();
        }
        list.addAll(bean.getData().getLog_list());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh() {

    }
    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Example: after page 3 of 3 arrives, both counters are 3, so this call only hides the
        // footer and sends no request.
        if (mTotalPage == mCurrPage) {
            listView.hideLoadMore();
        } else {
            getData(String.valueOf(mCurrPage + 1));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view == mBack){
            finish();
        }
    }

    class ListBaseAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled. A new row is inflated and its six child views are cached in a
            // ViewHolder only when view is null; otherwise the holder stored in the tag is reused.
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(IntegralRecordActivity.this).inflate(R.layout.activity_integral_record_item, null);
                holder.img = (EMNetWorkImageView) view.findViewById(R.id.item_img);
                holder.title = (TextView) view.findViewById(R.id.item_title);
                holder.score = (TextView) view.findViewById(R.id.item_score);
                holder.date = (TextView) view.findViewById(R.id.item_date);
                holder.cash = (TextView) view.findViewById(R.id.item_cash);
                holder.cashType = (TextView) view.findViewById(R.id.item_cash_type);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The thumbnail is fetched through the shared Volley ImageLoader.
            holder.img.setImageUrl(list.get(i).getThumb(), VolleyHelper.getInstance().getImageLoader());
            holder.title.setText(list.get(i).getTitle());
            // Because rows are recycled, both branches set visibility explicitly. An empty cash
            // value hides both the amount and its type label; otherwise both are shown and the
            // amount is filled in.
            if (TextUtils.isEmpty(list.get(i).getCash())) {
                holder.cash.setVisibility(View.GONE);
                holder.cashType.setVisibility(View.GONE);
            } else {
                holder.cash.setVisibility(View.VISIBLE);
                holder.cashType.setVisibility(View.VISIBLE);
                holder.cash.setText(list.get(i).getCash());
            }
            holder.score.setText(list.get(i).getScore());
            holder.date.setText(list.get(i).getCreate_time());

            return view;
        }

        class ViewHolder {
            EMNetWorkImageView img;
            TextView title;
            TextView score;
            TextView date;
            TextView cash;
            TextView cashType;

        }
    }
}
