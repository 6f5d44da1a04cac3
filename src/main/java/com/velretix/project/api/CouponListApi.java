/*
 * Fetches usercoupon/list into CouponDataBean, filtered by type when one is set; a null or empty
 * type leaves the parameter out.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.CouponDataBean;

/**
 * 我的优惠券
 *  参数：type 1 未使用 / 2 已使用
 */
public class CouponListApi extends ApiBase{

    public CouponListApi(){
        super(CouponDataBean.class);
        setUrlResource("usercoupon/list");
    }

    public void setType(String type){
        if(TextUtils.isEmpty(type)) return;
        addUrlParameter("type",type);
    }

    /**
     * Kept only on this object; it is not sent as a parameter.
     */
    private boolean loadMore;

    public void setLoadMore(boolean loadMore){
        this.loadMore = loadMore;
    }
}
