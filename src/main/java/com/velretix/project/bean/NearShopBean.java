/*
 * Holds one ReceiverInfoBean, near_shop, under data, reusing the receiver type rather than a
 * separate shop type.
 */
package com.velretix.project.bean;

public class NearShopBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ReceiverInfoBean near_shop;

        public ReceiverInfoBean getNear_shop() {
            return near_shop;
        }
    }
}
