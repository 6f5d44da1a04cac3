/*
 * Holds share content: a title, a link, a description and a picture URL, all as text.
 */
package com.velretix.project.bean;

public class ShareInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every field stays null when its key is absent; no default is filled in.
     */
    public static class DataBean {

        private String title;
        private String link_url;
        private String description;
        private String pic_url;

        public String getTitle() {
            return title;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getDescription() {
            return description;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
