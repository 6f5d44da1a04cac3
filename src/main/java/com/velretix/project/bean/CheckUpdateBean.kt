/*
 * Gson model of an update-check reply whose JSON data object fills shuju; DataBean maps
 * version_name, down_url, update_info and status onto Kotlin properties.
 */
package com.velretix.project.bean

import com.google.gson.annotations.SerializedName

class CheckUpdateBean(@SerializedName("data")
                      val shuju: DataBean,
                      val raqCode:Int) : BaseBean() {


    class DataBean(@SerializedName("version_name") var vesionName: String,
                   @SerializedName("down_url") var downUrl: String,
                   @SerializedName("update_info") var updateInfo: String,
                   @SerializedName("status") var status: Int)


}
