/*
 * Binds up to six browsing-history goods into history_view rows, showing the image, an optional
 * badge, the name and the formatted price. Assigning list redraws every row. A click on a row
 * passes that item's id and main picture to onItemClickListener, if one is set. The inflater is
 * created once from the constructor context and reused for every row.
 */
package com.velretix.project.ui.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velretix.project.R
import com.velretix.project.base.BaseRecyclerAdapter
import com.velretix.project.base.ViewHolder
import com.velretix.project.base.volley1.VolleyHelper
import com.velretix.project.bean.model.GoodHistory
import com.velretix.project.databinding.HistoryViewBinding
import com.velretix.project.util.Util

class GoodsHistoryAdapter(context: Context) : BaseRecyclerAdapter<HistoryViewBinding>() {
    var list: List<GoodHistory>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener: OnItemClickListener? = null
    var inflater: LayoutInflater? = null


    init {
        inflater = LayoutInflater.from(context)
    }


    override fun onBindViewHolder(holder: ViewHolder<HistoryViewBinding>, position: Int) {
        val bean = list!![position]
        // The listener is read at click time, so setting it after binding still takes effect.
        holder.binding!!.root.setOnClickListener {
            if (onItemClickListener != null)
                onItemClickListener!!.onItemClick(bean.id, bean.main_pic)
        }

        holder.binding!!.historyImg.setImageUrl(bean.main_pic, VolleyHelper.getInstance().imageLoader)

        // The badge is hidden on every bind because rows are recycled, so a row reused from an
        // item with a badge would otherwise stay visible.
        holder.binding!!.subscriptIv.visibility = View.GONE
        if (!TextUtils.isEmpty(bean.activityImg)) {
            holder.binding!!.subscriptIv.setImageUrl(bean.activityImg, VolleyHelper.getInstance().imageLoader)
            holder.binding!!.subscriptIv.visibility = View.VISIBLE
        }
        holder.binding!!.historyTitle.text = bean.name
        holder.binding!!.historyPrice.text = Util.getPriceString(bean.price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<HistoryViewBinding> {
        return ViewHolder(DataBindingUtil.inflate(inflater!!, R.layout.history_view, parent, false))
    }

    /**
     * Caps the row count at six: a list of 10 yields 6, a list of 4 yields 4, and a null list
     * yields 0.
     */
    override fun getItemCount(): Int {
        if (list != null)
            if (list!!.size <= 6) {
                return list!!.size
            }
        if (list != null)
            return 6
        return 0
    }


    interface OnItemClickListener {
        fun onItemClick(id: String, mainPic: String)
    }

}
