/*
 * Shows one goods card from the home page data, with image, name, price and a second text line.
 * The constructor inflates the layout into this view and finds the child views; setData fills them
 * from a goods entry, and null input changes nothing.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.HomePageBean;
import com.velretix.project.util.Util;

public class PickUpGoodsItemView extends RelativeLayout{
    private final Context mContext;
    private EMNetWorkImageView mImg;
    private TextView mTitle;
    private TextView mPrice;
    private TextView mSize;
    private View mLine;

    public PickUpGoodsItemView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.pick_up_goods_item_view,this);
        initView();
    }

    private void initView() {
        mImg = (EMNetWorkImageView) findViewById(R.id.pick_up_goods_iv);
        mTitle = (TextView) findViewById(R.id.pick_up_goods_title);
        mPrice = (TextView) findViewById(R.id.pick_up_goods_price);
        mSize = (TextView) findViewById(R.id.pick_up_goods_size);
        mLine = findViewById(R.id.pick_up_goods_line);

    }

    public void setData(HomePageBean.DataBean.CateModsBean.GoodsListBean data){
        if (data == null)
            return;
        // The image loads through the shared Volley image loader.
        mImg.setImageUrl(data.getMain_pic(), VolleyHelper.getInstance().getImageLoader());
        // Name and market price are written without empty checks, so a reused card always takes
        // the new values.
        mTitle.setText(data.getName());
        // Price goes through Util.getPriceString, while the market price is shown in the size
        // field exactly as the bean gives it.
        mPrice.setText(Util.getPriceString(data.getPrice()));
        mSize.setText(data.getMarket_price());
    }
}
