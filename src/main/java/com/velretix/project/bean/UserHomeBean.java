/*
 * Reads the user centre reply: data holds the avatar URL, nickname, phone, point and unused-coupon
 * totals, a seller code, and a SettingBean with two text settings.
 */
package com.velretix.project.bean;

public class UserHomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headimgurl;
        private String nickname;
        private String phone;
        /**
         * Both counts stay as text; parse them before doing arithmetic.
         */
        private String score_total;
        private String unuse_coupon_num;
        private String from_seller_code;
        /**
         * Null when the reply has no setting key.
         */
        private SettingBean setting;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getScore_total() {
            return score_total;
        }

        public String getUnuse_coupon_num() {
            return unuse_coupon_num;
        }

        public String getFrom_seller_code() {
            return from_seller_code;
        }

        public SettingBean getSetting() {
            return setting;
        }
    }

    /**
     * Nested in UserHomeBean rather than in DataBean, yet it is filled from data's setting key.
     */
    public static class SettingBean {

        private String activity;
        private String order;

        public String getActivity() {
            return activity;
        }

        public String getOrder() {
            return order;
        }
    }
}
