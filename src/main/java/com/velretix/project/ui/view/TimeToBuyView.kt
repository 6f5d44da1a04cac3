/*
 * Displays a home-page promotion product card. The constructor inflates the layout and caches the
 * child views. setData then writes the image, title, price and market price straight from the
 * bean. The promotion badge is hidden at first and shown only when activityImg is non-empty.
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
import com.velretix.project.bean.HomePageBean
import com.velretix.project.util.Util

class TimeToBuyView : RelativeLayout {
    private var mImg: EMNetWorkImageView? = null
    private var mTitle: TextView? = null
    private var mPriceMarket: TextView? = null
    private var mPrice: TextView? = null
    private var mSubscript: EMNetWorkImageView? = null
    private val mContext: Context

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
        LayoutInflater.from(this.mContext).inflate(R.layout.time_to_buy_view, this)
        initView()
    }

    private fun initView() {
        mImg = findViewById<EMNetWorkImageView>(R.id.time_to_buy_img)
        mTitle = findViewById<TextView>(R.id.time_to_buy_title)
        mPriceMarket = findViewById<TextView>(R.id.time_to_buy_price_market)
        mPrice = findViewById<TextView>(R.id.time_to_buy_price_discount)
        mSubscript = findViewById<EMNetWorkImageView>(R.id.subscriptIv)
        // The badge starts hidden, and setData only ever makes it visible.
        mSubscript!!.visibility = View.GONE
    }

    fun setData(bean: HomePageBean.DataBean.PromotionGoodsListBean?) {
        // A null bean leaves the card exactly as it was.
        if(bean == null) {
            return
        }
        // Unlike the badge, the image, title and prices are set with no emptiness check.
        mImg!!.setImageUrl(bean.main_pic, VolleyHelper.getInstance().imageLoader)
        mTitle!!.text = bean.name

        //促销图标
        if(!TextUtils.isEmpty(bean.activityImg)) {
            mSubscript!!.setImageUrl(bean.activityImg, VolleyHelper.getInstance().imageLoader)
            mSubscript!!.visibility = View.VISIBLE
        }

        mPrice!!.text = Util.getPriceString(bean.price)
        mPriceMarket!!.text = Util.getMarketPriceString(bean.market_price)
    }
}
