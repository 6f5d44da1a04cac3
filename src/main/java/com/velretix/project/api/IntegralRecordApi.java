/*
 * Paged request for score/exchangelogs, parsed into IntegralRecordBean.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.IntegralRecordBean;

/**
 *  积分兑换记录
 *  参数:
 *  page：页数
 *  page_size：每页数量
 */
public class IntegralRecordApi extends ApiBase{

    public IntegralRecordApi() {
        super(IntegralRecordBean.class);
        setUrlResource("score/exchangelogs");
    }

    /**
     * Unlike most setters in this package, neither this method nor setPageSize checks for empty
     * input, so null or "" is passed to addUrlParameter as given.
     */
    public void setPage(String page){
        addUrlParameter("page",page);
    }

    public void setPageSize(String pageSize){
        addUrlParameter("page_size",pageSize);
    }
}
