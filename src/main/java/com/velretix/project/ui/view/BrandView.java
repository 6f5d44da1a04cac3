/*
 * Shows one brand's picture and name, with the picture width sized so that three items fit across
 * the screen. The constructor inflates the layout, finds both views and fixes the width once;
 * setData then fills them from an ad bean.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.AdBean;
import com.velretix.project.util.Util;

public class BrandView extends LinearLayout {

    private final Context mContext;


    public BrandView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.brand_view, this);
        initView();
    }

    private EMNetWorkImageView mBandNIV;
    private TextView mBandTV;

    private void initView() {
        mBandNIV = findViewById(R.id.home_top_brand_one_niv);
        mBandTV = findViewById(R.id.home_top_brand_one_tv);
        setItemSize();
    }

    private void setItemSize() {
        // The width leaves room for four 15-unit gaps and splits the rest in three. For example,
        // if dip2px returns 45 and the screen is 1080 px wide, the width is (1080 - 180) / 3 = 300
        // px.
        int dip2px = Util.dip2px(mContext, 15);
        int itemSize = (int) ((Util.getScreenWidth() - dip2px * 4) / 3f);
        ViewGroup.LayoutParams layoutParams = mBandNIV.getLayoutParams();
        layoutParams.width=itemSize;
        // CENTER draws the picture unscaled in the middle of the sized box and crops it if it is
        // larger.
        mBandNIV.setScaleType(ImageView.ScaleType.CENTER);
        mBandNIV.setLayoutParams(layoutParams);
        mBandNIV.requestLayout();
    }


    /**
     * A null bean is ignored, so the previous picture and name stay.
     */
    public void setData(AdBean adBean) {
        if (adBean != null) {
            mBandNIV.setImageUrl(adBean.getPic_url(), VolleyHelper.getInstance().getImageLoader());
            mBandTV.setText(adBean.getName());
        }
    }
}
