/*
 * Reply of the history request, where Gson fills data.historyGoodsList from the history_goods_list
 * array and leaves it null when that array is absent.
 */
package com.velretix.project.bean

import com.google.gson.annotations.SerializedName

class HistoryBean : BaseBean() {

    class DataBean {
        @SerializedName("history_goods_list")
        var historyGoodsList: ArrayList<PromotionGoodsListBean>? = null
    }

    var data: DataBean? = null
}
