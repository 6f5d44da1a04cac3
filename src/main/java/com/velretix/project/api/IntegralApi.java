/*
 * Requests the score home page. The constructor always fixes the type URL parameter, so callers
 * set nothing, and the response becomes ScoreCouPonBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ScoreCouPonBean;

/**
 *  积分首页
 */
public class IntegralApi extends ApiBase{

    public IntegralApi() {
        super(ScoreCouPonBean.class);
        setUrlResource("score/home");
        addUrlParameter("type","onlyscroe");
    }
}
