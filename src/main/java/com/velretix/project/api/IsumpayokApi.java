/*
 * Sends a POST to order/isumpayok to check whether an order was paid. setOrderId both adds
 * order_id and keeps it in mOrderId, so getOrderId returns the id this request was built for.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 *  确认订单是否支付成功  post
 *  参数：
 *   order_id : 订单ID*
 */
public class IsumpayokApi extends ApiBase{

    private String mOrderId;

    public IsumpayokApi() {
        super(BaseBean.class);
        setUrlResource("order/isumpayok");
        setRequestMethod(Request.Method.POST);
    }

    /**
     * A null or empty id is skipped entirely, which leaves both mOrderId and the parameter as they
     * were. Although the method is POST, order_id goes through addUrlParameter.
     */
    public void setOrderId(String orderId){
        if(TextUtils.isEmpty(orderId)) return;
        mOrderId = orderId;
        addUrlParameter("order_id",orderId);
    }

    public String getOrderId() {
        return mOrderId;
    }
}
