/*
 * Requests activity/home with no parameters and no method set, so ApiBase's default method
 * applies; the reply maps to ActivityPageBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ActivityPageBean;

/**
 * 活动页
 */
public class ActivityPageApi extends ApiBase{

    public ActivityPageApi(){
        super(ActivityPageBean.class);
        setUrlResource("activity/home");
    }
}
