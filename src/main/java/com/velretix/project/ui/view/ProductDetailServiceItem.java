/*
 * Inflates the product-detail service layout into this LinearLayout and keeps its title and intro
 * text views, looked up once in the constructor.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

/**
 * 商品详情 => 服务
 */
public class ProductDetailServiceItem extends LinearLayout {

    private final Context mContext;
    private TextView mTitle;
    private TextView mIntro;

    public ProductDetailServiceItem(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.product_detail_service_view, this);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.product_detail_service_title);
        mIntro = (TextView) findViewById(R.id.product_detail_service_intro);
    }

    /**
     * Takes no data and writes nothing, so the two text views keep the layout's own text.
     */
    public void setData(){}
}
