/*
 * Describes a POST to "receiver/edit" that carries the fields of one receiver entry as post
 * parameters, with BaseBean.class handed to ApiBase. Each setter adds one field, and a caller sets
 * whichever fields it has before the request runs.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

public class ReceiverEditApi extends ApiBase {

    public ReceiverEditApi() {
        super(BaseBean.class);
        setUrlResource("receiver/edit");
        setRequestMethod(Request.Method.POST);
    }

    public void setId(String id) {
        // Every setter here follows the same rule: a null or empty value is dropped rather than
        // sent, so no field can be set to an empty string through this class.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        addPostParameter("id", id);
    }

    public void setPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        addPostParameter("phone", phone);
    }

    public void setReceiverName(String receiver_name) {
        if (TextUtils.isEmpty(receiver_name)) {
            return;
        }
        addPostParameter("receiver_name", receiver_name);
    }

    public void setAreaId(String area_id) {
        if (TextUtils.isEmpty(area_id)) {
            return;
        }
        addPostParameter("area_id", area_id);
    }

    public void setAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        addPostParameter("address", address);
    }
}
