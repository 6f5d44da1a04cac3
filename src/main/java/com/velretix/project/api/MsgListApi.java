/*
 * Paged notification list from usermsg/list, parsed into MsgPageBean. Group and page are URL
 * parameters, and the group is also kept in mGroup for getmGroup.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.MsgPageBean;

/**
 *  获取通知列表
 *   参数：
 *    group:0系统消息;1订单消息
 *    page:长度20
 */
public class MsgListApi extends ApiBase{
    /**
     * Not sent as a parameter; it is only stored here for isLoadMore().
     */
    private boolean mIsLoadMore;
    private String mGroup;

    public MsgListApi(){
        super(MsgPageBean.class);
        setUrlResource("usermsg/list");
    }

    public void setGroup(String group){
        if (TextUtils.isEmpty(group))return;
        mGroup = group;
        addUrlParameter("group",group);
    }

    public void setPage(String page){
        if(TextUtils.isEmpty(page)) return;
        addUrlParameter("page",page);
    }

    public void setLoadMore(boolean isLoadMore){
        mIsLoadMore = isLoadMore;
    }

    public boolean isLoadMore() {
        return mIsLoadMore;
    }

    public String getmGroup() {
        return mGroup;
    }

    /**
     * Sets only the field. The group URL parameter added by setGroup is left as it was, so the two
     * values can differ.
     */
    public void setmGroup(String mGroup) {
        this.mGroup = mGroup;
    }
}
