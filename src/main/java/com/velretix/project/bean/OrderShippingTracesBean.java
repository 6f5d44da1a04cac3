/*
 * Holds, under data, a list of trace events, each made of an accept_station text and an
 * accept_time string.
 */
package com.velretix.project.bean;

import java.util.ArrayList;

/**
 * Reply of order/shippingtraces: the express events of an order.
 */
public class OrderShippingTracesBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Declared as ArrayList rather than List, so callers get the concrete type back from the
         * getter.
         */
        private ArrayList<TraceItem> traces_item;

        public ArrayList<TraceItem> getTraces_item() {
            return traces_item;
        }
    }

    /**
     * Declared at the top level of the outer class, so it is named
     * OrderShippingTracesBean.TraceItem, not nested inside DataBean.
     */
    public static class TraceItem {
        private String accept_station;
        private String accept_time;

        public String getAccept_station() {
            return accept_station;
        }

        public String getAccept_time() {
            return accept_time;
        }
    }
}
