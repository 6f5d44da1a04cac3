/*
 * Paged product list for one category from product/list, parsed into ProductListBean. cate_id,
 * order_by, page and page_size are URL parameters. The category and the sort are also stored and
 * returned by getmCateId and getmOrderBy. mIsLoadMore is never sent.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ProductListBean;

/**
 *
 * 商品列表
 *
 * 参数
 *      cate_id ∗:第三级分类的id
 *      order_by:排序 （ sales 销量降序，price_asc 价格升序，price_desc 价格降序，default默认排序 ）
 *      page：页数
 *      page_size：每页数量，不填默认为20
 *
 */

public class ProductListAPI extends ApiBase{
    /**
     * sort规则
     */
    public static final String ORDER_DEFAULT = "default";//默认排序
    public static final String ORDER_PRICE_ASC = "price_asc";//价格从低到高
    public static final String ORDER_PRICE_DESC = "price_desc";//价格从高到低
    public static final String ORDER_SALES = "sales";//销量

    //ID
    private String mCateId;
    private String mOrderBy;
    private boolean mIsLoadMore;

    public ProductListAPI() {
        super(ProductListBean.class);
        setUrlResource("product/list");
    }

    /**
     * Despite the method name, this fills cate_id. Null or empty input leaves both mCateId and the
     * parameter unchanged.
     */
    public void setId(String id){
        if(TextUtils.isEmpty(id)) return;
        mCateId = id;
        addUrlParameter("cate_id",id);
    }

    /**
     * Meant to take one of the ORDER_ constants, e.g. ORDER_PRICE_ASC sends order_by=price_asc.
     * Any other string passes through without checking.
     */
    public void setSort(String sort){
        if(TextUtils.isEmpty(sort)) return;
        mOrderBy = sort;
        addUrlParameter("order_by",sort);
    }

    public void setPageSize(String pageSize){
        if(TextUtils.isEmpty(pageSize)) return;
        addUrlParameter("page_size",pageSize);
    }

    public void setPage(String page){
        if(TextUtils.isEmpty(page)) return;
        addUrlParameter("page",page);
    }

    public String getmCateId() {
        return mCateId;
    }

    public String getmOrderBy() {
        return mOrderBy;
    }

    public boolean isLoadMore() {
        return mIsLoadMore;
    }

    /**
     * Only stored; isLoadMore() returns it, and nothing is sent.
     */
    public void setIsLoadMore(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
    }
}
