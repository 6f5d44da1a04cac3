/*
 * Order detail request to order/detail, parsed into OrderDetailBean. The id is kept only in the
 * parameters, not in a field.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.OrderDetailBean;

/**
 * 订单详情
 * 参数:
 *  order_id∗:订单ID
 *
 */
public class OrderDetailApi extends ApiBase{



    public OrderDetailApi() {
        super(OrderDetailBean.class);
        setUrlResource("order/detail");
    }

    public void setOrderId(String orderId){
        if(TextUtils.isEmpty(orderId)) return;
        addUrlParameter("order_id",orderId);
    }

    /**
     * Looks up the order_id entry in getParams() instead of reading a stored field.
     */
    public String getOrderId(){
        return getParams().get("order_id");
    }

}
