/*
 * Models one page of the user's favorites: data holds a pager with the current and total page
 * numbers, and a list of items with ids, picture, name, prices and an activity image. Each item
 * also has two booleans, selected and edit, which are the only fields callers can set, and both
 * start false until set. Every other field is read-only here.
 */
package com.velretix.project.bean;

import java.util.List;

public class FavoriteListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private PagerBean pager;
        private List<ItemListBean> item_list;

        public PagerBean getPager() {
            return pager;
        }

        public List<ItemListBean> getItem_list() {
            return item_list;
        }

        public static class ItemListBean {

            private String favorite_id;
            private String goods_id;
            private String main_pic;
            private String name;
            private String price;
            private String market_price;
            private String activityImg;
            /**
             * Unlike the server-supplied fields, this flag has a setter, so it can be changed per
             * item after parsing, which makes it the place to keep per-row state.
             */
            private boolean selected;
            private boolean edit;

            public String getFavorite_id() {
                return favorite_id;
            }

            public String getGoods_id() {
                return goods_id;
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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }
        }

        /**
         * page and total_page are ints, so an unassigned total_page reads 0, and a check such as
         * page < total_page with page 0 then finds no further pages.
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
