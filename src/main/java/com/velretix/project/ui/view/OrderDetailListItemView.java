/*
 * Shows one product line of an order's details: the constructor inflates the product layout into
 * this view and finds its child views once, and setData fills them from an order item. The
 * after-sale button's visibility depends on the order state string passed alongside the item.
 * onReleaseResource, from ViewBinder, clears the image so a row that is put aside does not keep
 * its picture request.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.OrderPageBean;
import com.velretix.project.ui.activity.ApplySaleAfterActivity;
import com.velretix.project.util.Util;

/**
 * One product row of an order's details. An image or name that arrives empty keeps the one the row
 * already shows, so a reused row is not cleared for them.
 */
public class OrderDetailListItemView extends RelativeLayout implements ViewBinder {
    /**
     * Kept so the after-sale click handler has a context to start the next screen with.
     */
    private final Context mContext;
    private EMNetWorkImageView mImg;
    private TextView mTitle;
    private TextView mMarketPrice;
    private TextView mPrice;
    private TextView mCount;
    private TextView mSize;
    private TextView mApplySaleAfter;

    public OrderDetailListItemView(Context context) {
        super(context);
        this.mContext = context;
        // Inflates straight into this layout, so the ids looked up in initView are children of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.order_detail_product_item, this);
        initView();
    }

    private void initView() {

        mImg = (EMNetWorkImageView) findViewById(R.id.order_detail_product_iv);
        mTitle = (TextView) findViewById(R.id.order_detail_product_title);
        mMarketPrice = (TextView) findViewById(R.id.order_detail_product_market_price);
        mPrice = (TextView) findViewById(R.id.order_detail_product_price);
        mCount = (TextView) findViewById(R.id.order_detail_product_count_tv);
        mApplySaleAfter = (TextView) findViewById(R.id.order_detail_product_apply_sale_after_tv);
        // The click opens the after-sale screen with only the context; no order or item data goes
        // with it.
        mApplySaleAfter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplySaleAfterActivity.startActivity(mContext);
            }
        });
        mSize = (TextView) findViewById(R.id.order_detail_product_size);
    }

    /**
     * A null item returns at once and leaves every field as it was.
     */
    public void setData(OrderPageBean.DataBean.OrderListBean.OrderItemsBean data, String mOrderState) {
        if (data == null)
            return;

        if (!TextUtils.isEmpty(data.getGoods_img())){
            mImg.setImageUrl(data.getGoods_img(), VolleyHelper.getInstance().getImageLoader());
        }
        if (!TextUtils.isEmpty(data.getGoods_name())){
            mTitle.setText(data.getGoods_name());
        }
        // Price is turned into a String and formatted by Util.getPriceString; market price goes
        // through Util.getMarketPriceString.
        mPrice.setText(Util.getPriceString(String.valueOf(data.getPrice())));
        mMarketPrice.setText(Util.getMarketPriceString(data.getMarket_price()));
        // Unlike image and name, spec and quantity are always written, so each call replaces them.
        mSize.setText(data.getSpec_desc());
        mCount.setText("数量："+data.getQuntity());
        // Canceled and unpaid orders hide the after-sale button; other states show it. A null or
        // empty state leaves its visibility as it was.
        if (!TextUtils.isEmpty(mOrderState)){
            if (mOrderState.equals("canceled")||mOrderState.equals("unpay")){
                mApplySaleAfter.setVisibility(View.GONE);
            }else {
                mApplySaleAfter.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Passes a null URL and loader to the image view; the check covers a call made before initView
     * has set the field.
     */
    @Override
    public void onReleaseResource() {
        if (null != mImg) {
            mImg.setImageUrl(null, null);
        }
    }
}
