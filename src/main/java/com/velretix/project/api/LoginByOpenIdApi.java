/*
 * Quick login by openid: a POST to loginbyopenid that carries type and openid as POST parameters
 * and is parsed into LoginBean. Each setter also keeps its value in a field, so getmType and
 * getmOpenId return the last value that was accepted.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.LoginBean;

/**
 * 快捷登录：openid 登录接口
 *  参数列表
 *   type *   请求类型
 *   openid *  openid
 */
public class LoginByOpenIdApi extends ApiBase{

    private String mType;
    private String mOpenId;

    public LoginByOpenIdApi(){
        super(LoginBean.class);
        setUrlResource("loginbyopenid");
        setRequestMethod(Request.Method.POST);
    }

    /**
     * Null or empty values are ignored and leave both the field and the parameter unchanged. The
     * getters return null if no value was ever accepted.
     */
    public void setType(String type){
        if(TextUtils.isEmpty(type)) return ;
        mType = type;
        addPostParameter("type",type);
    }

    public void setOpenId(String openId){
        if(TextUtils.isEmpty(openId)) return ;
        mOpenId = openId;
        addPostParameter("openid",openId);
    }

    public String getmType() {
        return mType;
    }

    public String getmOpenId() {
        return mOpenId;
    }
}
