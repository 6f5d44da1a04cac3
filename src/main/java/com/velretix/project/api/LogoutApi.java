/*
 * Parameterless request to user/logout. Its response is parsed with LoginBean, the same type that
 * login uses.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.LoginBean;

/**
 * 用户登出 接口
 */
public class LogoutApi extends ApiBase{

    public LogoutApi(){
        super(LoginBean.class);
        setUrlResource("user/logout");
    }
}
