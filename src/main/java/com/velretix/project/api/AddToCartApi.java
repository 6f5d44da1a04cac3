/*
 * Builds a POST to cart/add; goods id, quantity and spec JSON are left out when null or empty,
 * while the stock flag is always sent once setStock is called.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 加入购物车
 *  参数：goods_id, goods_qty, spec_json ([{"spec_id","val_id"}]), is_stock (1/0)
 */
public class AddToCartApi extends ApiBase{

    public AddToCartApi(){
        super(BaseBean.class);
        setUrlResource("cart/add");
        setRequestMethod(Request.Method.POST);
    }

    public void setGoodsId(String goodsId){
        if(TextUtils.isEmpty(goodsId)) return;
        addPostParameter("goods_id",goodsId);
    }

    public void setGoodsQty(String goodsQty){
        if(TextUtils.isEmpty(goodsQty)) return;
        addPostParameter("goods_qty",goodsQty);
    }

    public void setSpecJson(String specJson){
        if(TextUtils.isEmpty(specJson)) return;
        addPostParameter("spec_json",specJson);
    }

    /**
     * Unlike the string setters this one never omits the field: true sends "1" and false sends
     * "0".
     */
    public void setStock(boolean stock){
        addPostParameter("is_stock",stock ? "1" : "0");
    }
}
