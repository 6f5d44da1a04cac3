/*
 * Renders one recommended product row on the home page. Unlike the other item views it does not
 * implement ViewBinder, so it has no release hook. setData binds the image, badge, title and
 * prices, and it shows or hides the divider according to isLast. A tap on add-to-cart first passes
 * the button to the optional click listener, then sends a one-unit AddToCartApi request through
 * ApiManager.
 */
package com.velretix.project.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velretix.project.R
import com.velretix.project.api.AddToCartApi
import com.velretix.project.base.api.ApiManager
import com.velretix.project.base.volley1.VolleyHelper
import com.velretix.project.bean.HomePageBean
import com.velretix.project.util.OnImageViewClickListener
import com.velretix.project.util.Util

class GoodRecommendItemView : RelativeLayout {

    private var mImg: EMNetWorkImageView? = null
    private var mTitle: TextView? = null
    private var mPrice: TextView? = null
    private var mSize: TextView? = null

    private var mLine: View? = null

    private val mContext: Context
    private var mSubscript: EMNetWorkImageView? = null
    /**
     * The listener is read when the button is tapped, not when setData runs, so it can be assigned
     * after binding and still take effect.
     */
    var click: OnImageViewClickListener? = null

    constructor(context: Context) : super(context) {
        this.mContext = context
        LayoutInflater.from(this.mContext).inflate(R.layout.good_recommend_item_view, this)
        initView()
    }

    private fun initView() {
        mImg = findViewById(R.id.good_recommend_iv)
        mTitle = findViewById(R.id.good_recommend_title)
        mPrice = findViewById(R.id.good_recommend_price)
        mSize = findViewById(R.id.good_recommend_size)
        mSubscript = findViewById(R.id.subscriptIv)
        mSubscript!!.visibility = View.GONE

        mLine = findViewById(R.id.good_recommend_line)
    }

    /**
     * isLast true hides the divider line below this item, and false shows it.
     */
    fun setData(bean: HomePageBean.DataBean.CateModsBean.GoodsListBean?, isLast: Boolean) {

        if (bean == null) {
            return
        }

        mImg!!.setImageUrl(bean.main_pic, VolleyHelper.getInstance().imageLoader)
        // The badge is reset before the check, so a reused row does not keep an earlier bean's
        // badge.
        mSubscript!!.visibility = View.GONE
        if (!TextUtils.isEmpty(bean.activityImg)) {
            mSubscript!!.setImageUrl(bean.activityImg, VolleyHelper.getInstance().imageLoader)
            mSubscript!!.visibility = View.VISIBLE
        }
        mTitle!!.text = bean.name
        mPrice!!.text = Util.getPriceString(bean.price)
        // mSize shows market_price exactly as given, without the Util formatting that the price
        // field goes through.
        mSize!!.text = bean.market_price

        val addToCart = findViewById<ImageButton>(R.id.add_to_cart)
        // Each setData call replaces this listener, so the request always uses the bean from the
        // latest call.
        addToCart.setOnClickListener {
            if (click != null) {
                // The button is looked up again and cast to ImageView; the cast holds because
                // ImageButton extends ImageView. The add-to-cart request below is sent whether or
                // not a listener is set.
                click!!.onClick(findViewById(R.id.add_to_cart) as ImageView)
            }
            //加入购物车
            val addToCartApi = AddToCartApi()
            addToCartApi.setGoodsId(bean.id)
            addToCartApi.setGoodsQty("1")
            ApiManager.getInstance().doApi(addToCartApi)
        }

        if (isLast) {
            mLine!!.visibility = View.GONE
        } else {
            mLine!!.visibility = View.VISIBLE
        }
    }
}
