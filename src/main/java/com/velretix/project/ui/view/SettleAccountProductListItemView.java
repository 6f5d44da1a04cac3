/*
 * Renders one cart line: product image, name, price, market price, spec text, a quantity label and
 * one row for each promotion gift. setData binds a CartListBean, formats the prices through Util
 * helpers and rebuilds the gift rows on every call. onReleaseResource clears the image request
 * when the view is discarded.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.CartBean;
import com.velretix.project.bean.PromotionGiftBean;
import com.velretix.project.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SettleAccountProductListItemView extends RelativeLayout implements ViewBinder {

    private final Context mContext;
    private EMNetWorkImageView mImg;
    private TextView mTitle;
    private TextView mPrice;
    private TextView mMarketPrice;
    private TextView mSize;
    private TextView mQty;
    private NumberEditText mQuantity;
    private CartBean.DataBean.CartListBean mCartItemData;
    private ImageView mSelectIV;

    public SettleAccountProductListItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.settled_account_product_item, this);
        initView();
    }

    private void initView() {
        mImg = (EMNetWorkImageView) findViewById(R.id.settle_account_product_iv);
        mTitle = (TextView) findViewById(R.id.settle_account_product_title);
        mPrice = (TextView) findViewById(R.id.settle_account_product_price);
        mMarketPrice = (TextView) findViewById(R.id.settle_account_product_market_price);
        mSize = (TextView) findViewById(R.id.settle_account_product_size);
        mQty = (TextView) findViewById(R.id.settle_account_product_qty);
    }

    /**
     * A null item is ignored. An empty image or name leaves the old content, but the spec is always
     * set and the gift list is always rebuilt.
     */
    public void setData(CartBean.DataBean.CartListBean item) {
        if (item == null)
            return;
        mCartItemData = item;
        if (!TextUtils.isEmpty(item.getMain_pic())) {
            mImg.setImageUrl(item.getMain_pic(), VolleyHelper.getInstance().getImageLoader());
        }
        if (!TextUtils.isEmpty(item.getGoods_name())) {
            mTitle.setText(item.getGoods_name());
        }
        // The price is always rewritten, first turned into a string with String.valueOf and then
        // formatted by Util.getPriceString.
        mPrice.setText(Util.getPriceString(String.valueOf(item.getPrice())));
        // A negative market price skips the update, so a reused row keeps whatever market price it
        // showed before.
        if (item.getMarket_price() >= 0) {
            mMarketPrice.setText(Util.getMarketPriceString(item.getMarket_price()));
        }

        mSize.setText(item.getSpec_desc());
        // The quantity label is a fixed prefix followed by the raw quantity, e.g. a qty of 3 shows
        // the prefix then "3".
        mQty.setText("数量："+item.getQty());

        List<PromotionGiftBean> gifts = item.getPromotion_gifts();
        // A null gift list is treated as empty, so the loop below still runs and the container is
        // still cleared.
        if (gifts == null){
            gifts = new ArrayList<PromotionGiftBean>();
        }

        LinearLayout giftLinearly = (LinearLayout) findViewById(R.id.cart_confirm_gift_linearly);
        // Clearing first keeps a reused row from stacking gift rows from an earlier item on top of
        // the new ones.
        giftLinearly.removeAllViews();
        for (PromotionGiftBean gift : gifts) {
            giftLinearly.addView(genGiftItemView(gift));
        }
    }

    private View genGiftItemView(PromotionGiftBean gift) {
        // Inflating with a null parent drops the root layout params from the XML; addView then
        // gives the row default LinearLayout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cart_gift_item, null);
        TextView    giftNameTv = (TextView) view.findViewById(R.id.gift_item_name_tv);

        giftNameTv.setText(gift.getName());
        return view;
    }

    @Override
    public void onReleaseResource() {
        if (mImg != null) {
            mImg.setImageUrl(null, null);
        }
    }
}
