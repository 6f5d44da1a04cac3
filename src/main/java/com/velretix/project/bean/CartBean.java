/*
 * Holds the cart/list reply that CartApi asks for: a list of cart lines plus the receiver info.
 * Gson fills the reply fields by name, while the two selection flags, which have setters and stay
 * false when the reply lacks those keys, can hold the screen's own check state next to the server
 * data.
 */
package com.velretix.project.bean;

import java.io.Serializable;
import java.util.List;

public class CartBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CartListBean> cart_list;
        private ReceiverInfoBean receiver_info;
        private boolean selectedAll;

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        public ReceiverInfoBean getReceiver_info() {
            return receiver_info;
        }

        public boolean isSelectedAll() {
            return selectedAll;
        }

        public void setSelectedAll(boolean selectedAll) {
            this.selectedAll = selectedAll;
        }

        public static class CartListBean implements Serializable {

            /**
             * cart_id is an int while goods_id is a string; CartEditApi and CartDeleteApi both
             * take the cart id as a string, so callers convert it, for example 12 to "12".
             */
            private int cart_id;
            private String goods_id;
            private String main_pic;
            private String goods_name;
            /**
             * These are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
             * 0.30000000000000004.
             */
            private double price;
            private double market_price;
            private int qty;
            private String spec_desc;
            private boolean is_expired;
            private List<PromotionGiftBean> promotion_gifts;
            private boolean selected;

            public int getCart_id() {
                return cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getMain_pic() {
                return main_pic;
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

            public int getQty() {
                return qty;
            }

            /**
             * Lets a local quantity change, such as one sent through CartEditApi, be kept without
             * reloading the list.
             */
            public void setQty(int qty) {
                this.qty = qty;
            }

            public String getSpec_desc() {
                return spec_desc;
            }

            public boolean isIs_expired() {
                return is_expired;
            }

            public List<PromotionGiftBean> getPromotion_gifts() {
                return promotion_gifts;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
