/*
 * Renders one GoodHistory entry as an image with an optional corner badge, a title and a formatted
 * price, with no click handling. The constructor inflates history_view and caches the child views,
 * and setData fills them from the bean. onReleaseResource, from ViewBinder, clears only the main
 * image by passing null for both URL and loader.
 */
package com.velretix.project.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.velretix.project.R
import com.velretix.project.base.volley1.VolleyHelper
import com.velretix.project.bean.model.GoodHistory
import com.velretix.project.util.Util

class HistoryView : RelativeLayout, ViewBinder {
    private var mImg: EMNetWorkImageView? = null
    private var mTitle: TextView? = null
    private var mPrice: TextView? = null
    private val mContext: Context
    private var mSubscript: EMNetWorkImageView? = null

    constructor(context: Context) : super(context) {
        mContext = context
        LayoutInflater.from(mContext).inflate(R.layout.history_view, this)
        initView()
    }

    private fun initView() {
        mImg = findViewById(R.id.history_img)
        mTitle = findViewById(R.id.history_title)
        mPrice = findViewById(R.id.history_price)
        mSubscript = findViewById(R.id.subscriptIv)
        mSubscript!!.visibility = View.GONE
    }

    fun setData(bean: GoodHistory?) {
        // A null bean leaves the previous content on screen.
        if (bean == null) {
            return
        }
        mImg!!.setImageUrl(bean.main_pic, VolleyHelper.getInstance().imageLoader)
        // The badge is hidden first so that a view rebound to a bean without activityImg does not
        // keep an old badge.
        mSubscript!!.visibility = View.GONE
        if (!TextUtils.isEmpty(bean.activityImg)) {
            mSubscript!!.setImageUrl(bean.activityImg, VolleyHelper.getInstance().imageLoader)
            mSubscript!!.visibility = View.VISIBLE
        }
        mTitle!!.text = bean.name
        mPrice!!.text = Util.getPriceString(bean.price)
    }

    /**
     * Only the main image is released; the badge keeps its last URL.
     */
    override fun onReleaseResource() {
        if (mImg != null) {
            mImg!!.setImageUrl(null, null)
        }
    }
}
