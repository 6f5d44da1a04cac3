/*
 * A fixed "score/home" request whose type is always "recommend", matching what ScoreCouponApi
 * sends for type 1.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ScoreCouPonBean;

public class ScoreRecommedApi extends ApiBase{

    public ScoreRecommedApi() {
        super(ScoreCouPonBean.class);
        setUrlResource("score/home");
        addUrlParameter("type","recommend");
    }
}
