/*
 * Article detail request to news/detail, parsed into NewsDetailBean.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.NewsDetailBean;

/**
 * 资讯文章详情
 * 参数：
 *  id* :文章 id
 */
public class NewsDetailApi extends ApiBase{

    public NewsDetailApi(){
        super(NewsDetailBean.class);
        setUrlResource("news/detail");
    }

    /**
     * Adds the article id as a URL parameter; a null or empty id adds nothing.
     */
    public void setId(String id){
        if(TextUtils.isEmpty(id)) return;
        addUrlParameter("id",id);
    }
}
