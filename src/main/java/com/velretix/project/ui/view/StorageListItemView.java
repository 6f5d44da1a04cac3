/*
 * Shows one stocked item with a pick-quantity stepper and a select toggle, and reports every
 * change on the default EventBus. setData binds a PickBean, caps the stepper at the item's stock
 * count and mirrors its selection and pick quantity. Add and reduce taps from the NumberEditText
 * update the label, post an amount-change event and an edit event carrying the pick stock id and
 * new quantity, then write the quantity back into the bean. Delete posts the edit event with
 * quantity zero. Each amount or edit event carries the context's hash code as owner id.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.MyStorageListBean;
import com.velretix.project.ui.event.Events;

import org.greenrobot.eventbus.EventBus;

public class StorageListItemView extends RelativeLayout implements ViewBinder, NumberEditText.INumberClickListener {
    private final Context mContext;
    private EMNetWorkImageView mImg;
    private TextView mTitle;
    private TextView mPrice;
    private TextView mMarketPrice;
    private NumberEditText mQuantity;
    private MyStorageListBean.PickBean mCartItemData;
    private ImageView mSelectIV;
    private boolean isHiden; //标记是否隐藏更新按钮

    public StorageListItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.storage_item, this);
        initView();
    }

    private void initView() {
        mImg = (EMNetWorkImageView) findViewById(R.id.storage_product_iv);
        mTitle = (TextView) findViewById(R.id.storage_product_title);
        mPrice = (TextView) findViewById(R.id.storage_product_price);
        mMarketPrice = (TextView) findViewById(R.id.storage_product_market_price);
        mSelectIV = (ImageView) findViewById(R.id.storage_item_select_iv);
        mSelectIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCartItemData == null)
                    return;
                // Flips the selection flag on the bean itself. The icon is set only in setData, so
                // it follows the flag when the item is bound again. Two events follow: a
                // select-all refresh and an amount change.
                mCartItemData.setSelect(!mCartItemData.isSelect());
                Events.RefreshCartSelectAllEvent events = new Events.RefreshCartSelectAllEvent();
                EventBus.getDefault().post(events);
                sendAmountNotify();
            }
        });
        mQuantity = (NumberEditText) findViewById(R.id.storage_num_et);
        mQuantity.setNumberClickListener(this);
        mQuantity.setMotifyEditText(true);
        // The stepper's lower limit is 1, and it shows 1 until setData supplies the bean's
        // quantity.
        mQuantity.setLimitPoint(1);
        mQuantity.setText(String.valueOf(1));
    }

    public void setData(final MyStorageListBean.PickBean item) {
        if (item == null)
            return;
        mCartItemData = item;
        if (!TextUtils.isEmpty(item.getMain_pic())) {
            mImg.setImageUrl(item.getMain_pic(), VolleyHelper.getInstance().getImageLoader());
        }
        if (!TextUtils.isEmpty(item.getName())) {
            mTitle.setText(item.getName());
        }
        mPrice.setText(String.format("存货数量%s件", Integer.valueOf(item.getAll_qty())));
        // The stock count also becomes the stepper's upper limit, so the stepper cannot go past
        // what is in stock.
        mQuantity.setMaxPoint(Integer.valueOf(item.getAll_qty()));

        if (item.isSelect()) {
            mSelectIV.setImageResource(R.drawable.ic_cart_select);
        } else {
            mSelectIV.setImageResource(R.drawable.ic_cart_unselect);
        }
        // The mMarketPrice view holds the pick-quantity label, which the add and reduce handlers
        // keep in step with the stepper.
        mMarketPrice.setText(String.format("提货数量%s件", String.valueOf(item.getQty())));
        mQuantity.setText(String.valueOf(item.getQty()));

    }

    @Override
    public void onReleaseResource() {
        if (mImg != null) {
            mImg.setImageUrl(null, null);
        }
    }

    @Override
    public void onAddClick(int number) {
        if (mCartItemData == null)
            return;
        // Accepts a new count only up to the stock count. With stock 5, a number of 6 is ignored,
        // and the label, the events and the bean all stay unchanged. The bean's quantity is
        // written only after both events are posted.
        if (Integer.valueOf(mCartItemData.getAll_qty()) >= number) {
            mMarketPrice.setText(String.format("提货数量%s件", String.valueOf(number)));
            sendAmountNotify();
            sendDeleteCartsEvent(mCartItemData, number);
            mCartItemData.setQty(number);
        }
    }

    @Override
    public void onReduceClick(int number) {
        if (mCartItemData == null)
            return;
        // Counts below 1 are ignored, matching the stepper's lower limit.
        if (number >= 1) {
            mMarketPrice.setText(String.format("提货数量%s件", String.valueOf(number)));
            sendAmountNotify();
            sendDeleteCartsEvent(mCartItemData, number);
            mCartItemData.setQty(number);
        }
    }

    @Override
    public void onDeleteClick() {
        // Deletion is sent as an edit with quantity 0; a missing bean is dropped inside
        // sendDeleteCartsEvent.
        sendDeleteCartsEvent(mCartItemData, 0);
    }

    //发送更新价格的广播
    private void sendAmountNotify() {
        Events.AmountChangeEvent events = new Events.AmountChangeEvent();
        events.setOwnerId(mContext.hashCode());
        EventBus.getDefault().post(events);
    }

    //发送更新存货数量的广播
    private void sendDeleteCartsEvent(MyStorageListBean.PickBean mCartItemData, int qty) {
        if (mCartItemData == null)
            return;
        Events.DeleteOrEditCartEvents events = new Events.DeleteOrEditCartEvents();
        events.setOwnerId(mContext.hashCode());
        events.setIds(String.valueOf(mCartItemData.getPick_stock_id()));
        events.setQty(qty);
        EventBus.getDefault().post(events);
    }

    public boolean isHiden() {
        return isHiden;
    }

    /**
     * The stepper and the select toggle are hidden or shown together, and the flag is kept for
     * isHiden.
     */
    public void setHiden(boolean isHiden) {
        this.isHiden = isHiden;
        if (this.isHiden) {
            mQuantity.setVisibility(GONE);
            mSelectIV.setVisibility(GONE);
        } else {
            mQuantity.setVisibility(VISIBLE);
            mSelectIV.setVisibility(VISIBLE);
        }
    }

}
