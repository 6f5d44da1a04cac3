/*
 * Saves a pickup recipient by POST to consignee/save and parses the reply as
 * SinceMentionRecipientBean; setBean copies the bean's name and phone into URL parameters named
 * consignee and phone.
 */
package com.velretix.project.api

import com.android.volley.Request
import com.velretix.project.base.api.ApiBase
import com.velretix.project.bean.SinceMentionRecipientBean

class SinceMentionRecipientApi : ApiBase(SinceMentionRecipientBean::class.java) {

    init {
        setUrlResource("consignee/save")
        setRequestMethod(Request.Method.POST)
    }

    fun setBean(bean: SinceMentionRecipientBean) {
        addUrlParameter("consignee", bean.name)
        addUrlParameter("phone", bean.phone)
    }
}
