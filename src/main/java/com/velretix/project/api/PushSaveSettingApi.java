/*
 * Saves notification settings through user/savesetting, parsed into BaseBean. setActivitySwitch
 * and setOrderSwitch each add one URL parameter and keep the value in a field. The setm… setters
 * change only the fields, not the parameters. mIsActivity is a separate flag that setWho sets and
 * ismIsActivity reads, and it is never sent.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 通知设置
 * 参数：
 *  activity:活动通知设置，0不接受，1接受
 *  order:订单轮训通知，0不接受，1接受
 */
public class PushSaveSettingApi extends ApiBase{

    //activity:活动通知设置，0不接受，1接受
    private boolean mIsActivity;
    /**
     * Holds the last non-empty activity value that was passed in, such as "1".
     */
    private String mActivitySwitch;

    //order:订单轮训通知，0不接受，1接受
    private String mOrderSwitch;

    public PushSaveSettingApi() {
        super(BaseBean.class);
        setUrlResource("user/savesetting");
    }

    /**
     * Expects "0" or "1", as described above; null or empty input is ignored.
     */
    public void setActivitySwitch(String activitySwitch){
        if(TextUtils.isEmpty(activitySwitch)) return;
        mActivitySwitch = activitySwitch;
        addUrlParameter("activity",activitySwitch);
    }

    /**
     * Works like setActivitySwitch but sets the order parameter and mOrderSwitch.
     */
    public void setOrderSwitch(String orderSwitch){
        if(TextUtils.isEmpty(orderSwitch)) return;
        mOrderSwitch = orderSwitch;
        addUrlParameter("order",orderSwitch);
    }

    public boolean ismIsActivity() {
        return mIsActivity;
    }

    /**
     * Only records the flag; it adds no parameter.
     */
    public void setWho(boolean isActivity){
        this.mIsActivity = isActivity;
    }

    public String getmActivitySwitch() {
        return mActivitySwitch;
    }

    /**
     * Setting the field here does not change the activity parameter already added.
     */
    public void setmActivitySwitch(String mActivitySwitch) {
        this.mActivitySwitch = mActivitySwitch;
    }

    public String getmOrderSwitch() {
        return mOrderSwitch;
    }

    public void setmOrderSwitch(String mOrderSwitch) {
        this.mOrderSwitch = mOrderSwitch;
    }
}
