/*
 * Fetches cart/list with no parameters; the reply fills CartBean with cart lines and receiver
 * info.
 */
package com.velretix.project.api;

import com.velretix.project.base.api.ApiBase;
import com.velretix.project.bean.CartBean;

/**
 * 购物车列表
 */
public class CartApi extends ApiBase{

    public CartApi(){
        super(CartBean.class);
        setUrlResource("cart/list");
    }
}
