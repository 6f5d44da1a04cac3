/*
 * Describes a POST to "receiver/delete", with BaseBean.class handed to ApiBase, whose only
 * parameter is the id.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

public class ReceiverDeleteApi extends ApiBase{

    public ReceiverDeleteApi() {
        super(BaseBean.class);
        setUrlResource("receiver/delete");
        setRequestMethod(Request.Method.POST);
    }

    public void setId(String id) {
        // A null or empty id adds nothing, so the request then carries no "id" field.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        addPostParameter("id", id);
    }
}
