/*
 * Describes a POST to "user/info_update" carrying nickname, sex and birthday as optional post
 * parameters, with BaseBean.class handed to ApiBase.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

public class UserInfoUpdateApi extends ApiBase{

    public UserInfoUpdateApi() {
        super(BaseBean.class);
        setUrlResource("user/info_update");
        setRequestMethod(Request.Method.POST);
    }

    public void setNickname(String nickname) {
        // Each setter skips null or empty input, so only the fields a caller fills in are sent and
        // the rest are left out of the POST.
        if (TextUtils.isEmpty(nickname)) {
            return;
        }
        addPostParameter("nickname", nickname);
    }

    public void setSex(String sex) {
        if (TextUtils.isEmpty(sex)) {
            return;
        }
        addPostParameter("sex", sex);
    }

    public void setBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return;
        }
        addPostParameter("birthday", birthday);
    }
}
