/*
 * Shows one points log entry as a list row built from its own inflated layout: the entry's type
 * name, its score change and its creation time. setData writes only the non-empty fields, so a
 * reused row given an entry with an empty field keeps that view's earlier text.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.CheckInHomeBean;

/**
 * 积分明细
 */
public class IntegralItemView extends LinearLayout implements ViewBinder {

    private final Context mContext;

    private TextView mTitle;
    private TextView mDetail;
    private TextView mTime;

    public IntegralItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.integral_item_view, this);
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.integral_item_title);
        mDetail = (TextView) findViewById(R.id.integral_item_detail);
        mTime = (TextView) findViewById(R.id.integral_item_time);
    }

    /**
     * Nothing held by this row needs releasing.
     */
    @Override
    public void onReleaseResource() {

    }

    public void setData(CheckInHomeBean.DataBean.LogListBean data) {
        // A null entry returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (data == null) {
            return;
        }

        String detail = data.getScore_change();
        // 变化值
        if (!TextUtils.isEmpty(detail)) {
            mDetail.setText(detail);
        }

        String title = data.getType_name();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        String time = data.getCreate_time();
        if (!TextUtils.isEmpty(time)) {
            mTime.setText(time);
        }
    }

}
