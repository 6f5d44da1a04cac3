/*
 * Holds an activity page's data, reached through getData(): a list of AdBean entries and a list of
 * coupons. Either list stays null until its setter runs.
 */
package com.velretix.project.bean;

import java.util.List;

public class ActivityPageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<AdBean> act_list;
        /**
         * Uses the coupon item type nested in CouponDataBean, so both beans share one item shape
         * and a change to that class changes these items too.
         */
        private List<CouponDataBean.DataBean.CouponListBean> coupon_list;

        public List<CouponDataBean.DataBean.CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponDataBean.DataBean.CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }

        public List<AdBean> getAct_list() {
            return act_list;
        }

        public void setAct_list(List<AdBean> act_list) {
            this.act_list = act_list;
        }


    }
}
