/*
 * Builds a POST to pick/create; the pick list is a JSON array string built by the caller and
 * passed through unchanged, and both setters skip null or empty input.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 提货
 *  参数：receiver_id, pick_list ([{"pick_stock_id","qty"}])
 */
public class CreatePickApi extends ApiBase{

    public CreatePickApi(){
        super(BaseBean.class);
        setUrlResource("pick/create");
        setRequestMethod(Request.Method.POST);
    }

    public void setReciverId(String reciverId){
        if(TextUtils.isEmpty(reciverId)) return;
        addPostParameter("receiver_id",reciverId);
    }

    /**
     * No JSON check happens here; the text is sent exactly as given.
     */
    public void setPickList(String pickList){
        if(TextUtils.isEmpty(pickList)) return;
        addPostParameter("pick_list",pickList);
    }
}
