/*
 * Submits an order as a POST to order/checkout, parsed into OrderSubmitBean. Each setter adds one
 * POST parameter and is skipped on null or empty input. Each getter reads the same key back from
 * getPostParams() rather than from a field. Only cart_ids is marked required above; the other
 * values are simply absent when never set.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.OrderSubmitBean;

/**
 * 提交订单
 *  参数：
 *   cart_ids* :结算id用逗号分隔 ( 1,4,5,8 )
 *  item_params:商品与购买数量 (  id:count,id:count )
 *  receiver_id:收货地址 ID
 *  coupon_id:优惠券 ID
 *   invoice_title :发票抬头
 *   invoice_content:发票内容
 *   invoice_duty_paragraph:税号
 */
public class OrderSubmitApi extends ApiBase{

    public OrderSubmitApi() {
        super(OrderSubmitBean.class);
        setUrlResource("order/checkout");
        setRequestMethod(Request.Method.POST);
    }

    /**
     * Takes cart ids joined by commas, e.g. "1,4,5", and sends the string as given.
     */
    public void setCartIds(String cartIds){
        if(TextUtils.isEmpty(cartIds)) return;
        addPostParameter("cart_ids",cartIds);
    }

    public String getCartIds(){
        return getPostParams().get("cart_ids");
    }

    /**
     * Expects id:count pairs joined by commas. For example, "12:2,15:1" means two of item 12 and
     * one of item 15.
     */
    public void setItemParams(String itemParams){
        if(TextUtils.isEmpty(itemParams)) return;
        addPostParameter("item_params",itemParams);
    }

    public String getItemParams(){
        return getPostParams().get("item_params");
    }

    public void setReceiverId(String receiverId){
        if(TextUtils.isEmpty(receiverId)) return;
        addPostParameter("receiver_id",receiverId);
    }

    public String getReceiverId(){
        return getPostParams().get("receiver_id");
    }

    /**
     * With no coupon, either skip this call or pass an empty value, and coupon_id is left out.
     */
    public void setCouponId(String couponId){
        if(TextUtils.isEmpty(couponId)) return;
        addPostParameter("coupon_id",couponId);
    }

    public String getCouponId(){
        return getPostParams().get("coupon_id");
    }

    public void setInvoiceTitle(String invoiceTitle){
        if(TextUtils.isEmpty(invoiceTitle)) return;
        addPostParameter("invoice_title",invoiceTitle);
    }

    public String getInvoiceTitle(){
        return getPostParams().get("invoice_title");
    }

    public void setInvoiceContent(String invoiceContent){
        if(TextUtils.isEmpty(invoiceContent)) return;
        addPostParameter("invoice_content",invoiceContent);
    }

    public String getInvoiceContent(){
        return getPostParams().get("invoice_content");
    }
    
    /**
     * The Java name differs from the key: the tax id is sent under invoice_duty_paragraph, and
     * getTaxId reads that same key.
     */
    public void setTaxId(String taxId){
        if(TextUtils.isEmpty(taxId)) return;
        addPostParameter("invoice_duty_paragraph",taxId);
    }

    public String getTaxId(){
        return getPostParams().get("invoice_duty_paragraph");
    }


}
