/*
 * Models an order reply whose top-level data object carries the order id and number, the total, a
 * payment time limit and a map of per-channel payment payloads. Gson fills DataBean and
 * PayOrderBean from the nested JSON objects, and callers reach the payloads through getData() and
 * then getPay_order_string_map(). The nested classes are Serializable so the whole reply can be
 * serialized together with the outer bean.
 */
package com.velretix.project.bean;

import java.io.Serializable;

public class ScoreAccountOrderBean extends BaseBean implements Serializable {

    /**
     * data : {"pay_order_string_map":{"alipay":""},"pay_limit_minutes":1440,"pay_total":"50",
     * "order_id":"36","order_sn":"2170819193610369"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable, as must PayOrderBean and the beans it holds, or serializing the
     * outer bean throws NotSerializableException whenever these fields are non-null.
     */
    public static class DataBean implements Serializable {
        /**
         * pay_order_string_map : {"alipay":""}
         * pay_limit_minutes : 1440
         * pay_total : 50
         * order_id : 36
         * order_sn : 2170819193610369
         */

        private PayOrderBean pay_order_string_map;
        /**
         * Minutes allowed for payment. It is 1440 in the sample above, which is 24 hours, and a
         * missing key leaves it at 0.
         */
        private int          pay_limit_minutes;
        /**
         * The amount and the ids arrive as JSON strings, for example "50" and "36", so any
         * arithmetic or comparison needs parsing first.
         */
        private String       pay_total;
        private String       order_id;
        private String       order_sn;

        public void setPay_order_string_map(PayOrderBean pay_order_string_map) {
            this.pay_order_string_map = pay_order_string_map;
        }

        public PayOrderBean getPay_order_string_map() {
            return pay_order_string_map;
        }

        public int getPay_limit_minutes() {
            return pay_limit_minutes;
        }

        public String getPay_total() {
            return pay_total;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setPay_limit_minutes(int pay_limit_minutes) {
            this.pay_limit_minutes = pay_limit_minutes;
        }

        public void setPay_total(String pay_total) {
            this.pay_total = pay_total;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }

    public static class PayOrderBean implements Serializable {
        /**
         * alipay :
         */

        private String alipay;
        /**
         * Each payment channel has its own field. Only the channels present in the JSON are set,
         * and the rest stay null, so check each one before use.
         */
        private UmpayBean umpay;
        private WxpayBean wxpay;

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getAlipay() {
            return alipay;
        }

        public UmpayBean getUmpay() {
            return umpay;
        }

        public void setUmpay(UmpayBean umpay) {
            this.umpay = umpay;
        }

        public WxpayBean getWxpay() {
            return wxpay;
        }

        public void setWxpay(WxpayBean wxpay) {
            this.wxpay = wxpay;
        }
    }
}
