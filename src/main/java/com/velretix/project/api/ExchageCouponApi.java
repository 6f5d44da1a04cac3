/*
 * Loads the points-for-coupon exchange page via score/toexchangecoupon, with id as a URL parameter
 * skipped when null or empty, into ExchagegCouponBean.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ExchagegCouponBean;

/**
 * 积分兑换优惠券页面
 *  参数：id
 */
public class ExchageCouponApi extends ApiBase{

    public ExchageCouponApi(){
        super(ExchagegCouponBean.class);
        setUrlResource("score/toexchangecoupon");
    }

    public void setId(String id){
        if(TextUtils.isEmpty(id)) return;
        addUrlParameter("id",id);
    }
}
