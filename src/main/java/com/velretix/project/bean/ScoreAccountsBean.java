/*
 * Maps the exchange reply into data, which pairs a GoodInfoBean with a ReceiverInfoBean; both are
 * read only through getters, and absent keys give null.
 */
package com.velretix.project.bean;

/**
 * Reply of score/toexchangegoods: the points product and the buyer's default receiver.
 */
public class ScoreAccountsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GoodInfoBean goods_info;
        /**
         * Typed as the nested subclass, which adds no fields, so it reads the same keys as the
         * top-level class.
         */
        private ReceiverInfoBean receiver_info;

        public GoodInfoBean getGoods_info() {
            return goods_info;
        }

        public ReceiverInfoBean getReceiver_info() {
            return receiver_info;
        }
    }

    /**
     * Declared beside DataBean rather than inside it, so code names it
     * ScoreAccountsBean.GoodInfoBean.
     */
    public static class GoodInfoBean {
        private String id;
        private String main_pic;
        private String name;
        private String price;
        /**
         * The money price and the points score are both kept as unparsed text.
         */
        private String score;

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

        public String getScore() {
            return score;
        }
    }

    /**
     * The receiver has the shape of the top-level ReceiverInfoBean.
     */
    public static class ReceiverInfoBean extends com.velretix.project.bean.ReceiverInfoBean {
    }
}
