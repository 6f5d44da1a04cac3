/*
 * Settings row with a title and a circular network image, both found after the layout is inflated.
 * setData sets the title and the image together, setImgData changes only the image, and getViceImg
 * exposes the image view itself.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;

public class SettingItemPicAndPic extends LinearLayout {
    private final Context mContext;
    private TextView mTtitle;
    private CircleNetworkImageView mViceImg;

    public SettingItemPicAndPic(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.setting_item_pic_pic, this);
        initView();
    }

    private void initView() {
        mTtitle = (TextView) findViewById(R.id.setting_item_text);
        mViceImg = (CircleNetworkImageView) findViewById(R.id.setting_item_vice_img);
    }

    public void setData(String text, String imgUrl) {
        mTtitle.setText(text);
        // Both image setters use the loader from the VolleyHelper singleton, so every call goes
        // through the same shared image loader.
        mViceImg.setImageUrl(imgUrl, VolleyHelper.getInstance().getImageLoader());
    }

    public void setImgData(String imgUrl) {
        mViceImg.setImageUrl(imgUrl, VolleyHelper.getInstance().getImageLoader());
    }

    public CircleNetworkImageView getViceImg() {
        return mViceImg;
    }
}
