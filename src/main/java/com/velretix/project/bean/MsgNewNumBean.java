/*
 * Holds one int, new_msg_num, under data; it reads 0 when never assigned.
 */
package com.velretix.project.bean;

public class MsgNewNumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int new_msg_num;

        public int getNew_msg_num() {
            return new_msg_num;
        }
    }
}
