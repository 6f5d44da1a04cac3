/*
 * Binds flash-sale goods into RecyclerView cards inflated from flash_sale_item through data
 * binding. Each card shows the goods' picture, name, new price and old price, plus a button label
 * chosen by the FlashSaleEnum given at construction. A tap on a card passes the goods id to the
 * listener set through setOnItemClickListener. setList swaps in a new goods list and refreshes.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velretix.project.R;
import com.velretix.project.base.BaseRecyclerAdapter;
import com.velretix.project.base.ViewHolder;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.PromotionHomeBean;
import com.velretix.project.databinding.FlashSaleItemBinding;
import com.velretix.project.enumbean.FlashSaleEnum;
import com.velretix.project.util.OnClickListener;
import com.velretix.project.util.OnWithIdItemClickListener;
import com.velretix.project.util.Util;

import java.util.List;

public class FlashSaleItemAdapter extends BaseRecyclerAdapter<FlashSaleItemBinding> {

    private List<PromotionHomeBean.DataBean.PromotionGroupsBean.GoodsListBean> list;
    private OnWithIdItemClickListener onItemClickListener;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's life; only UN_OPEN gives the waiting label, and every other value
     * gets the same buy label.
     */
    private FlashSaleEnum type;

    public FlashSaleItemAdapter(Context context, FlashSaleEnum type) {
        inflater = LayoutInflater.from(context);
        this.type = type;
    }

    public void setOnItemClickListener(OnWithIdItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<PromotionHomeBean.DataBean.PromotionGroupsBean.GoodsListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder<FlashSaleItemBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the card from being attached to parent here; the RecyclerView
        // attaches it itself.
        return new ViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.flash_sale_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder<FlashSaleItemBinding> holder, int position) {
        final PromotionHomeBean.DataBean.PromotionGroupsBean.GoodsListBean goodsListBean = list.get(position);
        // A null entry leaves the holder untouched, so a reused card keeps its previous goods and
        // its previous click target.
        if (goodsListBean == null) {
            return;
        }
        holder.getBinding().getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives later
                // taps.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(goodsListBean.getId());
                }
            }
        });

        final String imageUrl = goodsListBean.getMain_pic();
        // Empty or null fields are skipped, not cleared, so a reused card keeps its older picture
        // or text wherever the new goods lack a value.
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.getBinding().flashSaleIv.setImageUrl(imageUrl, VolleyHelper.getInstance().getImageLoader());
        }

        final String title = goodsListBean.getName();
        if (!TextUtils.isEmpty(title)) {
            holder.getBinding().flashSaleTitle.setText(title);
        }

        String new_price = goodsListBean.getNew_price();
        if (!TextUtils.isEmpty(new_price)) {
            // Util turns the raw price strings into display text, with a separate market-price
            // format for the old price.
            holder.getBinding().flashSalePrice.setText(Util.getPriceString(new_price));
        }

        String old_price = goodsListBean.getOld_price();
        if (!TextUtils.isEmpty(old_price)) {
            holder.getBinding().flashSaleMarketPrice.setText(Util.getMarketPriceString(old_price));
        }

        if (FlashSaleEnum.UN_OPEN == type) {
            holder.getBinding().flashSaleSubmit.setText("等待抢购");
        } else {
            holder.getBinding().flashSaleSubmit.setText("立即购买");
        }
    }

    @Override
    public int getItemCount() {
        // Reports no cards until setList has given a non-null list.
        return list != null ? list.size() : 0;
    }

}
