/*
 * Reaches a single news_url string through two levels, data and then news_info; either level is
 * null if it was never assigned, so a caller reading the URL should check both.
 */
package com.velretix.project.bean;

public class NewsDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private NewsInfoBean news_info;

        public NewsInfoBean getNews_info() {
            return news_info;
        }

        public static class NewsInfoBean {

            private String news_url;

            public String getNews_url() {
                return news_url;
            }
        }
    }
}
