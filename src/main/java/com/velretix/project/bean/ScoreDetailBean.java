/*
 * Reads one points product: data wraps goods, which holds its names, prices, brand, description, a
 * content URL, an image list and a stock count.
 */
package com.velretix.project.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of score/goods: a points product; travels to ScoreDetailChoiceFragment in a Bundle.
 */
public class ScoreDetailBean extends BaseBean {
    /**
     * The outer bean is not Serializable; only DataBean can be put into a Bundle.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable so it can go into a Bundle; Java serialization then also needs GoodsBean and
     * every field type to be Serializable.
     */
    public static class DataBean implements Serializable {
        private GoodsBean goods;

        public GoodsBean getGoods() {
            return goods;
        }

        public static class GoodsBean implements Serializable {
            private String id;
            private String name;
            private String full_name;
            private String price;
            private String score;
            private String old_price;
            private String brand;
            private String desc;
            private String content_url;
            /**
             * Declared as ArrayList, a Serializable concrete type, rather than as List.
             */
            private ArrayList<String> images;
            /**
             * A primitive int, so an absent key reads as 0, which looks the same as no stock.
             */
            private int total_stock;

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

            public String getScore() {
                return score;
            }

            public String getOld_price() {
                return old_price;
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

            public ArrayList<String> getImages() {
                return images;
            }

            public int getTotal_stock() {
                return total_stock;
            }
        }
    }
}
