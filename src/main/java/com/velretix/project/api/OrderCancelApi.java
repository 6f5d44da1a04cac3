/*
 * Cancels an order through order/cancel, parsed into BaseBean. setOrderId adds order_id as a URL
 * parameter and keeps the value in mOrderId.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 *  取消订单
 *  参数：
 *   order_id : 订单ID*
 */
public class OrderCancelApi extends ApiBase{

    private String mOrderId;

    public OrderCancelApi() {
        super(BaseBean.class);
        setUrlResource("order/cancel");
    }

    /**
     * Null or empty input leaves both the field and the parameter unchanged.
     */
    public void setOrderId(String orderId){
        if(TextUtils.isEmpty(orderId)) return;
        mOrderId = orderId;
        addUrlParameter("order_id",orderId);
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * Changes only mOrderId. The order_id URL parameter already added by setOrderId is not
     * touched, so getOrderId and the request can then disagree.
     */
    public void setmOrderId(String mOrderId) {
        this.mOrderId = mOrderId;
    }
}
