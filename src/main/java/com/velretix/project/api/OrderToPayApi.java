/*
 * Request to pay for an existing order through order/topay. Its response reuses OrderSubmitBean,
 * the same type that checkout returns.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.OrderSubmitBean;

/**
 *  去付款
 *   参数：
 *   order_id : 订单ID∗
 */
public class OrderToPayApi extends ApiBase {

    public OrderToPayApi() {
        super(OrderSubmitBean.class);
        setUrlResource("order/topay");
    }

    /**
     * Adds order_id as a URL parameter; null or empty input is ignored.
     */
    public void setOrderId(String orderId) {
        if (TextUtils.isEmpty(orderId)) return;
        addUrlParameter("order_id", orderId);
    }
}
