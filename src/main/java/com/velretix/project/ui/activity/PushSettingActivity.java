/*
 * Lets the user turn activity and order push messages on or off and saves each change to the
 * server. Both switches start from the ON/OFF strings kept in SharedPreferences, which default to
 * OFF. Every toggle sends both current values in one PushSaveSettingApi, marked with which switch
 * changed and with this activity's hashCode as owner. When the result comes back through the
 * EventBus with code 200, only the changed switch's value is written back to SharedPreferences.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.PushSaveSettingApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.ui.view.SettingItemSwitch;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.SharedPreferenceUtils;
import com.velretix.project.util.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushSettingActivity extends BaseActivity implements View.OnClickListener {

    private View mStateView, mBack;
    private TextView mTitle;
    //推送设置
    private TextView mSwitchTV;
    private FrameLayout mSystemSettingContainer;
    private LinearLayout mContainer;
    private SettingItemSwitch mActivitySettingSwitch, mOrderMsgSwitch;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PushSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_push_setting);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 保存推送设置
     */
    private void savePushSetting(String activitySwitch, String orderSwitch, boolean isActivity) {
        // The owner id lets onEventMainThread skip results requested by other instances;
        // isActivity records which switch triggered the save.
        PushSaveSettingApi api = new PushSaveSettingApi();
        api.setOwnerId(hashCode());
        api.setActivitySwitch(activitySwitch);
        api.setOrderSwitch(orderSwitch);
        api.setWho(isActivity);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushSaveSettingApi api) {
        // Results from other owners are skipped, so two open settings screens do not act on each
        // other's saves.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }

        BaseBean data = (BaseBean) api.getData();
        if (data == null) return;
        // Only code 200 stores anything; on any other code the saved value keeps its previous
        // state.
        if (data.getCode() == 200) {
            ToastHelper.showToast("保存成功");
            // Example: with activity ON and order OFF, toggling order sends ON and ON with
            // isActivity false, and on success only order_switch becomes ON.
            if (api.ismIsActivity()){
                SharedPreferenceUtils.putString("activity_switch", api.getmActivitySwitch());
            }else{
                SharedPreferenceUtils.putString("order_switch", api.getmOrderSwitch());
            }

        }
    }


    private void initView() {
        mStateView = findViewById(R.id.common_state_bar);
        initTitleBarStatus(mStateView);
        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.common_title_tv);
        mTitle.setText("推送消息设置");
        //推送设置
        mSwitchTV = (TextView) findViewById(R.id.push_setting_switch_tv);
        mSystemSettingContainer = (FrameLayout) findViewById(R.id.push_setting_system_container);
        mContainer = (LinearLayout) findViewById(R.id.push_setting_container);

        createItem();
    }

    private void createItem() {
        if (mContainer == null) return;
        // A missing preference defaults to OFF; only the exact string ON counts as checked.
        String activitySwitch = SharedPreferenceUtils.getString("activity_switch", "OFF");
        mActivitySettingSwitch = new SettingItemSwitch(this);
        mActivitySettingSwitch.setData("活动消息", activitySwitch.equals("ON"));
        // The listener is attached after setData, so the initial state never triggers a save; it
        // reads mOrderMsgSwitch, which is assigned below before any user toggle can fire.
        mActivitySettingSwitch.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //保存推送设置
                //活动设置，订单设置都应该是on or off
                savePushSetting(isChecked ? "ON" : "OFF", mOrderMsgSwitch.isChecked() ? "ON" : "OFF", true);
            }
        });
        mActivitySettingSwitch.setOnClickListener(this);
        String order = SharedPreferenceUtils.getString("order_switch", "OFF");
        mOrderMsgSwitch = new SettingItemSwitch(this);
        mOrderMsgSwitch.setData("订单消息", order.equals("ON"));
        mOrderMsgSwitch.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                //保存推送设置
                savePushSetting(mActivitySettingSwitch.isChecked() ? "ON" : "OFF", isChecked ? "ON" : "OFF", false);
            }
        });
        // The activity item is added first, so it sits above the order item.
        mContainer.addView(mActivitySettingSwitch);
        mContainer.addView(mOrderMsgSwitch);
    }

    @Override
    public void onClick(View view) {
        if (view == mBack) {
            finish();
        }
        if (view == mActivitySettingSwitch){

        }
        if (view == mOrderMsgSwitch) {

        }

    }
}
