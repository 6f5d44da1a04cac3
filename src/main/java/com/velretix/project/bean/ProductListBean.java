/*
 * Models one page of product results: data holds a pager and a list of goods, each with an id,
 * main picture, name, two prices and an activity image, all read-only here.
 */
package com.velretix.project.bean;

import java.util.List;

public class ProductListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PagerBean pager;
        private List<GoodsListBean> goods_list;

        public PagerBean getPager() {
            return pager;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        /**
         * Has the same six string fields as the home page goods types but is its own class, so
         * lists of the two types cannot be mixed without copying.
         */
        public static class GoodsListBean {

            private String id;
            private String main_pic;
            private String name;
            /**
             * Prices are strings, so they need parsing before they are compared, since as text
             * "9.9" sorts after "10".
             */
            private String price;
            private String market_price;
            private String activityImg;

            public String getId() {
                return id;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getActivityImg() {
                return activityImg;
            }
        }

        /**
         * An unassigned total_page reads 0, so a check such as page < total_page with page 0 finds
         * no next page.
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
