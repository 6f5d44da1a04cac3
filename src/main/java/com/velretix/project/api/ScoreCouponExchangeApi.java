/*
 * A fixed "score/home" request whose type is always "somescroe", the same value ScoreCouponApi
 * sends for type 3.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ScoreCouPonBean;

public class ScoreCouponExchangeApi extends ApiBase{

    public ScoreCouponExchangeApi() {
        super(ScoreCouPonBean.class);
        setUrlResource("score/home");
        addUrlParameter("type","somescroe");
    }
}
