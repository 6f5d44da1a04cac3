/*
 * Displays one product row in search results and lets the user add that product to the cart. The
 * constructor inflates the layout into this view and calls initView, which caches the child views
 * that setData later fills. setData binds the image, promotion badge, title and both prices, and
 * hides the market price when it matches the price. It also attaches a click handler that sends an
 * add-to-cart request for one unit. onReleaseResource clears the main image.
 */
package com.velretix.project.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import com.velretix.project.R
import com.velretix.project.api.AddToCartApi
import com.velretix.project.base.api.ApiManager
import com.velretix.project.base.volley1.VolleyHelper
import com.velretix.project.bean.ProductListBean
import com.velretix.project.util.Util

class SearchResultProductListItem : RelativeLayout, ViewBinder {
    private var mImg: EMNetWorkImageView? = null
    private var mTitle: TextView? = null
    private var mMarketPrice: TextView? = null
    private var mPrice: TextView? = null
    private var mSize: TextView? = null
    private var mSubscript: EMNetWorkImageView? = null
    private val mContext: Context

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
        LayoutInflater.from(this.mContext).inflate(R.layout.search_result_product_item, this)
        initView()
    }

    private fun initView() {
        mImg = findViewById(R.id.search_result_product_iv)
        mTitle = findViewById(R.id.search_result_product_title)
        mMarketPrice = findViewById(R.id.search_result_product_price)
        mPrice = findViewById(R.id.search_result_product_price_discount)
        mSize = findViewById(R.id.search_result_product_size)
        mSubscript = findViewById(R.id.subscriptIv)
        // The badge stays hidden until setData finds a non-empty activityImg.
        mSubscript!!.visibility = View.GONE
    }

    fun setData(bean: ProductListBean.DataBean.GoodsListBean?) {
        if (bean == null) {
            return
        }

        if (!TextUtils.isEmpty(bean.main_pic)) {
            mImg!!.setImageUrl(bean.main_pic, VolleyHelper.getInstance().imageLoader)
        }

        //促销图标
        mSubscript!!.visibility = View.GONE
        // The badge was hidden on the line above so that rebinding with a bean that has no
        // activityImg does not leave an earlier badge showing.
        if (!TextUtils.isEmpty(bean.activityImg)) {
            mSubscript!!.setImageUrl(bean.activityImg, VolleyHelper.getInstance().imageLoader)
            mSubscript!!.visibility = View.VISIBLE
        }
        // An empty name or price leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(bean.name)) {
            mTitle!!.text = bean.name
        }
        if (!TextUtils.isEmpty(bean.market_price)) {
            mMarketPrice!!.text = Util.getMarketPriceString(bean.market_price)
        }
        if (!TextUtils.isEmpty(bean.price)) {
            mPrice!!.text = Util.getPriceString(bean.price)
        }

        // This compares the raw strings, so "9.9" and "9.90" still show both prices; two nulls
        // count as equal and hide the market price.
        if (bean.market_price == bean.price) {
            mMarketPrice!!.visibility = View.GONE
        } else {
            mMarketPrice!!.visibility = View.VISIBLE
        }
        // Each setData call replaces the listener, and the lambda captures this bean, so a click
        // adds the product that was bound last.
        val addToCart = findViewById<ImageButton>(R.id.add_to_cart)
        addToCart.setOnClickListener(View.OnClickListener {
            val api = AddToCartApi()
            api.setGoodsId(bean.id)
            // The quantity is always the string "1".
            api.setGoodsQty("1")
            ApiManager.getInstance().doApi(api)
        })
    }

    override fun onReleaseResource() {
        if (mImg != null) {
            // Passing a null URL and loader drops the image that was bound.
            mImg!!.setImageUrl(null, null)
        }
    }

}
