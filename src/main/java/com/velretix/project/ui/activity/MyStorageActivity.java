/*
 * Lists the user's stored goods and lets the user pick some of them for collection. The list is
 * fetched once on creation and again whenever a RefreshStorageEvent arrives. The reply comes
 * through EventBus on the main thread and replaces pick_list, which the adapter displays and the
 * submit button reads. Submit collects the items marked as selected and passes them to
 * PickUpGoodsActivity, while the title bar's right button opens PickDetailActivity.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.MyStorageListApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.MyStorageListBean;
import com.velretix.project.ui.adapter.StorageListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 存货
 */
public class MyStorageActivity extends BaseActivity implements View.OnClickListener {
    private View mBack;
    private TextView mRight;
    private ListView mListView;
    private View mSubmit;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyStorageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_storage);
        initWindow();
        initViews();
        getData();
    }

    private void getData() {
        // The request carries no owner id, and the reply handler checks none.
        MyStorageListApi api = new MyStorageListApi(MyStorageListBean.class);
        ApiManager.getInstance().doApi(api);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MyStorageListApi api) {
        if (api == null) {
            return;
        }
        if (api.getData() == null) {
            return;
        }

        MyStorageListBean bean = (MyStorageListBean) api.getData();

        if (bean.getData() == null) {
            return;
        }

        // An empty response leaves pick_list empty or null, so submit reports no goods, and empties
        // a list already shown.
        pick_list = bean.getData().getPick_list();
        // When no adapter exists yet, an empty reply does not create one, so nothing is shown.
        if ((pick_list == null || pick_list.size() == 0) && mAdapter == null) {
            return;
        }
        setAdapter();
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("我的存货");
        mRight = (TextView) findViewById(R.id.common_right_tv);
        mRight.setOnClickListener(this);
        mRight.setText("提货明细");
        mRight.setVisibility(View.VISIBLE);

        mListView = (ListView) findViewById(R.id.storage_list);
        mSubmit = findViewById(R.id.storage_submit);
        mSubmit.setOnClickListener(this);

    }

    /**
     * Holds the latest server list; setAdapter displays it, and submit reads each item's select
     * flag from it.
     */
    private ArrayList<MyStorageListBean.PickBean> pick_list;

    private StorageListAdapter mAdapter;

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new StorageListAdapter(this);
            mListView.setAdapter(mAdapter);
        }
        mAdapter.setList(pick_list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            finish();
        } else if (view == mSubmit) {
            // Checks run in order, first for no goods at all and then for nothing selected, each
            // with its own toast.
            if (pick_list == null || pick_list.size() == 0) {
                ToastHelper.showToast("您没有可提的货物");
                return;
            }
            ArrayList<MyStorageListBean.PickBean> list = getSelectList();

            if (list == null || list.size() == 0) {
                ToastHelper.showToast("您没有选择可提的货物");
                return;
            }
            PickUpGoodsActivity.startActivity(this, list);


        } else if (view == mRight) {
            PickDetailActivity.startActivity(this);

        }
    }

    /**
     * Returns null for an empty or missing list; otherwise returns a new list of the items whose
     * select flag is set, in their original order, which may itself be empty.
     */
    private ArrayList<MyStorageListBean.PickBean> getSelectList() {
        if (pick_list == null || pick_list.size() == 0) {
            return null;
        }
        ArrayList<MyStorageListBean.PickBean> select_list = new ArrayList<>();
        for (MyStorageListBean.PickBean bean : pick_list) {
            if (bean.isSelect()) {
                select_list.add(bean);
            }
        }
        return select_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshCartSelectAllEvent event) {
        if (event == null) {
            return;
        }
        // Only redraws the rows without reloading, so the items' current states are shown again.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新存货
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshStorageEvent event) {
        if (event == null) {
            return;
        }
        // The old list is cleared before reloading, so until the reply arrives, submit reports
        // that there are no goods.
        if (pick_list != null) {
            pick_list.clear();
        }
        getData();
    }

}
