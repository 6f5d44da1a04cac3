/*
 * Describes a request to "score/home" with ScoreCouPonBean.class handed to ApiBase, where an
 * integer type picks the list.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ScoreCouPonBean;

public class ScoreCouponApi extends ApiBase {

    public ScoreCouponApi() {
        super(ScoreCouPonBean.class);
        setUrlResource("score/home");
    }

    public void setType(int type) {
        // Maps 1 to "recommend", 2 to "onlyscroe", 3 to "somescroe" and 4 to "coupon"; any other
        // number, such as 0 or 5, passes null as the value.
        addUrlParameter("type",
                (type == 1) ? "recommend" :
                        (type == 2) ? "onlyscroe" :
                                (type == 3) ? "somescroe" :
                                        (type == 4) ? "coupon" : null);
    }
}
