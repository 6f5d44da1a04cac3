/*
 * Shows one goods row of a pick-up record: image, name, remaining quantity and picked quantity.
 * The row can also carry a header with the pick order number and time. The three-argument
 * constructor stores that time and number, and setData later uses them to decide whether the
 * header shows. PickDetailItemView passes real values only for the first goods of each pick order
 * and empty strings for the rest.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.PickDetailBean;

/**
 * 提货详情item
 */
public class PickDetailItem2 extends LinearLayout {

    private EMNetWorkImageView mEMNetWorkImageView;
    private TextView mTitle;
    private TextView mTotal;
    private TextView mPick;
    private TextView mPickNum;
    private TextView mPickTime;
    private String time;
    private String num;
    private RelativeLayout isShow;

    /**
     * Used when built from XML; the chain ends in the three-argument constructor, which inflates
     * the layout.
     */
    public PickDetailItem2(Context context,AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * time and num are assigned after the chained constructor has already run initView; they are
     * only read in setData, so the order does no harm.
     */
    public PickDetailItem2(Context context,String time,String num) {
        this(context,null);
        this.time = time;
        this.num = num;
    }

    public PickDetailItem2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added as this LinearLayout's single child.
        View view = LayoutInflater.from(context).inflate(R.layout.pick_detail_item2, null);

        mEMNetWorkImageView = (EMNetWorkImageView) view.findViewById(R.id.pick_detail_image);
        mTitle = (TextView) view.findViewById(R.id.pick_detail_name);
        mTotal = (TextView) view.findViewById(R.id.pick_detail_last_num);
        mPick = (TextView) view.findViewById(R.id.pick_detail_pick_num);
        mPickNum = (TextView) view.findViewById(R.id.pick_detail_num);
        mPickTime = (TextView) view.findViewById(R.id.pick_detail_time);
        isShow = (RelativeLayout) view.findViewById(R.id.rl_isshow);
        addView(view);

    }

    public void setData(PickDetailBean.PickListBean data) {

        if (data == null)
            return;

        // The image URL is passed as it comes, with no empty check, unlike the text fields below.
        mEMNetWorkImageView.setImageUrl(data.getMain_pic(),VolleyHelper.getInstance().getImageLoader());
        // Only an exact empty string hides the header; any other time, including a non-empty one,
        // shows it with "提货单号：" plus num.
        if (!"".equals(time)){
            isShow.setVisibility(VISIBLE);
            mPickNum.setText("提货单号："+num);
            mPickTime.setText(time);
        }else {
            isShow.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(data.getName())){
            mTitle.setText(data.getName());
        }
        // Empty quantities leave the old text, e.g. last_qty "3" shows "剩余数量：3件" and qty "1" shows
        // "提货：1件".
        if (!TextUtils.isEmpty(data.getLast_qty())){
            mTotal.setText(String.format("剩余数量：%s件",data.getLast_qty()));
        }
        if (!TextUtils.isEmpty(data.getQty())){
            mPick.setText(String.format("提货：%s件",data.getQty()));
        }
    }
}
