/*
 * Builds a POST to user/appeal from phone, code and content; each setter drops a null or empty
 * value, so that field is then left out of the request rather than sent blank.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 账号申诉
 *  参数：phone, code, content
 */
public class AccountAppealApi extends ApiBase{

    /**
     * The reply is parsed only into BaseBean, giving code and msg.
     */
    public AccountAppealApi(){
        super(BaseBean.class);
        setUrlResource("user/appeal");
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

    public void setContent(String content){
        if(TextUtils.isEmpty(content)) return;
        addPostParameter("content",content);
    }
}
