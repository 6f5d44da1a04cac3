/*
 * Opens a detail screen with a status bar, a back button and a share button, and sends a
 * PickDetailApi request on creation. When EventBus delivers the reply on the main thread, the
 * screen keeps the log list from its data. The request carries no owner id, so any PickDetailApi
 * reply posted while this screen is registered is accepted.
 */
package com.velretix.project.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.velretix.project.R;
import com.velretix.project.api.PickDetailApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.PickDetailBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailActivlty extends BaseActivity implements View.OnClickListener{

    View mStatebar;
    View mBack;
    View mShare; // 打开分享列表

    /**
     * Filled only by onEventMainThread, and stays null until a reply with a non-null data entry
     * arrives.
     */
    ArrayList<PickDetailBean.LogListBean> mLogListBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();

        setContentView(R.layout.new_detail_activity);
        EventBus.getDefault().register(this);
        initView();
        getDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(){
        mStatebar=findViewById(R.id.news_state_bar);
        mStatebar.setVisibility(View.VISIBLE);

        mBack=findViewById(R.id.news_back_iv);
        mBack.setOnClickListener(this);

        mShare=findViewById(R.id.news_share);
        mShare.setOnClickListener(this);
    }


    private void getDate(){
        PickDetailApi mapi=new PickDetailApi();
        ApiManager.getInstance().doApi(mapi);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PickDetailApi api) {
        // Each null step (the event, its data, then the entry) returns early and leaves
        // mLogListBeen as it was.
        if (api==null) return;

        if(api.getData()==null) return;

        PickDetailBean bean=(PickDetailBean) api.getData();

        PickDetailBean.DataEntry entry=bean.getData();

        if(entry==null) return;

        mLogListBeen=entry.getLog_list();

    }


    @Override
    public void onClick(View v) {
        if (v == mBack){
            finish();
        }else if (v == mShare){
            ShareActivity.startActivity(this);
        }
    }
}
