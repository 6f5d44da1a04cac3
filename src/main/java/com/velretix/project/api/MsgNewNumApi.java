/*
 * Parameterless request to usermsg/getnewmsgnum whose result is parsed into MsgNewNumBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.MsgNewNumBean;

/**
 * 我的 - 获取最新消息
 */
public class MsgNewNumApi extends ApiBase{
    public MsgNewNumApi(){
        super(MsgNewNumBean.class);
        setUrlResource("usermsg/getnewmsgnum");
    }
}
