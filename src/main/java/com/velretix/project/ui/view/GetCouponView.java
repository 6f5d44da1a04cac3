/*
 * Shows one coupon as a list row. setData writes the face value, the minimum-spend rule, the
 * validity range, the name and the expiry tip from the bean, then sets the claim label and calls
 * changeTheme. changeTheme recolours every part of the row: a white-on-green scheme for an
 * unclaimed coupon, and a grey scheme for a claimed, used or expired one.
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

/**
 * 优惠券 listView Item
 */
public class GetCouponView extends RelativeLayout {
    private final Context mContext;
    private TextView mPriceSymbolTV;
    private TextView mPriceTV;
    private TextView mTitle;
    private TextView mState;
    private TextView mIntro;
    private TextView mRule;
    private TextView mDate;
    private RelativeLayout mCouponContainer;
    private LinearLayout mCouponBottomContainer;

    public GetCouponView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.coupon_item_view, this);
        initView();
    }

    private void initView() {
        mCouponContainer = (RelativeLayout) findViewById(R.id.coupon_item_container);
        mPriceSymbolTV = (TextView) findViewById(R.id.coupon_item_price_symbol_tv);
        mPriceTV = (TextView) findViewById(R.id.coupon_item_price_tv);
        mTitle = (TextView) findViewById(R.id.coupon_item_price_intro_tv);
        mIntro = (TextView) findViewById(R.id.coupon_item_price_title_tv);
        mState = (TextView) findViewById(R.id.coupon_item_state_tv);

        mCouponBottomContainer = (LinearLayout) findViewById(R.id.coupon_item_bottom_container);
        mRule = (TextView) findViewById(R.id.coupon_item_rule_tv);
        mDate = (TextView) findViewById(R.id.coupon_item_data_tv);
    }

    public void setData(CouponDataBean.DataBean.CouponListBean bean) {
        // A null bean leaves the row unchanged.
        if (bean == null) {
            return;
        }
        //优惠券面值
        double price = bean.getCoupon_price();
        // Only a positive amount is written, and String.valueOf on a double keeps the decimal. For
        // example, 10 shows as "10.0", while 0 keeps the previous text.
        if (price > 0) {
            mPriceTV.setText(String.valueOf(price));
        }

        //优惠券使用条件
        double rule = bean.getMeet_price();
        // A positive minimum spend of 99 gives "满99.0元可用". Zero or less leaves the rule text
        // unchanged.
        if (rule > 0) {
            mRule.setText("满"+String.valueOf(rule)+"元可用");
        }

        //优惠券有效期
        String date = bean.getDate_range();
        if (!TextUtils.isEmpty(date)) {
            mDate.setText(date);
        }


        //优惠券名称
        String title = bean.getName();
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }

        //优惠券过期提醒
        String intro = bean.getExpire_tip();
        if (!TextUtils.isEmpty(intro)) {
            mIntro.setText(intro);
        }

        //优惠券状态
        boolean state = bean.isPicked();
        // The picked flag drives both the label and the theme. Unpicked coupons get the claim-now
        // label with the "unuse" colours, and picked ones get the claimed label with the "used"
        // colours.
        if (!state) {
            mState.setText("立即领取");
            changeTheme("unuse");
        } else {
            mState.setText("已领取");
            changeTheme("used");
        }

    }


    /**
     * 未使用 / 已使用、已过期主题切换
     * @param state 主题状态
     */
    private void changeTheme(String state) {
        // An empty state returns early, so the row keeps its current colours.
        if(TextUtils.isEmpty(state)){
            return;
        }
        // The "unuse" theme paints the price and its symbol white on green, switches the container
        // and bottom strip to the unused backgrounds, and turns all texts white.
        if (state.equals("unuse")) {     //未使用
            mCouponContainer.setBackgroundResource(R.drawable.shape_coupon_unused_bg);  //背景
            mPriceTV.setTextColor(getResources().getColor(R.color.white));   //现价字体颜色  白色
            mPriceTV.setBackgroundColor(getResources().getColor(R.color.green_coupon));//现价背景色  绿色
            mPriceSymbolTV.setBackgroundColor(getResources().getColor(R.color.green_coupon)); //现价符号
            mPriceSymbolTV.setTextColor(getResources().getColor(R.color.white));

            mTitle.setTextColor(getResources().getColor(R.color.white));
            mIntro.setTextColor(getResources().getColor(R.color.white));

            mState.setTextColor(getResources().getColor(R.color.white));    //底部字体白色
            mCouponBottomContainer.setBackgroundResource(R.drawable.coupon_bottom_unused_bg);
            mRule.setTextColor(getResources().getColor(R.color.white));
            mDate.setTextColor(getResources().getColor(R.color.white));


        } else if (state.equals("used") || state.equals("expired")) {  //已使用、已过期
            mCouponContainer.setBackgroundResource(R.drawable.shape_coupon_userd_bg);
            mPriceTV.setTextColor(getResources().getColor(R.color.coupon_top_used_color));   //现价字体颜色 灰色
            mPriceTV.setBackgroundColor(getResources().getColor(R.color.coupon_top_bottom_color));//现价背景灰色
            mPriceSymbolTV.setBackgroundColor(getResources().getColor(R.color.coupon_top_bottom_color));
            mPriceSymbolTV.setTextColor(getResources().getColor(R.color.coupon_top_used_color));

            mTitle.setTextColor(getResources().getColor(R.color.coupon_top_used_color));
            mIntro.setTextColor(getResources().getColor(R.color.coupon_top_used_color));

            mState.setTextColor(getResources().getColor(R.color.coupon_state_used_color));
            mCouponBottomContainer.setBackgroundResource(R.drawable.coupon_bottom_used_bg);
            mRule.setTextColor(getResources().getColor(R.color.coupon_bottom_used_color));
            mDate.setTextColor(getResources().getColor(R.color.coupon_bottom_used_color));
        }

    }
}
