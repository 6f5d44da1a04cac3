/*
 * Holds data with the points balance as text and an ad that has only a picture URL.
 */
package com.velretix.project.bean;

/**
 * Reply of score/homeinfo: the buyer's points and the points-shop banner.
 */
public class ScoreHomeinfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String score;
        private ScoreAdBean score_ad;

        public String getScore() {
            return score;
        }

        public ScoreAdBean getScore_ad() {
            return score_ad;
        }

        /**
         * Null when the reply has no score_ad key, so getPic_url cannot be reached then.
         */
        public static class ScoreAdBean {
            private String pic_url;

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
