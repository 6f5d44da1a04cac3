/*
 * Holds the merchant ids, trade number, amount and signature of one payment request, all as text.
 */
package com.velretix.project.bean;

import java.io.Serializable;

/**
 * UMF pay request data of an order.
 */
public class UmpayBean implements Serializable {
    /**
     * Does not extend BaseBean, so it inherits none of its fields.
     */
    private String mer_id;
    private String mer_cust_id;
    private String trade_no;
    private String amount;
    private String sign;

    public String getMer_id() {
        return mer_id;
    }

    public String getMer_cust_id() {
        return mer_cust_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getSign() {
        return sign;
    }
}
