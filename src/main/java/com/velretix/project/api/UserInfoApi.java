/*
 * Describes a request to "user/info" with no parameters of its own, with UserInfoBean.class handed
 * to ApiBase.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.UserInfoBean;

public class UserInfoApi extends ApiBase{

    public UserInfoApi() {
        super(UserInfoBean.class);
        setUrlResource("user/info");
    }

}
