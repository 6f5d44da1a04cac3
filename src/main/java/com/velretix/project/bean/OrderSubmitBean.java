/*
 * Holds, under data, the order id and serial, a payment time limit in minutes, and a holder of
 * per-channel payment payloads. DataBean and that holder implement Serializable, so Java
 * serialization of DataBean also requires WxpayBean and UmpayBean to be Serializable whenever
 * those fields are non-null.
 */
package com.velretix.project.bean;

import java.io.Serializable;

/**
 * Reply of order/checkout and order/topay; travels to PaymentActivity in an Intent.
 */
public class OrderSubmitBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String order_id;
        private String order_sn;
        /**
         * A whole number of minutes; multiply by 60000 for milliseconds, so 30 gives 1800000. It
         * reads 0 if unassigned.
         */
        private int pay_limit_minutes;
        private PayOrderStringMapBean pay_order_string_map;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getPay_limit_minutes() {
            return pay_limit_minutes;
        }

        public PayOrderStringMapBean getPay_order_string_map() {
            return pay_order_string_map;
        }

        public static class PayOrderStringMapBean implements Serializable {
            /**
             * Alipay's payload is a plain string, while the other two channels use their own
             * types.
             */
            private String alipay;
            private WxpayBean wxpay;
            private UmpayBean umpay;

            public String getAlipay() {
                return alipay;
            }

            public WxpayBean getWxpay() {
                return wxpay;
            }

            public UmpayBean getUmpay() {
                return umpay;
            }
        }
    }
}
