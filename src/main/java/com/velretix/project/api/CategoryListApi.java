/*
 * Fetches product/catelist with no parameters into CategoryListBean: top categories, their
 * subcategories and one category ad.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.CategoryListBean;

/**
 * 商品分类列表
 */
public class CategoryListApi extends ApiBase{

    public CategoryListApi(){
        super(CategoryListBean.class);
        setUrlResource("product/catelist");
    }
}
