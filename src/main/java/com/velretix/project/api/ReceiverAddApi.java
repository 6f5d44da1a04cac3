/*
 * Adds a shipping address as a POST to receiver/add, parsed into BaseBean. area_id, address,
 * receiver_name and phone each go in as a POST parameter. All four are marked required above, yet
 * each setter silently skips null or empty input, so the request can be built with fields missing.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 *  添加收货地址
 *   参数：
 *    area_id∗:地区 ID（node_id）对应配送接口地区的子地区ID
 *    address∗:详细地址
 *    receiver_name∗:收货人姓名
 *    phone∗:收货人手机号
 */
public class ReceiverAddApi extends ApiBase{


    public ReceiverAddApi() {
        super(BaseBean.class);
        setUrlResource("receiver/add");
        setRequestMethod(Request.Method.POST);
    }

    public void setPhone(String phone){
        if(TextUtils.isEmpty(phone)) return;
        addPostParameter("phone",phone);
    }

    public void setReceiverName(String receiverName){
        if(TextUtils.isEmpty(receiverName)) return;
        addPostParameter("receiver_name",receiverName);
    }

    /**
     * area_id is the sub-region id from the delivery area data, passed through as text.
     */
    public void setAreaId(String areaId){
        if(TextUtils.isEmpty(areaId)) return;
        addPostParameter("area_id",areaId);
    }

    public void setAddress(String address){
        if(TextUtils.isEmpty(address)) return;
        addPostParameter("address",address);
    }

}
