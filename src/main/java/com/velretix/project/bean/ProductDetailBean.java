/*
 * Models one product's detail: data holds the goods record, promotion rules, promotion gifts, a
 * favorite id, and a map from string keys to spec prices. The goods record lists its specs, and
 * each spec lists its values by int id and name; the price map's keys are plain strings, and no
 * code here builds them from those ids. DataBean and each nested class declared here implement
 * Serializable, so serializing DataBean also requires PromotionGiftBean to be Serializable when
 * the gifts list has entries.
 */
package com.velretix.project.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProductDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private GoodsBean goods;
        private PromotionsBean promotions;
        private List<PromotionGiftBean> promotion_gifts;
        /**
         * Kept as a string; null when never assigned.
         */
        private String favorite_id;
        /**
         * Prices are looked up by a string key, and get returns null for a key that is absent
         * rather than a price.
         */
        private Map<String, SpecBean> spec_price_list;

        public GoodsBean getGoods() {
            return goods;
        }

        public PromotionsBean getPromotions() {
            return promotions;
        }

        public List<PromotionGiftBean> getPromotion_gifts() {
            return promotion_gifts;
        }

        public String getFavorite_id() {
            return favorite_id;
        }

        public Map<String, SpecBean> getSpec_price_list() {
            return spec_price_list;
        }

        public static class GoodsBean implements Serializable {

            private String id;
            private String name;
            private String full_name;
            private String price;
            private String market_price;
            private String brand;
            private String desc;
            private String content_url;
            private List<String> images;
            /**
             * Gson reads the JSON key main_pic into mainPic, while the neighbouring fields keep
             * their snake-case names.
             */
            @SerializedName("main_pic")
            private String mainPic;
            /**
             * total_stock and is_stock are separate fields, and nothing here keeps them
             * consistent; total_stock 0 with is_stock true is possible.
             */
            private int total_stock;
            private boolean is_promotion;
            /**
             * A long count of seconds; no code here counts it down, so it keeps the value it held
             * when the object was filled.
             */
            private long promotion_last_second_num;
            /**
             * The only GoodsBean field with a setter, so the stock flag can be changed in place
             * after parsing.
             */
            private boolean is_stock;
            private boolean suport_user_stock;
            private List<SpecListBean> spec_list;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getPrice() {
                return price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getBrand() {
                return brand;
            }

            public String getDesc() {
                return desc;
            }

            public String getContent_url() {
                return content_url;
            }

            public List<String> getImages() {
                return images;
            }

            public String getMainPic() {
                return mainPic;
            }

            public int getTotal_stock() {
                return total_stock;
            }

            /**
             * Uses a get prefix for a boolean, unlike isStock and isSuport_user_stock below.
             */
            public boolean getIs_promotion() {
                return is_promotion;
            }

            public long getPromotion_last_second_num() {
                return promotion_last_second_num;
            }

            public boolean isStock() {
                return is_stock;
            }

            public void setStock(boolean is_stock) {
                this.is_stock = is_stock;
            }

            public boolean isSuport_user_stock() {
                return suport_user_stock;
            }

            public List<SpecListBean> getSpec_list() {
                return spec_list;
            }

            /**
             * One spec with its possible values; spec_id and val_id are the same kind of int ids
             * that ProductAttributeBean stores for a chosen value.
             */
            public static class SpecListBean implements Serializable {

                private int spec_id;
                private String spec_name;
                private List<SpecValsBean> spec_vals;

                public int getSpec_id() {
                    return spec_id;
                }

                public String getSpec_name() {
                    return spec_name;
                }

                public List<SpecValsBean> getSpec_vals() {
                    return spec_vals;
                }

                /**
                 * One selectable value of a spec, given by an int id and a display name.
                 */
                public static class SpecValsBean implements Serializable {

                    private int val_id;
                    private String val_name;

                    public int getVal_id() {
                        return val_id;
                    }

                    public String getVal_name() {
                        return val_name;
                    }
                }
            }
        }

        /**
         * Holds only a price string; which entry it prices is given by its key in spec_price_list.
         */
        public static class SpecBean implements Serializable {

            private String price;

            public String getPrice() {
                return price;
            }
        }

        public static class PromotionsBean implements Serializable {

            /**
             * A list of rule strings for the promotion; null if never assigned.
             */
            private List<String> activityRule;

            public List<String> getActivityRule() {
                return activityRule;
            }
        }
    }
}
