/*
 * Request for the cart's product count, sent by POST to cart/getCartProductNum and parsed as
 * CartProductBean.
 */
package com.velretix.project.api

import com.android.volley.Request
import com.velretix.project.base.api.ApiBase
import com.velretix.project.bean.CartProductBean

class CartProductNumApi : ApiBase(CartProductBean::class.java) {
    init {
        setUrlResource("cart/getCartProductNum")
        setRequestMethod(Request.Method.POST)
    }
}
