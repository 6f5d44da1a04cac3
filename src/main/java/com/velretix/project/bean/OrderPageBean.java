/*
 * Nests a pager and a list of orders under data; each order carries its id, serial, status text,
 * item count, total price, a pick status code and the items bought. The nested OrderItemsBean is
 * also the item type of OrderDetailBean, so changing its fields changes both replies. Every field
 * is read-only here.
 */
package com.velretix.project.bean;

import java.util.List;

/**
 * Reply of order/list: one page of the buyer's orders.
 */
public class OrderPageBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PagerBean pager;
        private List<OrderListBean> order_list;

        public PagerBean getPager() {
            return pager;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public static class OrderListBean {
            private int order_id;
            private String sn;
            private String status;
            /**
             * total_qty is stored beside order_items rather than worked out from them, and nothing
             * here checks it against the items.
             */
            private int total_qty;
            private double total_price;
            /**
             * pick_status_code is a separate string from status, and this class sets no rule
             * linking the two.
             */
            private String pick_status_code;
            private List<OrderItemsBean> order_items;

            public int getOrder_id() {
                return order_id;
            }

            public String getSn() {
                return sn;
            }

            public String getStatus() {
                return status;
            }

            public int getTotal_qty() {
                return total_qty;
            }

            public double getTotal_price() {
                return total_price;
            }

            public String getPick_status_code() {
                return pick_status_code;
            }

            public List<OrderItemsBean> getOrder_items() {
                return order_items;
            }

            /**
             * Shared with OrderDetailBean.DataBean.order_items; a field added here appears in both
             * replies.
             */
            public static class OrderItemsBean {
                private String goods_img;
                private String goods_name;
                /**
                 * Prices here are doubles, while the goods beans for listings carry them as
                 * strings.
                 */
                private double price;
                private double market_price;
                private String spec_desc;
                private int quntity;

                public String getGoods_img() {
                    return goods_img;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public double getPrice() {
                    return price;
                }

                public double getMarket_price() {
                    return market_price;
                }

                public String getSpec_desc() {
                    return spec_desc;
                }

                public int getQuntity() {
                    return quntity;
                }
            }
        }

        /**
         * An unassigned total_page reads 0, so a check such as page < total_page treats the result
         * as a single page.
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
