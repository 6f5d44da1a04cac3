/*
 * Holds the details of one coupon offered for exchange, reached as getData().getCoupon_info().
 * Every value is stored as given, with price, score and date range kept as text and never parsed
 * here.
 */
package com.velretix.project.bean;

public class ExchagegCouponBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * coupon_info is null until setCoupon_info runs, so callers must check it before reading any
     * coupon field.
     */
    public static class DataBean {

        private CouponInfo coupon_info;

        public CouponInfo getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(CouponInfo coupon_info) {
            this.coupon_info = coupon_info;
        }

        /**
         * Declared as a non-static inner class, so each instance belongs to an enclosing DataBean
         * and cannot be created without one.
         */
        public class CouponInfo {

            /**
             * Boxed Boolean: it is null until set, and unboxing that null into a boolean throws
             * NullPointerException.
             */
            private Boolean enable_exchange;
            private String date_range;
            private String score;
            private String name;
            private String coupon_price;
            private String desc;

            /**
             * The getter is spelled getENable_exchange while the setter is setEnable_exchange, and
             * callers must use these exact names.
             */
            public Boolean getENable_exchange() {
                return enable_exchange;
            }

            public String getDate_range() {
                return date_range;
            }

            public String getScore() {
                return score;
            }

            public String getName() {
                return name;
            }

            public String getCoupon_price() {
                return coupon_price;
            }

            public String getDesc() {
                return desc;
            }

            public void setEnable_exchange(Boolean enable_exchange) {
                this.enable_exchange = enable_exchange;
            }

            public void setDate_range(String date_range) {
                this.date_range = date_range;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCoupon_price(String coupon_price) {
                this.coupon_price = coupon_price;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

    }
}
