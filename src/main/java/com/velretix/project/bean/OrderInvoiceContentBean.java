package com.velretix.project.bean;

import java.util.List;

/**
 * Reply of order/invoicecontents: the invoice contents a buyer can pick.
 */
public class OrderInvoiceContentBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> item_list;

        public List<String> getItem_list() {
            return item_list;
        }
    }
}
