/*
 * Shows one favourite item with a selection toggle that is visible only in edit mode. setData
 * keeps the bean in mData and renders the image, title, both prices and the badge, then picks the
 * select icon from isEdit and isSelected. Tapping the icon flips isSelected on mData in place and
 * posts a RefreshCollectListEvent on the default EventBus. The icon is not redrawn by the click
 * itself, so the new state appears only when setData runs again for this bean. onReleaseResource
 * clears the main image.
 */
package com.velretix.project.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.velretix.project.R
import com.velretix.project.base.volley1.VolleyHelper
import com.velretix.project.bean.FavoriteListBean
import com.velretix.project.ui.event.Events
import com.velretix.project.util.Util

import org.greenrobot.eventbus.EventBus

class CollectProductListItemView : RelativeLayout, ViewBinder {

    private var mImg: EMNetWorkImageView? = null
    private var mTitle: TextView? = null
    private var mPriceDiscount: TextView? = null
    private var mPrice: TextView? = null
    private var mSize: TextView? = null

    private val mContext: Context

    /**
     * mData holds the same object passed to setData, so the toggle changes the caller's bean
     * directly rather than a copy.
     */
    private var mData: FavoriteListBean.DataBean.ItemListBean? = null
    private var mSelectIV: ImageView? = null //是否选择的按钮
    private var mSubscript: EMNetWorkImageView? = null

    constructor(context: Context) : super(context) {
        this.mContext = context
        LayoutInflater.from(this.mContext).inflate(R.layout.collect_product_item, this)
        initView()
    }

    private fun initView() {
        mSelectIV = findViewById(R.id.collect_choice_iv)
        mSelectIV!!.setOnClickListener {
            // Taps that arrive before any setData call are ignored.
            if (mData == null) {
                return@setOnClickListener
            }
            mData!!.isSelected = !mData!!.isSelected
            val refreshCollectListEvent = Events.RefreshCollectListEvent()
            // The event carries the hosting Context's hashCode as ownerId, so every item view
            // inside the same Context posts the same ownerId.
            refreshCollectListEvent.ownerId = mContext.hashCode()
            EventBus.getDefault().post(refreshCollectListEvent)
        }
        mImg = findViewById(R.id.collect_product_iv)
        mTitle = findViewById(R.id.collect_product_title)
        mPrice = findViewById(R.id.collect_product_price)
        mPriceDiscount = findViewById(R.id.collect_product_price_discount)
        mSubscript = findViewById(R.id.subscriptIv)
        mSubscript!!.visibility = View.GONE
        mSize = findViewById(R.id.collect_product_size)
    }

    fun setData(bean: FavoriteListBean.DataBean.ItemListBean?) {

        if (bean == null) {
            return
        }

        mData = bean
        // Unlike the badge, an empty main_pic skips the image call entirely, so a reused row keeps
        // showing the previous bean's image.
        if (mImg != null && !TextUtils.isEmpty(bean.main_pic)) {
            mImg!!.setImageUrl(bean.main_pic, VolleyHelper.getInstance().imageLoader)
        }
        mTitle!!.text = bean.name
        // The fields are crossed on purpose: mPrice receives the market price, and mPriceDiscount
        // receives the selling price.
        mPrice!!.text = Util.getMarketPriceString(bean.market_price)
        mPriceDiscount!!.text = Util.getPriceString(bean.price)
        // The size label is always hidden in this row.
        mSize!!.visibility = View.GONE
        mSubscript!!.visibility = View.GONE
        if (!TextUtils.isEmpty(bean.activityImg)) {
            mSubscript!!.setImageUrl(bean.activityImg, VolleyHelper.getInstance().imageLoader)
            mSubscript!!.visibility = View.VISIBLE
        }
        // In edit mode the drawable reflects isSelected, for example selected shows
        // ic_cart_select. Outside edit mode the icon is hidden whatever isSelected holds.
        if (bean.isEdit) {
            if (bean.isSelected) {
                mSelectIV!!.setImageResource(R.drawable.ic_cart_select)
            } else {
                mSelectIV!!.setImageResource(R.drawable.ic_cart_unselect)
            }
            mSelectIV!!.visibility = View.VISIBLE
        } else {
            mSelectIV!!.visibility = View.GONE
        }
    }

    override fun onReleaseResource() {
        if (mImg != null) {
            mImg!!.setImageUrl(null, null)
        }
    }
}
