package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velretix.project.R;

/**
 * A points-plus-cash product row: picture, name, points and cash. The caller looks up and fills
 * the views.
 */
public class ScoreCouponExchangeItem extends LinearLayout {

    public ScoreCouponExchangeItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.score_goods_item, this);
    }
}
