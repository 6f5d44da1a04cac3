package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velretix.project.R;

/**
 * A points product row: picture, name, points and the cash part (ll_is_show). The caller looks up
 * and fills the views.
 */
public class ScoreRecommendItem extends LinearLayout {

    public ScoreRecommendItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.score_goods_item, this);
    }
}
