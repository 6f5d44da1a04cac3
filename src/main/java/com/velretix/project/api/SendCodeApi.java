package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.SendCodeBean;

public class SendCodeApi extends ApiBase {

    public SendCodeApi() {
        super(SendCodeBean.class);
        setUrlResource("sendcode");
        // 1 = POST
        setRequestMethod(1);
    }

    public void setPhone(String phone) {
        // Without a phone number nothing is posted, yet the request can still be sent.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        addPostParameter("phone", phone);
    }
}
