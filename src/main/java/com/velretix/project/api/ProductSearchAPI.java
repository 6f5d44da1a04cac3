/*
 * Keyword product search as a POST to product/search, parsed into ProductListBean, the same type
 * the category list uses. Unlike ProductListAPI, every parameter here goes in through
 * addPostParameter. The keyword and sort are also kept in fields for their getters, while
 * mIsLoadMore is stored only for isLoadMore().
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ProductListBean;

/**
 *
 * 商品搜索
 *
 * 参数
 *      keyword:关键词
 *      order_by:排序 （ sales 销量降序，price_asc 价格升序，price_desc 价格降序，default默认排序 ）
 *      page:页数
 *      page_size:每页数量，不填默认为20
 *
 */

public class ProductSearchAPI extends ApiBase{
    /**
     * sort规则
     */
    public static final String ORDER_DEFAULT = "default";//默认排序
    public static final String ORDER_PRICE_ASC = "price_asc";//价格从低到高
    public static final String ORDER_PRICE_DESC = "price_desc";//价格从高到低
    public static final String ORDER_SALES = "sales";//销量

    //关键词
    private String mKeyword;
    private String mOrderBy;
    private boolean mIsLoadMore;

    public ProductSearchAPI() {
        super(ProductListBean.class);
        setUrlResource("product/search");
        setRequestMethod(Request.Method.POST);
    }

    /**
     * Null or empty keywords are ignored, so getKeyword keeps returning the previous value, or
     * null if no keyword was ever set.
     */
    public void setKeyWord(String keyword){
        if(TextUtils.isEmpty(keyword)) return;
        this.mKeyword = keyword;
        addPostParameter("keyword",keyword);
    }

    /**
     * Expects one of the ORDER_ constants, e.g. ORDER_SALES sends order_by=sales; any other string
     * is sent without checking.
     */
    public void setSort(String sort){
        if(TextUtils.isEmpty(sort)) return;
        mOrderBy = sort;
        addPostParameter("order_by",sort);
    }

    /**
     * Empty page or page_size values are left out rather than sent blank.
     */
    public void setPageSize(String pageSize){
        if(TextUtils.isEmpty(pageSize)) return;
        addPostParameter("page_size",pageSize);
    }

    public void setPage(String page){
        if(TextUtils.isEmpty(page)) return;
        addPostParameter("page",page);
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getmOrderBy() {
        return mOrderBy;
    }

    public boolean isLoadMore() {
        return mIsLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        mIsLoadMore = isLoadMore;
    }
}
