/*
 * A Volley NetworkImageView that always stretches its image to fill its bounds. Each constructor
 * sets FIT_XY. The extra setImageUrl overloads forward to the two-argument version, and the widest
 * one first sets the placeholder and error images.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * 图片拉伸铺满控件的 NetworkImageView
 */
public class EMNetWorkImageView extends NetworkImageView {
    public EMNetWorkImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public EMNetWorkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    public EMNetWorkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        super.setImageUrl(url, imageLoader);
    }

    public void setImageUrl(String url, ImageLoader imageLoader, boolean fadeInWhenNotImmediate) {
        super.setImageUrl(url, imageLoader);
    }

    /**
     * The default and error resources are set before the load starts, so they apply to this
     * request.
     */
    public void setImageUrl(String url, ImageLoader imageLoader, boolean fadeInWhenNotImmediate, int defaultImageResId, int errorImageResId) {
        setDefaultImageResId(defaultImageResId);
        setErrorImageResId(errorImageResId);
        super.setImageUrl(url, imageLoader);
    }
}
