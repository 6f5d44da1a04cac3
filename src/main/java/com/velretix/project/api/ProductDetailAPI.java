/*
 * Product detail request to product/detail, parsed into ProductDetailBean. setId adds the product
 * id as a URL parameter and skips null or empty ids.
 */
package com.velretix.project.api;

import android.text.TextUtils;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.ProductDetailBean;

public class ProductDetailAPI extends ApiBase{

    public ProductDetailAPI() {
        super(ProductDetailBean.class);
        setUrlResource("product/detail");
    }

    public void setId(String id){
        if(TextUtils.isEmpty(id)) return;
        addUrlParameter("id",id);
    }
}
