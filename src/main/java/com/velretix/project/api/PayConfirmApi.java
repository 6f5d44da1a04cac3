/*
 * Payment confirmation request to pay/confirm, parsed into PayConfirmBean. It takes cart_ids and
 * receiver_id as URL parameters and leaves the request method at the ApiBase setting.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.PayConfirmBean;

public class PayConfirmApi extends ApiBase{

    public PayConfirmApi(){
        super(PayConfirmBean.class);
        setUrlResource("pay/confirm");
    }

    //购买需要结算的cart数据表的唯一id，多个以逗号分隔
    public void setCartIds(String cartIds){
        // Null or empty input is skipped, e.g. setCartIds("") adds no cart_ids.
        if(TextUtils.isEmpty(cartIds)) return;
        addUrlParameter("cart_ids",cartIds);
    }
    //收货地址id
    public void setReceiverId(String receiverId){
        // As with cart_ids, a missing receiver id simply leaves receiver_id out of the request.
        if(TextUtils.isEmpty(receiverId)) return;
        addUrlParameter("receiver_id",receiverId);
    }
}
