/*
 * Wraps the points-shop listing: data holds two lists, one per item kind, and each item type
 * exposes its own getters over text fields. A list whose key is absent stays null, so callers
 * check it before iterating.
 */
package com.velretix.project.bean;

import java.util.List;

/**
 * Reply of score/home: points goods (gooditems) or coupons (coupon_items) of one type.
 */
public class ScoreCouPonBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The field name must equal the reply key as spelled, gooditems with no underscore, or the
         * list is never filled.
         */
        private List<RecommedListBean> gooditems;
        private List<CouponListBean> coupon_items;

        public List<RecommedListBean> getGooditems() {
            return gooditems;
        }

        public List<CouponListBean> getCoupon_items() {
            return coupon_items;
        }

        /**
         * A goods item carries both a points score and a money amount, each as unparsed text.
         */
        public static class RecommedListBean {
            private String id;
            private String main_pic;
            private String name;
            private String score;
            private String money;

            public String getId() {
                return id;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getMoney() {
                return money;
            }
        }

        /**
         * A coupon holds its face value in coupon_price and its points score in score; neither is
         * parsed here.
         */
        public static class CouponListBean {
            private String id;
            private String coupon_price;
            private String name;
            private String score;

            public String getId() {
                return id;
            }

            public String getCoupon_price() {
                return coupon_price;
            }

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
