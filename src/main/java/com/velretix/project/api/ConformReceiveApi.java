/*
 * Sends order/confirm with order_id as a URL parameter, skipped when null or empty; getOrderId
 * reads that key back so the handler knows which order was confirmed.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 确认收货
 *  参数：order_id
 */
public class ConformReceiveApi extends ApiBase{

    public ConformReceiveApi(){
        super(BaseBean.class);
        setUrlResource("order/confirm");
    }

    public void setOrderId(String orderId){
        if(TextUtils.isEmpty(orderId)) return;
        addUrlParameter("order_id",orderId);
    }

    public String getOrderId(){
        return getParams().get("order_id");
    }
}
