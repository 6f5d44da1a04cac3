/*
 * First step of changing the phone number: a POST to user/checkoldmobile whose CheckOldPhoneBean
 * reply holds the old_mobile_token that ChangeOldMobileApi later sends; phone and code are skipped
 * when null or empty.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.CheckOldPhoneBean;

/**
 * 验证原手机号
 *  参数：phone, code
 */
public class CheckOldMobileApi extends ApiBase{

    public CheckOldMobileApi(){
        super(CheckOldPhoneBean.class);
        setUrlResource("user/checkoldmobile");
        setRequestMethod(Request.Method.POST);
    }

    public void setPhone(String phone){
        if(TextUtils.isEmpty(phone)) return;
        addPostParameter("phone",phone);
    }

    public void setCode(String code){
        if(TextUtils.isEmpty(code)) return;
        addPostParameter("code",code);
    }
}
