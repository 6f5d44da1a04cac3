/*
 * Shipping trace request to order/shippingtraces, parsed into OrderShippingTracesBean.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.OrderShippingTracesBean;

public class OrderShippingTracesApi extends ApiBase{

    public OrderShippingTracesApi(){
        super(OrderShippingTracesBean.class);
        setUrlResource("order/shippingtraces");
    }

    /**
     * Adds order_id as a URL parameter; null or empty input adds nothing.
     */
    public void setOrderId(String orderId){
        if(TextUtils.isEmpty(orderId)) return;
        addUrlParameter("order_id",orderId);
    }

}
