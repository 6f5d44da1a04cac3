/*
 * Builds the buy-now checkout request: unlike AddToCartApi, every field goes in as a URL
 * parameter, and the reply maps to PayConfirmBean. Each string setter skips null or empty input,
 * and the matching getter reads that same key back from getParams, so a caller holding the request
 * object can see which goods, receiver, quantity and spec were asked for.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.PayConfirmBean;

/**
 * 立即购买，返回与 pay/confirm 相同的结算数据
 *  参数：goods_id, receiver_id, goods_qty, spec_json, is_stock (1/0)
 */
public class BuyNowApi extends ApiBase{

    public BuyNowApi(){
        super(PayConfirmBean.class);
        setUrlResource("pay/buynow");
    }

    public void setGoodsId(String goodsId){
        if(TextUtils.isEmpty(goodsId)) return;
        addUrlParameter("goods_id",goodsId);
    }

    public String getGoodsId(){
        return getParams().get("goods_id");
    }

    public void setReceiverId(String receiverId){
        if(TextUtils.isEmpty(receiverId)) return;
        addUrlParameter("receiver_id",receiverId);
    }

    public String getReceiverId(){
        return getParams().get("receiver_id");
    }

    public void setGoodsQty(String goodsQty){
        if(TextUtils.isEmpty(goodsQty)) return;
        addUrlParameter("goods_qty",goodsQty);
    }

    public String getGoodsQty(){
        return getParams().get("goods_qty");
    }

    public void setSpecJson(String specJson){
        if(TextUtils.isEmpty(specJson)) return;
        addUrlParameter("spec_json",specJson);
    }

    public String getSpecJson(){
        return getParams().get("spec_json");
    }

    /**
     * setStock has no getter and always sends "1" or "0".
     */
    public void setStock(boolean stock){
        addUrlParameter("is_stock",stock ? "1" : "0");
    }
}
