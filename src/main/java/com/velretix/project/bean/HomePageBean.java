/*
 * Models the home page data: four numbered ad lists plus a flash list, all of type AdBean, a list
 * of promotion goods, and a list of category modules that each carry their own goods list. The
 * goods types are separate classes with the same six string fields, so a list of one cannot be
 * passed where the other is expected without copying. Only PromotionGoodsListBean has setters;
 * every other field is read-only here.
 */
package com.velretix.project.bean;

import java.util.List;

public class HomePageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The four ad lists share one element type but are separate fields, so each one is reached
         * through its own getter rather than by an index.
         */
        private List<AdBean> act_list_1;
        private List<AdBean> act_list_2;
        private List<AdBean> act_list_3;
        private List<AdBean> act_list_4;
        /**
         * Another AdBean list, kept apart from the four numbered ones.
         */
        private List<AdBean> flash_list;
        private List<PromotionGoodsListBean> promotion_goods_list;
        /**
         * Each module nests its own goods list, so reading all home goods means two levels: first
         * the module, then its goods_list.
         */
        private List<CateModsBean> cate_mods;

        public List<AdBean> getAct_list_1() {
            return act_list_1;
        }

        public List<AdBean> getAct_list_2() {
            return act_list_2;
        }

        public List<AdBean> getAct_list_3() {
            return act_list_3;
        }

        public List<AdBean> getAct_list_4() {
            return act_list_4;
        }

        public List<AdBean> getFlash_list() {
            return flash_list;
        }

        public List<PromotionGoodsListBean> getPromotion_goods_list() {
            return promotion_goods_list;
        }

        public List<CateModsBean> getCate_mods() {
            return cate_mods;
        }

        /**
         * Every field here has a setter, so instances can be built or edited in code, not only
         * read after parsing.
         */
        public static class PromotionGoodsListBean {

            private String id;
            private String main_pic;
            private String name;
            /**
             * price and market_price are strings rather than numbers, so any arithmetic needs
             * parsing first, for example "19.90" to 19.9; Double.parseDouble throws on a null or
             * empty value.
             */
            private String price;
            private String market_price;
            private String activityImg;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMain_pic() {
                return main_pic;
            }

            public void setMain_pic(String main_pic) {
                this.main_pic = main_pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getActivityImg() {
                return activityImg;
            }

            public void setActivityImg(String activityImg) {
                this.activityImg = activityImg;
            }
        }

        public static class CateModsBean {

            private String name;
            private String pic_url;
            /**
             * act_type and act_val are plain strings, and this class gives no meaning to their
             * values.
             */
            private String act_type;
            private String act_val;
            private List<GoodsListBean> goods_list;

            public String getName() {
                return name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getAct_type() {
                return act_type;
            }

            public String getAct_val() {
                return act_val;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Has the same six fields as PromotionGoodsListBean but is a distinct type with
             * getters only.
             */
            public static class GoodsListBean {

                private String id;
                private String main_pic;
                private String name;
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
        }
    }
}
