/*
 * Shows one ad picture in a row and opens the ad's target page when it is tapped. The constructor
 * inflates the layout and finds the image view, so setData can be called straight after
 * construction. When the URL is empty, setData clears the image and the click handler so that an
 * earlier ad's picture and action do not carry over. onReleaseResource clears the image request.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.AdBean;
import com.velretix.project.util.JumpUtil;

public class ActivityItemView extends RelativeLayout implements ViewBinder {

    private final Context mContext;

    public ActivityItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.activity_item_view, this);
        initView();
    }

    private EMNetWorkImageView mActivityNIV;

    private void initView() {
        mActivityNIV = (EMNetWorkImageView) findViewById(R.id.activity_niv);

    }


    /**
     * A null bean returns early and leaves whatever the row showed before.
     */
    public void setData(final AdBean actListBean) {
        if (actListBean == null) {
            return;
        }
        String pic_url = actListBean.getPic_url();
        if (!TextUtils.isEmpty(pic_url)) {
            mActivityNIV.setImageUrl(pic_url, VolleyHelper.getInstance().getImageLoader());
            mActivityNIV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.jumpRightPage(actListBean,mContext);
                }
            });

        } else {
            mActivityNIV.setImageUrl(null, null);
            mActivityNIV.setOnClickListener(null);
        }
    }

    @Override
    public void onReleaseResource() {
        if (mActivityNIV != null) {
            mActivityNIV.setImageUrl(null, null);
        }
    }

}
