/*
 * Renders one cart line (picture, name, price, market price, spec, quantity, selection tick and
 * gifts) and turns the user's actions on it into EventBus posts. setData stores the bound entry in
 * mCartItemData. The select toggle and the NumberEditText callbacks change that entry in place,
 * then post events tagged with the hosting context's hash code. Quantity changes post an
 * amount-change event and an edit event carrying the new count, while delete posts only the edit
 * event, with a quantity of 0.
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
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartProductListItemView extends RelativeLayout implements ViewBinder, NumberEditText.INumberClickListener {

    private final Context mContext;

    public CartProductListItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.cart_product_item, this);
        initView();
    }

    private EMNetWorkImageView mImg;
    private TextView mTitle;
    private TextView mPrice;
    private TextView mMarketPrice;
    private TextView mSize; //规格
    private NumberEditText mQuantity;
    private ImageView mSelectIV;

    private void initView() {
        mImg = (EMNetWorkImageView) findViewById(R.id.cart_product_iv);
        mTitle = (TextView) findViewById(R.id.cart_product_title);
        mPrice = (TextView) findViewById(R.id.cart_product_price);
        mMarketPrice = (TextView) findViewById(R.id.cart_product_market_price);
        mSelectIV = (ImageView) findViewById(R.id.cart_item_select_iv);
        mSelectIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setData binds an entry. Only the bean's flag is flipped
                // here; the tick image itself is set only in setData.
                if (mCartItemData == null) {
                    return;
                }
                mCartItemData.setSelected(!mCartItemData.isSelected());
                Events.RefreshCartSelectAllEvent event = new Events.RefreshCartSelectAllEvent();
                EventBus.getDefault().post(event);
                sendAmountNotify();
            }
        });
        mSize = (TextView) findViewById(R.id.cart_product_size);
        mQuantity = (NumberEditText) findViewById(R.id.cart_num_et);
        mQuantity.setNumberClickListener(this);
        mQuantity.setMotifyEditText(true);
        mQuantity.setMaxPoint(Integer.MAX_VALUE);
        mQuantity.setLimitPoint(1);

    }

    /**
     * Holds the entry last passed to setData. The click and quantity callbacks mutate this same
     * object rather than a copy.
     */
    private CartBean.DataBean.CartListBean mCartItemData;

    public void setData(final CartBean.DataBean.CartListBean cartListBean) {
        if (cartListBean == null) {
            return;
        }
        mCartItemData = cartListBean;
        String mainPic = cartListBean.getMain_pic();
        // An empty picture, name or spec leaves the view unchanged rather than clearing it.
        if (!TextUtils.isEmpty(mainPic)) {
            mImg.setImageUrl(mainPic, VolleyHelper.getInstance().getImageLoader());
        }
        String goodsName = cartListBean.getGoods_name();
        if (!TextUtils.isEmpty(goodsName)) {
            mTitle.setText(goodsName);
        }
        mPrice.setText(Util.getPriceString(String.valueOf(cartListBean.getPrice())));
        double marketPrice = cartListBean.getMarket_price();
        // Zero still counts as a market price to show; only negative values skip the line.
        if (marketPrice>=0) {
            mMarketPrice.setText(Util.getMarketPriceString(cartListBean.getMarket_price()));
        }

        int qty = cartListBean.getQty();
        // A quantity of zero or less is shown as 1. For example, qty 0 displays "1" while the bean
        // still holds 0.
        mQuantity.setText(String.valueOf(qty > 0 ? qty : 1));

        String spec_desc = cartListBean.getSpec_desc();
        if (!TextUtils.isEmpty(spec_desc)) {
            mSize.setText(spec_desc);
        }
        if (cartListBean.isSelected()) {
            mSelectIV.setImageResource(R.drawable.ic_cart_select);
        } else {
            mSelectIV.setImageResource(R.drawable.ic_cart_unselect);
        }
        // An expired entry gets a fixed label in place of the price text set above.
        if (cartListBean.isIs_expired()) {
            mPrice.setText("商品失效");
        } else {
            mPrice.setText(Util.getPriceString(String.valueOf(cartListBean.getPrice())));
        }

        List<PromotionGiftBean> promotionGiftBeans = cartListBean.getPromotion_gifts();
        // A missing gift list is treated as empty, so the loop adds nothing.
        if (promotionGiftBeans == null) {
            promotionGiftBeans = new ArrayList<>();
        }
        //赠品数据
        LinearLayout giftLinearly = (LinearLayout) this.findViewById(R.id.cart_gift_linearly);
        // Removes the gifts left from a previous binding before adding the current ones.
        giftLinearly.removeAllViews();
        for (PromotionGiftBean promotionGiftBean : promotionGiftBeans) {
            View view = genGiftItemView(promotionGiftBean);
            giftLinearly.addView(view);
        }
    }

    private View genGiftItemView(final PromotionGiftBean promotionGiftBean) {
        // The view is inflated with no parent, so the layout params of the item root are dropped
        // and the container's defaults apply when it is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.cart_gift_item, null);
        TextView giftTV = (TextView) view.findViewById(R.id.gift_item_name_tv);
        giftTV.setText(promotionGiftBean.getName());
        return view;
    }

    @Override
    public void onReleaseResource() {
        if (mImg != null) {
            mImg.setImageUrl(null, null);
        }
    }

    @Override
    public void onAddClick(int count) {
        if (mCartItemData == null) {
            return;
        }
        mCartItemData.setQty(count);
        sendAmountNotify();
        sendDeleteCartsEvent(mCartItemData, count);
    }

    @Override
    public void onReduceClick(int count) {
        if (mCartItemData == null) {
            return;
        }
        mCartItemData.setQty(count);
        sendAmountNotify();
        sendDeleteCartsEvent(mCartItemData, count);
    }

    @Override
    public void onDeleteClick() {
        sendDeleteCartsEvent(mCartItemData, 0);
    }

    private void sendAmountNotify() {
        Events.AmountChangeEvent amountEvent = new Events.AmountChangeEvent();
        // The hosting context's hash code ties the event to the screen that created this view.
        amountEvent.setOwnerId(mContext.hashCode());
        EventBus.getDefault().post(amountEvent);
    }

    private void sendDeleteCartsEvent(CartBean.DataBean.CartListBean cartListBean, int mQty) {
        if (cartListBean == null) {
            return;
        }
        // The event carries one cart id as a string plus the quantity to apply; the callers above
        // pass 0 to delete.
        Events.DeleteOrEditCartEvents events = new Events.DeleteOrEditCartEvents();
        events.setOwnerId(mContext.hashCode());
        events.setIds(String.valueOf(cartListBean.getCart_id()));
        events.setQty(mQty);
        EventBus.getDefault().post(events);
    }
}
