/*
 * Builds a POST to cart/edit that sets one cart line's quantity; a null or empty id is skipped.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 修改购物车商品数量
 *  参数：id, qty
 */
public class CartEditApi extends ApiBase{

    public CartEditApi(){
        super(BaseBean.class);
        setUrlResource("cart/edit");
        setRequestMethod(Request.Method.POST);
    }

    public void setId(String id){
        if(TextUtils.isEmpty(id)) return;
        addPostParameter("id",id);
    }

    /**
     * Any int is sent as text with no range check, so 3 becomes "3" and 0 becomes "0".
     */
    public void setQty(int qty){
        addPostParameter("qty",String.valueOf(qty));
    }
}
