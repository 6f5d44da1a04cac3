/*
 * Reply for the cart count, where data.totalQty holds the quantity and starts at 0.
 */
package com.velretix.project.bean

class CartProductBean : BaseBean() {

    class DataBean {
        var totalQty: Int? = 0
    }

    var data: DataBean? = null
}
