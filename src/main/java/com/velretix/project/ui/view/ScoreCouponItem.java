package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velretix.project.R;

/**
 * A coupon row of the points shop: value, name, points and the exchange button (tv_change). The
 * caller looks up and fills the views.
 */
public class ScoreCouponItem extends LinearLayout {

    public ScoreCouponItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.score_coupon_item, this);
    }
}
