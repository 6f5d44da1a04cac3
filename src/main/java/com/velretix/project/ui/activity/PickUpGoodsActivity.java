/*
 * Shows the items passed in by the caller and submits them as one pick request to a chosen
 * receiver. The items arrive as a parcelable list and are shown read-only through
 * StorageListAdapter. They are also copied into a slimmer list for the request body, which keeps
 * only stock id and quantity. The receiver arrives asynchronously: tapping the address row opens
 * ReceiverListActivity, and a CartAddressChangedEvent on the EventBus fills mReceiverBean and the
 * address views. The confirm button sends CreatePickApi through ApiManager, and its result comes
 * back as an EventBus event, so the activity stays registered from onCreate until onDestroy.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.CreatePickApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.MyStorageListBean;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.adapter.StorageListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.GsonHelper;
import com.velretix.project.util.ToastHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickUpGoodsActivity extends BaseActivity implements View.OnClickListener {

    private static final String PICK_PU_LIST = "pick_up_list";
    private View mBack;
    private ListView mListView;
    private StorageListAdapter mAdapter;
    /**
     * Items received through the intent; null when the extra is absent.
     */
    private ArrayList<MyStorageListBean.PickBean> list;
    /**
     * Request payload built from list, in the same order, with only pick_stock_id and qty per
     * item; it stays null when list is null or empty.
     */
    ArrayList<MyStorageListBean.PickBeanLess> postBean;
    private LinearLayout mPickAddress;  //点击收货地址
    private TextView mName,mAddress,mTel;

    /**
     * Receiver picked on the address screen; null until a CartAddressChangedEvent delivers one,
     * and while null the request is sent without a receiver id.
     */
    ReceiverInfoBean mReceiverBean;

    /**
     * Items are passed as a parcelable extra under PICK_PU_LIST, which initData reads back.
     */
    public static void startActivity(Context context, ArrayList<MyStorageListBean.PickBean> list){
        Intent i = new Intent(context, PickUpGoodsActivity.class);
        i.putParcelableArrayListExtra(PICK_PU_LIST, list);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set so address and pick results posted on the bus reach
        // this screen; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initWindow();
        setContentView(R.layout.activity_pick_up_goods);

        // initData must run before setAdapter, which hands list to the adapter.
        initData();
        initViews();
        setAdapter();
    }

    private void initData() {
        Intent i = getIntent();
        if (i != null){
            list = i.getParcelableArrayListExtra(PICK_PU_LIST);
            setPickBeanLess();
        }
    }

    private void setPickBeanLess() {
        //将bean里面的无用字段先去掉
        if(list == null || list.size() == 0){
            return;
        }
        // Each PickBean becomes a PickBeanLess carrying only its stock id and quantity, so two
        // items with qty 3 and 1 give two entries with those ids and quantities.
        postBean = new ArrayList<>();
        for(MyStorageListBean.PickBean bean : list){
            MyStorageListBean.PickBeanLess pickBeanLess = new MyStorageListBean.PickBeanLess();
            pickBeanLess.setPick_stock_id(bean.getPick_stock_id());
            pickBeanLess.setQty(bean.getQty());
            postBean.add(pickBeanLess);
        }

    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.common_title_tv);
        title.setText("提货");
        mPickAddress = (LinearLayout) findViewById(R.id.pick_up_goods_address_container);
        mListView = (ListView) findViewById(R.id.pick_up_goods_lv);

        findViewById(R.id.pick_up_goods_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //创建api
                CreatePickApi createPickApi = new CreatePickApi();
                if(mReceiverBean != null){
                    createPickApi.setReciverId(mReceiverBean.getReceiver_id()+"");
                }
                if(list != null){
                    // The payload is the JSON form of postBean, not of the full beans.
                    createPickApi.setPickList(GsonHelper.toString(postBean));
                }
                ApiManager.getInstance().doApi(createPickApi);
            }
        });

        findViewById(R.id.pick_up_goods_tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLeft();
            }
        });
        mPickAddress.setOnClickListener(this);
        mName = (TextView) findViewById(R.id.pick_up_goods_address_name_tv);
        mAddress = (TextView) findViewById(R.id.pick_up_goods_address_tv);
        mTel = (TextView) findViewById(R.id.pick_up_goods_address_open_time_tv);
    }

    private void setAdapter() {
        if(mAdapter == null){
            mAdapter = new StorageListAdapter(this);
            mAdapter.setIshidenSelectAndEdit(true);
            mListView.setAdapter(mAdapter);
        }
        // The adapter is filled only when items were passed; otherwise the list stays empty.
        if(list != null){
            mAdapter.setList(list);
        }
    }


    @Override
    public void onClick(View view) {
        if(view == mBack){
            onClickLeft();
        }
        // The 1 passed as from reaches ReceiverListActivity and both of its fragments; the chosen
        // address comes back here as a CartAddressChangedEvent.
        if(view == mPickAddress){
            //点击去选择收货地址
            ReceiverListActivity.startActivity(this, 1);
        }
    }

    private void onClickLeft(){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreatePickApi createPickApi) {
        if (createPickApi == null) {
            return;
        }

        // getData is cast straight to BaseBean; only code 200 counts as success, and any other
        // code leaves the screen open with no message.
        int code = ((BaseBean) createPickApi.getData()).getCode();
        if(code==200){
            ToastHelper.showToast("提货成功！");
            // Posts RefreshStorageEvent to other subscribers, then closes this screen.
            EventBus.getDefault().post(new Events.RefreshStorageEvent());
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.CartAddressChangedEvent cartAddressChangedEvent) {
        if (cartAddressChangedEvent == null) return;
        // The bean is stored even when null, which clears the receiver used by the next submit.
        mReceiverBean = cartAddressChangedEvent.getBean();
        if (mReceiverBean == null) {
            return;
        }
        //更新收货地址
        updateAddress(mReceiverBean);

    }

    private void updateAddress(ReceiverInfoBean mReceiverBean) {
        if(mReceiverBean == null){
            return;
        }
        //更新收货地址
        mTel.setText(mReceiverBean.getPhone());
        mName.setText(mReceiverBean.getReceiver_name());
        mAddress.setText(mReceiverBean.getAddress());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
