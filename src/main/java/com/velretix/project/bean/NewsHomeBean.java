/*
 * Models a news home page: data holds an AdBean list, a pager, and a list of news items, each with
 * an id, title, thumbnail, publish time, type name, like count and a like flag. Gson reads the
 * flag from the JSON key is_do_like into the camel-case field isDoLike, while every other field
 * maps by its own name. Only that flag has a setter, so it is the one value callers can change
 * after parsing.
 */
package com.velretix.project.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewsHomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AdBean> act_list;
        private PagerBean pager;
        private List<NewsItemsBean> news_items;

        public List<AdBean> getAct_list() {
            return act_list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public List<NewsItemsBean> getNews_items() {
            return news_items;
        }

        public static class NewsItemsBean {

            private String id;
            private String title;
            private String thumb;
            private String pub_time;
            private String type_name;
            /**
             * like_num is a string with no setter, so a changed count after a like cannot be
             * stored here; only isDoLike can be updated.
             */
            private String like_num;
            /**
             * Both the flag and its values are strings rather than a boolean, so callers must
             * compare text.
             */
            @SerializedName("is_do_like")
            private String isDoLike;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }

            public String getPub_time() {
                return pub_time;
            }

            public String getType_name() {
                return type_name;
            }

            public String getLike_num() {
                return like_num;
            }

            public String getIsDoLike() {
                return isDoLike;
            }

            public void setIsDoLike(String isDoLike) {
                this.isDoLike = isDoLike;
            }
        }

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
