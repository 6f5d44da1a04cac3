/*
 * Models one order in detail: id and status strings, payment, shipping and invoice text, money
 * amounts as doubles, a receiver, and the order's items. The items reuse OrderPageBean's nested
 * OrderItemsBean type, so code written for list items also accepts items from this reply. Gson
 * maps two snake-case keys onto camel-case fields, and every other field takes its JSON key name.
 */
package com.velretix.project.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of order/detail.
 */
public class OrderDetailBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * order_id is an int while sn is a string; an unassigned order_id reads 0.
         */
        private int order_id;
        private String sn;
        private String pick_number;
        private String status;
        private String status_code;
        private String pay_method;
        private String ship_method;
        private String invoice_title;
        private String invoice_content;
        /**
         * Read from the JSON key invoice_duty_paragraph into a camel-case field.
         */
        @SerializedName("invoice_duty_paragraph")
        private String invoiceDutyParagraph;
        private String created;
        private String express;
        private String express_no;
        /**
         * The amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; they
         * should be formatted to two places before display rather than printed raw.
         */
        private double total_price;
        private double total_goods_price;
        private double ship_fee;
        private double use_coupon_total;
        /**
         * Read from the JSON key activity_fee; like the other doubles, it reads 0.0 if unassigned.
         */
        @SerializedName("activity_fee")
        private double activityFee;
        /**
         * The same ReceiverInfoBean type that NearShopBean uses for its shop.
         */
        private ReceiverInfoBean receiver;
        private List<OrderPageBean.DataBean.OrderListBean.OrderItemsBean> order_items;

        public int getOrder_id() {
            return order_id;
        }

        public String getSn() {
            return sn;
        }

        public String getPick_number() {
            return pick_number;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_code() {
            return status_code;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getShip_method() {
            return ship_method;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public String getInvoiceDutyParagraph() {
            return invoiceDutyParagraph;
        }

        public String getCreated() {
            return created;
        }

        public String getExpress() {
            return express;
        }

        public String getExpress_no() {
            return express_no;
        }

        public double getTotal_price() {
            return total_price;
        }

        public double getTotal_goods_price() {
            return total_goods_price;
        }

        public double getShip_fee() {
            return ship_fee;
        }

        public double getUse_coupon_total() {
            return use_coupon_total;
        }

        public double getActivityFee() {
            return activityFee;
        }

        public ReceiverInfoBean getReceiver() {
            return receiver;
        }

        public List<OrderPageBean.DataBean.OrderListBean.OrderItemsBean> getOrder_items() {
            return order_items;
        }
    }
}
