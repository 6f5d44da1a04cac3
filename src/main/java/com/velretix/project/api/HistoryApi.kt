/*
 * Request for viewed-goods history, sent by POST to historyview and parsed into HistoryBean; an
 * optional hash is added as a post parameter.
 */
package com.velretix.project.api

import android.text.TextUtils
import com.android.volley.Request
import com.velretix.project.base.api.ApiBase
import com.velretix.project.bean.HistoryBean

class HistoryApi : ApiBase(HistoryBean::class.java) {

    init {
        setUrlResource("historyview")
        setRequestMethod(Request.Method.POST)
    }

    fun setHash(hash: String?) {
        // A null or empty hash is skipped rather than sent as a blank parameter.
        if (TextUtils.isEmpty(hash)) return
        addPostParameter("hash", hash)
    }
}
