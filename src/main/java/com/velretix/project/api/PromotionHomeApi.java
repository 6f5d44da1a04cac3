/*
 * Promotion home request to promotion/home, parsed into PromotionHomeBean.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.PromotionHomeBean;

/**
 * 优惠
 * 参数：
 *  type:优惠券分类
 */
public class PromotionHomeApi extends ApiBase{

    public PromotionHomeApi() {
        super(PromotionHomeBean.class);
        setUrlResource("promotion/home");
    }

    /**
     * Adds the coupon category as the type URL parameter; null or empty input leaves it out.
     */
    public void setType(String type){
        if(TextUtils.isEmpty(type)) return;
        addUrlParameter("type",type);
    }

}
