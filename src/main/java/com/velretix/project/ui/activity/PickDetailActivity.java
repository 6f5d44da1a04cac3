/*
 * Shows a list of pickup records. onCreate requests page 1 through PickDetailApi, and the EventBus
 * handler stores the returned log list in mLogListBeen. The first non-empty list attaches the
 * adapter, whose methods all read mLogListBeen directly. An empty or missing list only shows a
 * toast.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.PickDetailApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.PickDetailBean;
import com.velretix.project.ui.view.PickDetailItemView;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickDetailActivity extends BaseActivity {
    private ListView mListView;
    private PickDetailAdapter mPickDetailAdapter;
    /**
     * Replaced wholesale by each response; the adapter holds no copy and reads this field on every
     * call.
     */
    ArrayList<PickDetailBean.LogListBean> mLogListBeen;
    /**
     * Starts at 1 and is the page sent by the first request.
     */
    int mPage = 1;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PickDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.pick_detail_layout);

        // Registered before getDate so the response event reaches the handler.
        EventBus.getDefault().register(this);
        initView();
        getDate(mPage);
    }

    private void initView() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        ImageView common_back_iv = (ImageView) findViewById(R.id.common_back_iv);
        TextView common_title_tv = (TextView) findViewById(R.id.common_title_tv);
        mListView = (ListView) findViewById(R.id.pick_detail_list);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        common_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        common_title_tv.setText("提货明细");
    }


    private void getDate(int page) {
        PickDetailApi pickDetailApi = new PickDetailApi();
        pickDetailApi.setPage(page);
        ApiManager.getInstance().doApi(pickDetailApi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PickDetailApi api) {
        // Accepts any posted PickDetailApi result, since the request carries no owner id. It
        // returns on a null event, null bean data or null inner data.
        if (api == null) return;
        if (api.getData() == null) return;
        PickDetailBean pickDetailBean = (PickDetailBean) api.getData();
        PickDetailBean.DataEntry data = pickDetailBean.getData();
        if (data == null) return;
        mLogListBeen = data.getLog_list();
        // On an empty list the adapter is not created, so the ListView keeps whatever it showed
        // before.
        if (mLogListBeen == null || mLogListBeen.size() == 0) {
            ToastHelper.showToast("没有数据");
        } else {
            // The adapter is created and attached once; later responses only replace mLogListBeen.
            if (mPickDetailAdapter == null) {
                mPickDetailAdapter = new PickDetailAdapter();
                mListView.setAdapter(mPickDetailAdapter);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Backed by the outer mLogListBeen; it is attached only after that list is non-null and
     * non-empty, so getCount can call size on it.
     */
    class PickDetailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mLogListBeen.size();
        }

        @Override
        public PickDetailBean.LogListBean getItem(int i) {
            return mLogListBeen.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a new row view on every call instead of reusing the recycled view argument,
            // then fills it from the record at position i.
            PickDetailItemView pickDetailItemView = new PickDetailItemView(PickDetailActivity.this);
            pickDetailItemView.setPickData(getItem(i));
            view = pickDetailItemView;
            return view;
        }
    }
}
