/*
 * Shows a single network image, inflated from its own layout in the constructor. setData loads the
 * URL through the shared Volley image loader, and an empty or null URL leaves the current image in
 * place.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;

public class OrderInnerView extends LinearLayout{
    private final Context mContext;
    private EMNetWorkImageView mImg;

    public OrderInnerView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.order_inner_view, this);
        initView();
    }

    private void initView() {
        mImg = (EMNetWorkImageView) findViewById(R.id.order_inner_img);
    }

    public void setData(String data){

        // Skipping empty input means a reused view keeps its previous picture rather than going
        // blank.
        if (TextUtils.isEmpty(data))
            return;
        mImg.setImageUrl(data, VolleyHelper.getInstance().getImageLoader());


    }
}
