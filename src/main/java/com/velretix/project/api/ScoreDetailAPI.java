/*
 * Describes a request to "score/goods" with ScoreDetailBean.class handed to ApiBase, keyed by an
 * id URL parameter.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ScoreDetailBean;

public class ScoreDetailAPI extends ApiBase {

    public ScoreDetailAPI() {
        super(ScoreDetailBean.class);
        setUrlResource("score/goods");
    }

    public void setId(String id) {
        // A null or empty id leaves the request without "id".
        if (TextUtils.isEmpty(id)) {
            return;
        }
        addUrlParameter("id", id);
    }

}
