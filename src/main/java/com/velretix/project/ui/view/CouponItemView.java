/*
 * Renders one coupon card and switches its colours and status label according to the coupon's
 * status code. setData applies the theme first, then fills the amount, spending threshold, date
 * range, name and expiry tip. Each is set only when present or positive, so a missing value keeps
 * the view's existing text. changeTheme recognises "unuse" and gives "used" and "expired" one
 * shared look; any other code leaves the styling as it was.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.CouponDataBean;

public class CouponItemView extends RelativeLayout implements ViewBinder {

    private final Context mContext;
    private TextView mPriceSymbolTV;

    public CouponItemView(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.coupon_item_view, this);
        initView();
    }

    private RelativeLayout mCouponContainer;
    private TextView mPriceTV;
    private TextView mTitle;
    private TextView mIntro;
    private TextView mState;
    private LinearLayout mCouponBottomContainer;
    private TextView mRule;
    private TextView mDate;

    private void initView() {
        mCouponContainer = (RelativeLayout) findViewById(R.id.coupon_item_container);
        mPriceSymbolTV = (TextView) findViewById(R.id.coupon_item_price_symbol_tv);
        mPriceTV = (TextView) findViewById(R.id.coupon_item_price_tv);
        // mTitle is bound to the view whose id says intro, and mIntro to the one whose id says
        // title. setData fills mTitle with the coupon name and mIntro with the expiry tip.
        mTitle = (TextView) findViewById(R.id.coupon_item_price_intro_tv);
        mIntro = (TextView) findViewById(R.id.coupon_item_price_title_tv);
        mState = (TextView) findViewById(R.id.coupon_item_state_tv);
        mCouponBottomContainer = (LinearLayout) findViewById(R.id.coupon_item_bottom_container);
        mRule = (TextView) findViewById(R.id.coupon_item_rule_tv);
        mDate = (TextView) findViewById(R.id.coupon_item_data_tv);
    }


    public void setData(CouponDataBean.DataBean.CouponListBean couponListBean) {
        if (couponListBean == null) {
            return;
        }
        //状态->主题
        String status_code = couponListBean.getStatus_code();
        if (!TextUtils.isEmpty(status_code)) {
            //换皮肤
            changeTheme(status_code);
        }
        //优惠金额
        double couponPrice = couponListBean.getCoupon_price();
        if (couponPrice > 0) {
            // String.valueOf on a double keeps the decimal part, so 10 is shown as "10.0".
            mPriceTV.setText(String.valueOf(couponPrice));
        }
        double meet_price = couponListBean.getMeet_price();
        // A threshold of zero or less leaves the rule line unchanged. For example, 99 is shown as
        // "99.0" between the fixed prefix and suffix.
        if (meet_price > 0) {
            mRule.setText("满" + String.valueOf(meet_price) + "元可用");
        }

        //有效时间区间
        String date_range = couponListBean.getDate_range();
        if (!TextUtils.isEmpty(date_range)) {
            mDate.setText(date_range);
        }

        //优惠券名称
        String nameTitle = couponListBean.getName();
        if (!TextUtils.isEmpty(nameTitle)) {
            mTitle.setText(nameTitle);
        }

        String couponIntro = couponListBean.getExpire_tip();
        if (!TextUtils.isEmpty(couponIntro)) {
            mIntro.setText(couponIntro);
        }

    }

    private void changeTheme(String status_code) {
        // setData already skips empty codes; this check also covers any other caller.
        if (TextUtils.isEmpty(status_code)) {
            return;
        }
        //未使用样式
        if (status_code.equals("unuse")) {
            // An unused coupon gets white text on the green coupon colour and the use-now label.
            mCouponContainer.setBackgroundResource(R.drawable.shape_coupon_unused_bg);
            mPriceTV.setTextColor(getResources().getColor(R.color.white));
            mPriceTV.setBackgroundColor(getResources().getColor(R.color.green_coupon));
            mPriceSymbolTV.setBackgroundColor(getResources().getColor(R.color.green_coupon));
            mPriceSymbolTV.setTextColor(getResources().getColor(R.color.white));
            mTitle.setTextColor(getResources().getColor(R.color.white));
            mIntro.setTextColor(getResources().getColor(R.color.white));
            mState.setTextColor(getResources().getColor(R.color.white));
            mState.setText("立即使用");
            mCouponBottomContainer.setBackgroundResource(R.drawable.coupon_bottom_unused_bg);
            mRule.setTextColor(getResources().getColor(R.color.white));
            mDate.setTextColor(getResources().getColor(R.color.white));
        } else if (status_code.equals("used") || status_code.equals("expired")) {
            //已使用和过期样式
            mCouponContainer.setBackgroundResource(R.drawable.shape_coupon_userd_bg);
            mPriceTV.setTextColor(getResources().getColor(R.color.coupon_top_used_color));
            mPriceTV.setBackgroundColor(getResources().getColor(R.color.coupon_top_bottom_color));
            mPriceSymbolTV.setBackgroundColor(getResources().getColor(R.color.coupon_top_bottom_color));
            mPriceSymbolTV.setTextColor(getResources().getColor(R.color.coupon_top_used_color));
            mTitle.setTextColor(getResources().getColor(R.color.coupon_top_used_color));
            mIntro.setTextColor(getResources().getColor(R.color.coupon_top_used_color));
            mState.setTextColor(getResources().getColor(R.color.coupon_state_used_color));
            if (status_code.equals("used")) {
                mState.setText("已使用");
            } else if (status_code.equals("expired")) {
                mState.setText("已过期");
            }
            mCouponBottomContainer.setBackgroundResource(R.drawable.coupon_bottom_used_bg);
            mRule.setTextColor(getResources().getColor(R.color.coupon_bottom_used_color));
            mDate.setTextColor(getResources().getColor(R.color.coupon_bottom_used_color));

        }
    }

    /**
     * Nothing to release, since this view starts no image loads.
     */
    @Override
    public void onReleaseResource() {

    }

}
