/*
 * Describes a request to "score/toexchangegoods" with ScoreAccountsBean.class handed to ApiBase;
 * the caller supplies the id as a URL parameter.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ScoreAccountsBean;

public class ScoreAccountsApi extends ApiBase{

    public ScoreAccountsApi() {
        super(ScoreAccountsBean.class);
        setUrlResource("score/toexchangegoods");
    }

    public void setId(String id){
        addUrlParameter("id",id);
    }
}
