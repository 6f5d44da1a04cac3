/*
 * Holds the user's coupons as a wrapper whose data object carries a list of coupon entries, each
 * with an int id, two double amounts, a name, a date range, a status code, an expiry tip and a
 * picked flag. Only the entry type implements Serializable and DataBean does not, so a single
 * entry can be written out with Java serialization but the wrapper cannot.
 */
package com.velretix.project.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's coupons. CouponListBean also travels inside PayConfirmBean's Intent extra.
 */
public class CouponDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CouponListBean> coupon_list;

        public List<CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public static class CouponListBean implements Serializable {
            private int coupon_id;
            private double coupon_price;
            private double meet_price;
            private String name;
            private String date_range;
            private String status_code;//unuse, used or expired
            private String expire_tip;
            /**
             * No setter exists here, so picked keeps whatever value it was given when the object
             * was filled, and reads false if it was never assigned.
             */
            private boolean picked;

            public int getCoupon_id() {
                return coupon_id;
            }

            public double getCoupon_price() {
                return coupon_price;
            }

            public double getMeet_price() {
                return meet_price;
            }

            public String getName() {
                return name;
            }

            public String getDate_range() {
                return date_range;
            }

            public String getStatus_code() {
                return status_code;
            }

            public String getExpire_tip() {
                return expire_tip;
            }

            public boolean isPicked() {
                return picked;
            }
        }
    }
}
