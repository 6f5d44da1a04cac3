/*
 * Phone-and-code login: a POST to login that takes phone and code through addPostParameter and
 * parses the response into LoginBean.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.LoginBean;

/**
 *
 * 登录接口（手机验证码登录）
 *  传递参数：
 *   phone:手机号
 *   code:验证码
 */
public class LoginApi extends ApiBase{


    public LoginApi(){
        super(LoginBean.class);
        setUrlResource("login");
        setRequestMethod(Request.Method.POST);
    }

    /**
     * Null or empty input is dropped silently, so a missing phone or code simply leaves that field
     * out of the POST parameters.
     */
    public void setPhone(String phone){
        if(TextUtils.isEmpty(phone)) return;
        addPostParameter("phone",phone);
    }

    public void setCode(String code){
        if(TextUtils.isEmpty(code)) return;
        addPostParameter("code",code);
    }

}
