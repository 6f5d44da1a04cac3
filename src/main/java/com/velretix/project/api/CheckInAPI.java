/*
 * Fetches a page of sign/home into CheckInHomeBean; an empty page value is not sent.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.CheckInHomeBean;

/**
 * 签到首页及积分记录
 *  参数：page
 */
public class CheckInAPI extends ApiBase{

    public CheckInAPI(){
        super(CheckInHomeBean.class);
        setUrlResource("sign/home");
    }

    public void setPage(String page){
        if(TextUtils.isEmpty(page)) return;
        addUrlParameter("page",page);
    }

    /**
     * Never sent; it stays on the object that ApiManager posts back, so the handler can tell an
     * appended page from a refresh.
     */
    private boolean isLoadMore;

    public void setIsLoadMore(boolean isLoadMore){
        this.isLoadMore = isLoadMore;
    }

    public boolean isLoadMore(){
        return isLoadMore;
    }
}
