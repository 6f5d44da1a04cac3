/*
 * Request to like an article through news/dolike, parsed into BaseBean.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.BaseBean;

/**
 *  文章点赞接口
 *  参数：
 *  id* :文章id
 */
public class NewsDolikeApi extends ApiBase{

    public NewsDolikeApi(){
        super(BaseBean.class);
        setUrlResource("news/dolike");
    }

    /**
     * Adds the article id as the id URL parameter; null or empty input is ignored.
     */
    public void setId(String id){
        if(TextUtils.isEmpty(id)) return;
        addUrlParameter("id",id);
    }

}
