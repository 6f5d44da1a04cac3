/*
 * Marks notifications as read through usermsg/setreaded, parsed into BaseBean. setMsgId sends
 * msg_ids as a URL parameter and keeps the value in mMsgId for getMsgId.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 *  通知中心 - 未读转已读
 *   参数:
 *     msg_ids(多个id用逗号隔开)：id（ 1,2,3,4 ）
 */
public class MsgSetReadApi extends ApiBase{
    private String mMsgId;

    public MsgSetReadApi(){
        super(BaseBean.class);
        setUrlResource("usermsg/setreaded");
    }

    /**
     * The argument may hold several comma-separated ids, e.g. "1,2,3"; it is passed on unchanged.
     */
    public void setMsgId(String msgId){
        if (TextUtils.isEmpty(msgId))return;
        mMsgId = msgId;
        addUrlParameter("msg_ids",msgId);
    }

    /**
     * Also adds a page URL parameter, ignoring null or empty input.
     */
    public void setPage(String page){
        if(TextUtils.isEmpty(page)) return;
        addUrlParameter("page",page);
    }

    public String getMsgId()
    {
        return mMsgId;
    }

}
