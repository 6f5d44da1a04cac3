/*
 * News home request to news/home, parsed into NewsHomeBean, with optional type_id, page and
 * page_size URL parameters.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.NewsHomeBean;

/**
 * 资讯首页
 * 参数：
 *  type_id:文章分类ID
 */
public class NewsHomeApi extends ApiBase{

    public NewsHomeApi() {
        super(NewsHomeBean.class);
        setUrlResource("news/home");
    }

    /**
     * Each setter here skips null or empty input, so only the values actually given are added. For
     * example, calling setPage("2") alone adds just page=2.
     */
    public void setTypeId(String typeId){
        if(TextUtils.isEmpty(typeId)) return;
        addUrlParameter("type_id",typeId);
    }

    public void setPage(String page){
        if(TextUtils.isEmpty(page)) return;
        addUrlParameter("page",page);
    }

    public void setPageSize(String pageSize){
        if(TextUtils.isEmpty(pageSize)) return;
        addUrlParameter("page_size",pageSize);
    }
}
