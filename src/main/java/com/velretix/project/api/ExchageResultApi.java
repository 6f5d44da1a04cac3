/*
 * Performs the exchange via score/exchangecoupon with the same id parameter as ExchageCouponApi,
 * skipped when null or empty; the reply is BaseBean only.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 积分兑换优惠券
 *  参数：id
 */
public class ExchageResultApi extends ApiBase{

    public ExchageResultApi(){
        super(BaseBean.class);
        setUrlResource("score/exchangecoupon");
    }

    public void setId(String id){
        if(TextUtils.isEmpty(id)) return;
        addUrlParameter("id",id);
    }
}
