/*
 * Gson fills data.receiver_list from the reply; each entry is a ReceiverInfoBean, the same type
 * CartBean uses for its receiver_info.
 */
package com.velretix.project.bean;

import java.util.List;

/**
 * Reply of receiver/list: the buyer's delivery addresses.
 */
public class AddressListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ReceiverInfoBean> receiver_list;

        public List<ReceiverInfoBean> getReceiver_list() {
            return receiver_list;
        }
    }
}
