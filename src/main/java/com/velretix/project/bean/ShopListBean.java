/*
 * Wraps the shop list in data, reusing the top-level ReceiverInfoBean for each shop.
 */
package com.velretix.project.bean;

import java.util.List;

/**
 * Reply of receiver/shoplist: the pick-up shops, nearest first.
 */
public class ShopListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the key is absent, so check before use.
         */
        private List<ReceiverInfoBean> receiver_shops;

        public List<ReceiverInfoBean> getReceiver_shops() {
            return receiver_shops;
        }
    }
}
