/*
 * Describes a request to "score/homeinfo" with no parameters of its own, with
 * ScoreHomeinfoBean.class handed to ApiBase.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ScoreHomeinfoBean;

public class ScoreHomeinfoApi extends ApiBase{

    public ScoreHomeinfoApi() {
        super(ScoreHomeinfoBean.class);
        setUrlResource("score/homeinfo");
    }
}
