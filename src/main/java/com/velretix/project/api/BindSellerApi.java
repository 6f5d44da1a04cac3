/*
 * Builds a POST to user/bindseller with one seller_id field, parsed into BaseBean; a null or empty
 * id is dropped, so the post then goes out with no seller_id at all.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 绑定销售编码
 *  参数：seller_id
 */
public class BindSellerApi extends ApiBase{

    public BindSellerApi(){
        super(BaseBean.class);
        setUrlResource("user/bindseller");
        setRequestMethod(Request.Method.POST);
    }

    public void setSellerId(String sellerId){
        if(TextUtils.isEmpty(sellerId)) return;
        addPostParameter("seller_id",sellerId);
    }
}
