/*
 * Shows one flash-sale product as a list row. setData loads the main picture through the shared
 * Volley ImageLoader and fills in the name, the sale price, the original price and a buy-button
 * label chosen from the promotion type. onReleaseResource drops the image request when the row is
 * released.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.PromotionHomeBean;
import com.velretix.project.enumbean.FlashSaleEnum;

/**
 * 限时抢购 listView Item
 */
public class FlashSaleItem extends LinearLayout implements ViewBinder {

    private final Context mContext;
    private EMNetWorkImageView mProfile;
    private TextView mTitle;//商品的名字
    private TextView mSize;//规格
    private TextView mPrice;//限时抢购价
    private TextView mMarketPrice;//市场价
    private TextView mSubmit;//抢购按钮

    public FlashSaleItem(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.flash_sale_item, this);
        initView();
    }

    private void initView() {
        mProfile = (EMNetWorkImageView) findViewById(R.id.flash_sale_iv);
        mTitle = (TextView) findViewById(R.id.flash_sale_title);
        mSize = (TextView) findViewById(R.id.flash_sale_size);
        mPrice = (TextView) findViewById(R.id.flash_sale_price);
        mMarketPrice = (TextView) findViewById(R.id.flash_sale_market_price);
        mSubmit = (TextView) findViewById(R.id.flash_sale_submit);
    }

    @Override
    public void onReleaseResource() {
        if (mProfile != null) {
            // A null URL makes NetworkImageView drop its current request and image, so a released
            // row stops its pending load.
            mProfile.setImageUrl(null, null);
        }
    }

    public void setData(PromotionHomeBean.DataBean.PromotionGroupsBean.GoodsListBean bean) {
        // A null bean leaves the row as it was.
        if (bean == null) {
            return;
        }
        String profile = bean.getMain_pic();
        // An empty picture URL starts no load, so the view keeps any previous image.
        if (!TextUtils.isEmpty(profile)) {
            mProfile.setImageUrl(profile, VolleyHelper.getInstance().getImageLoader());
        }

        String title = bean.getName();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        //现价
        String newPrice = bean.getNew_price();
        if (!TextUtils.isEmpty(newPrice)) {
            mPrice.setText(newPrice);
        }

        //原价
        String oldPrice = bean.getOld_price();
        if (!TextUtils.isEmpty(oldPrice)) {
            mMarketPrice.setText(oldPrice);
        }


        //限时抢购活动状态
        String state = bean.getType();
        if (!TextUtils.isEmpty(state)) {
            // A type equal to FlashSaleEnum.UN_OPEN's content gives the waiting label. Any other
            // non-empty type gives the buy-now label, and an empty type keeps the previous label.
            if(FlashSaleEnum.UN_OPEN.getContent().equals(state)){
                mSubmit.setText("等待抢购");
            }else {
                mSubmit.setText("立即购买");
            }
        }
    }
}
