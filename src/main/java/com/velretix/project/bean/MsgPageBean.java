/*
 * Models one page of messages: data holds a pager, the message list, and two unread counters, one
 * for order messages and one for system messages. Each message carries an id, type strings, its
 * text and an is_read flag, all read-only here.
 */
package com.velretix.project.bean;

import java.util.List;

public class MsgPageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PagerBean pager;
        private List<MsgListBean> msg_list;
        /**
         * These counters are ints kept apart from msg_list, so nothing ties them to the list's
         * size; they can be nonzero on a page whose list is empty, and read 0 if unassigned.
         */
        private int new_msg_order_num;
        private int new_msg_system_num;

        public PagerBean getPager() {
            return pager;
        }

        public List<MsgListBean> getMsg_list() {
            return msg_list;
        }

        public int getNew_msg_order_num() {
            return new_msg_order_num;
        }

        public int getNew_msg_system_num() {
            return new_msg_system_num;
        }

        public static class MsgListBean {

            private String msg_id;
            private String type;
            private String type_val;
            private String type_name;
            private String content;
            /**
             * Read through isIs_read, a getter named after the field; an unassigned flag reads
             * false.
             */
            private boolean is_read;

            public String getMsg_id() {
                return msg_id;
            }

            public String getType() {
                return type;
            }

            public String getType_val() {
                return type_val;
            }

            public String getType_name() {
                return type_name;
            }

            public String getContent() {
                return content;
            }

            public boolean isIs_read() {
                return is_read;
            }
        }

        /**
         * Same shape as the pager types in the other list beans, but it is its own class, so
         * pagers from different replies cannot be swapped for one another.
         */
        public static class PagerBean {

            private int page;
            private int total_page;

            public int getPage() {
                return page;
            }

            public int getTotal_page() {
                return total_page;
            }
        }
    }
}
