package com.velretix.project.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.velretix.project.R;

/**
 * A points-only product row: picture, name and points; the cash part stays hidden. The caller
 * looks up and fills the views.
 */
public class InteralItem extends LinearLayout {

    public InteralItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.score_goods_item, this);
        findViewById(R.id.ll_is_show).setVisibility(GONE);
    }
}
