/*
 * Describes a request to "user/home" with no parameters of its own, with UserHomeBean.class handed
 * to ApiBase.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.UserHomeBean;

public class UserHomeApi extends ApiBase{

    public UserHomeApi() {
        super(UserHomeBean.class);
        setUrlResource("user/home");
    }

}
