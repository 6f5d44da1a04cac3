/*
 * Binds one category product into a row inflated from category_product_item. The constructor
 * inflates the layout and caches its child views. setData then fills the image, corner badge,
 * title and prices from a GoodsListBean, and wires the add-to-cart button to send a one-unit
 * AddToCartApi request through ApiManager. onReleaseResource, required by ViewBinder, clears the
 * main image by passing null for both URL and loader.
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

/**
 * Des: 分类商品item
 */
class CategoryProductListItemView : RelativeLayout, ViewBinder {

    private var mImg: EMNetWorkImageView? = null
    private var mTitle: TextView? = null
    private var mMarketPrice: TextView? = null
    private var mPrice: TextView? = null
    private var mSize: TextView? = null
    private var mSubscript: EMNetWorkImageView? = null

    val mContext: Context

    /**
     * Only a Context constructor exists, so this view is created in code. Inflating with this as
     * root puts the layout's children directly under this RelativeLayout, which is why initView
     * can find them with findViewById.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        LayoutInflater.from(this.mContext).inflate(R.layout.category_product_item, this)

        initView()
    }

    private fun initView() {
        mImg = findViewById(R.id.category_product_iv)
        mTitle = findViewById(R.id.category_product_title)
        mMarketPrice = findViewById(R.id.category_product_market_price)
        mPrice = findViewById(R.id.category_product_price)
        mSize = findViewById(R.id.category_product_size)

        mSubscript = findViewById(R.id.subscriptIv)
        // The badge starts hidden and becomes visible only when setData receives a non-empty
        // activityImg.
        mSubscript!!.visibility = View.GONE
    }

    fun setData(bean: ProductListBean.DataBean.GoodsListBean?) {

        // A null bean changes nothing, so the row keeps whatever it showed before, including the
        // old click listener.
        if (bean == null) {
            return
        }

        // The badge is reset before the check because setData can run more than once on the same
        // view; otherwise a badge left from an earlier bean would stay visible for a bean with an
        // empty activityImg.
        mSubscript!!.visibility = View.GONE
        mImg!!.setImageUrl(bean.main_pic, VolleyHelper.getInstance().imageLoader)
        if (!TextUtils.isEmpty(bean.activityImg)) {
            mSubscript!!.setImageUrl(bean.activityImg, VolleyHelper.getInstance().imageLoader)
            mSubscript!!.visibility = View.VISIBLE
        }
        mTitle!!.text = bean.name
        mPrice!!.text = Util.getPriceString(bean.price)
        mMarketPrice!!.text = Util.getMarketPriceString(bean.market_price)

        val addToCart = findViewById<ImageButton>(R.id.add_to_cart)
        // Each call replaces the button's listener, and the lambda captures this call's bean, so a
        // tap always adds the most recently bound product with quantity fixed at "1".
        addToCart.setOnClickListener {
            val api = AddToCartApi()
            api.setGoodsId(bean.id)
            api.setGoodsQty("1")
            ApiManager.getInstance().doApi(api)
        }

        // The market price is hidden when it equals the price by ==, for example both "99.00".
        // Both branches set the visibility, so a reused row never keeps the previous bean's state.
        if (bean.price == bean.market_price) {
            mMarketPrice!!.visibility = View.GONE
        } else {
            mMarketPrice!!.visibility = View.VISIBLE
        }
    }

    override fun onReleaseResource() {
        if (mImg != null) {
            mImg!!.setImageUrl(null, null)
        }
    }
}
