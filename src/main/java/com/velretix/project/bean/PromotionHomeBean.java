/*
 * Holds the promotion page reply as nested read-only types: data carries a type, a top ad and a
 * list of groups, and each group carries a long count and its goods. With no setters or
 * constructors, values arrive only through reflective deserialization, so each field name must
 * match its key in the reply, and an absent key leaves null, or 0 for the long.
 */
package com.velretix.project.bean;

import java.util.List;

public class PromotionHomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private AdBean promotion_top;
        private List<PromotionGroupsBean> promotion_groups;

        public String getType() {
            return type;
        }

        public AdBean getPromotion_top() {
            return promotion_top;
        }

        public List<PromotionGroupsBean> getPromotion_groups() {
            return promotion_groups;
        }

        public static class PromotionGroupsBean {

            /**
             * A primitive long, so a missing key reads as 0, not null.
             */
            private long last_second_num;
            private List<GoodsListBean> goods_list;

            public long getLast_second_num() {
                return last_second_num;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean {

                private String id;
                private String main_pic;
                private String name;
                /**
                 * Both prices stay as text; nothing here parses them.
                 */
                private String new_price;
                private String old_price;
                private String type;

                public String getId() {
                    return id;
                }

                public String getMain_pic() {
                    return main_pic;
                }

                public String getName() {
                    return name;
                }

                public String getNew_price() {
                    return new_price;
                }

                public String getOld_price() {
                    return old_price;
                }

                public String getType() {
                    return type;
                }
            }
        }
    }
}
