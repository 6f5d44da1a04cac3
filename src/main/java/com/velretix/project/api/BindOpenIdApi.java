/*
 * Builds a POST to bindopenid that links a third-party openid to a phone number; the reply is
 * parsed as LoginBean, and each setter skips null or empty values, so missing fields are simply
 * absent from the post.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.LoginBean;

/**
 * 第三方账号绑定手机号
 *  参数：phone, code, type (qq/weixin), openid
 */
public class BindOpenIdApi extends ApiBase{

    public BindOpenIdApi(){
        super(LoginBean.class);
        setUrlResource("bindopenid");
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

    /**
     * The value is passed through unchecked; any non-empty string is sent.
     */
    public void setType(String type){
        if(TextUtils.isEmpty(type)) return;
        addPostParameter("type",type);
    }

    public void setOpenId(String openId){
        if(TextUtils.isEmpty(openId)) return;
        addPostParameter("openid",openId);
    }
}
