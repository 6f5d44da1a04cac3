/*
 * Builds the second step of a phone change, a POST to user/changemobile; old_mobile_token comes
 * from the CheckOldPhoneBean reply of CheckOldMobileApi, and every setter skips null or empty
 * input, so a missing token is left out rather than sent empty.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 更换手机号
 *  参数：phone, code, old_mobile_token
 */
public class ChangeOldMobileApi extends ApiBase{

    public ChangeOldMobileApi(){
        super(BaseBean.class);
        setUrlResource("user/changemobile");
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

    public void setOldMobileToken(String oldMobileToken){
        if(TextUtils.isEmpty(oldMobileToken)) return;
        addPostParameter("old_mobile_token",oldMobileToken);
    }
}
