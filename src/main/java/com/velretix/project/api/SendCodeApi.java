/*
 * Describes a POST to "sendcode" whose only parameter is the phone number, with SendCodeBean.class
 * handed to ApiBase.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.SendCodeBean;

public class SendCodeApi extends ApiBase {

    public SendCodeApi() {
        super(SendCodeBean.class);
        setUrlResource("sendcode");
        setRequestMethod(Request.Method.POST);
    }

    public void setPhone(String phone) {
        // A null or empty phone is dropped, so the POST then carries no "phone" field.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        addPostParameter("phone", phone);
    }
}
