/*
 * Claims a coupon through usercoupon/pick with coupon_id in the URL, left out when null or empty;
 * the reply is read only as BaseBean.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 * 领取优惠券
 *  参数：coupon_id
 */
public class CouponPickApi extends ApiBase{

    public CouponPickApi(){
        super(BaseBean.class);
        setUrlResource("usercoupon/pick");
    }

    public void setCouponId(String couponId){
        if(TextUtils.isEmpty(couponId)) return;
        addUrlParameter("coupon_id",couponId);
    }
}
