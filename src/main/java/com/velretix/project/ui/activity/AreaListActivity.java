/*
 * Shows a list of areas fetched for an optional parent id and reports the tapped one back over
 * EventBus. The id passed to startActivity goes through the intent into mPid. getAreaData sends
 * the request through ApiManager, and the reply comes back as an AreaListApi event on the main
 * thread, which fills the list adapter. Tapping a row posts an AreaChoiceEvent and closes the
 * screen. Registering in onCreate and unregistering in onDestroy bound the window in which replies
 * are received.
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
import com.velretix.project.api.AreaListApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.AddressAddBean;
import com.velretix.project.ui.adapter.AreaListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AreaListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private View mBack;
    private ListView mListView;
    private AreaListAdapter mAdapter;
    private AddressAddBean mAreaData;
    /**
     * Parent id from the intent; when null or empty, the request is sent without a pid parameter
     * and the chosen item is reported with type 1.
     */
    private String mPid;

    public static void startActivity(Context context, String pid)
    {
        Intent intent = new Intent(context, AreaListActivity.class);
        intent.putExtra("pid", pid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initWindow();
        // Registers before getAreaData runs, so a reply posted after the request finds this screen
        // already subscribed.
        EventBus.getDefault().register(this);
        parseIntent();
        setContentView(R.layout.activity_address_add);
        initViews();
        getAreaData(mPid);
    }

    private void parseIntent()
    {
        mPid = getIntent().getStringExtra("pid");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getAreaData(String pid)
    {
        AreaListApi api = new AreaListApi();
        // The screen's hashCode tags the request so onEventMainThread can ignore AreaListApi
        // replies that belong to other instances.
        api.setOwnerId(hashCode());
        if (!TextUtils.isEmpty(pid))
        {
            api.addUrlParameter("pid", pid);
        }
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AreaListApi api)
    {
        if (api != null && api.getOwnerId() == hashCode())
        {
            if (!api.hasData())
            {
                LogUtil.e("%s", "api has no data");
                return;
            }
            mAreaData = (AddressAddBean) api.getData();
            if (mAreaData == null)
            {
                return;
            }
            setAdapter(mAreaData);
        }
    }

    private void initViews()
    {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        ((TextView) findViewById(R.id.common_title_tv)).setText("地区选择");
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.address_add_lv);
        mListView.setOnItemClickListener(this);

    }

    /**
     * When the reply has no data block or an empty area list, no adapter is set, so mAdapter stays
     * null and onItemClick returns early.
     */
    private void setAdapter(AddressAddBean data)
    {
        if (data == null || data.getData() == null)
        {
            return;
        }
        AddressAddBean.DataBean dataBean = data.getData();
        if (dataBean.getArea_list() == null || dataBean.getArea_list().size() <= 0)
        {
            return;
        }
        mAdapter = new AreaListAdapter(this, dataBean.getArea_list());
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v)
    {
        if (v == mBack)
        {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (mAdapter == null)
        {
            return;
        }
        List<AddressAddBean.DataBean.AreaListBean> list = mAdapter.getList();
        if (list == null || list.size() <= 0)
        {
            return;
        }
        // position comes straight from the ListView and indexes the adapter's list, so row n maps
        // to the n-th area entry.
        AddressAddBean.DataBean.AreaListBean bean = list.get(position);
        if (bean == null)
        {
            return;
        }
        Events.AreaChoiceEvent event = new Events.AreaChoiceEvent();
        // Type 1 when the screen was opened without a pid, 2 when one was given; for example,
        // startActivity(ctx, null) reports type 1.
        event.setType(TextUtils.isEmpty(mPid) ? 1 : 2);
        event.setBean(bean);
        EventBus.getDefault().post(event);
        finish();
    }
}
