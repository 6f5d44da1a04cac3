/*
 * Builds a POST to cart/delete; setId takes the whole joined id string as given, for example
 * "12,15", and omits the field when it is null or empty.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 删除购物车商品
 *  参数：ids 购物车 id，多个以逗号分隔
 */
public class CartDeleteApi extends ApiBase{

    public CartDeleteApi(){
        super(BaseBean.class);
        setUrlResource("cart/delete");
        setRequestMethod(Request.Method.POST);
    }

    public void setId(String id){
        if(TextUtils.isEmpty(id)) return;
        addPostParameter("ids",id);
    }
}
