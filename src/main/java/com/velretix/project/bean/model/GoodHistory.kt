/*
 * Fields a history item must expose so GoodsHistoryAdapter can bind it and report clicks.
 */
package com.velretix.project.bean.model

interface GoodHistory {

    var id: String

    var main_pic: String

    var name: String

    var price: String

    var market_price: String

    var activityImg: String
}
