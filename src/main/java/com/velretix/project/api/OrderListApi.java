/*
 * Paged order list from order/list, parsed into OrderPageBean. type, page and page_size are
 * optional URL parameters, and each is skipped when null or empty. mIsLoadMore is never sent; it
 * is only stored here for isLoadMore().
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.OrderPageBean;

/**
 *
 * 订单列表
 *
 * 参数
 *      type ∗:订单类型 ：waitpay(待付款)，paying(已支付)，waitreceipt(已发货)，finish(交易完成)
 *      page：页数
 *      page_size：每页数量，不填默认为20
 */
public class OrderListApi extends ApiBase{
    private boolean mIsLoadMore;

    public OrderListApi() {
        super(OrderPageBean.class);
        setUrlResource("order/list");
    }


    /**
     * Expects one of the type values listed above, such as waitpay; the string is passed on
     * without checking.
     */
    public void setType(String type){
        if(TextUtils.isEmpty(type)) return;
        addUrlParameter("type",type);
    }

    public void setPage(String page){
        if(TextUtils.isEmpty(page)) return;
        addUrlParameter("page",page);
    }

    /**
     * When left unset, page_size is not sent at all, so the server's default applies.
     */
    public void setPageSize(String pageSize){
        if(TextUtils.isEmpty(pageSize)) return;
        addUrlParameter("page_size",pageSize);
    }

    public boolean isLoadMore() {
        return mIsLoadMore;
    }

    public void setLoadMore(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
    }
}
