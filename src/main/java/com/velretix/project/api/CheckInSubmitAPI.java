/*
 * Sends the day's check-in as a POST to sign/dosign with no parameters; the reply is parsed only
 * for code and msg.
 */
package com.velretix.project.api;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.CheckInSubmitBean;

/**
 * 签到
 */
public class CheckInSubmitAPI extends ApiBase{

    public CheckInSubmitAPI(){
        super(CheckInSubmitBean.class);
        setUrlResource("sign/dosign");
        setRequestMethod(Request.Method.POST);
    }
}
