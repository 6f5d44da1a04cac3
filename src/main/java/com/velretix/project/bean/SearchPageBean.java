/*
 * Holds the search page data: a plain list of keyword strings and a list of history entries, each
 * with an id and its keyword.
 */
package com.velretix.project.bean;

import java.util.List;

public class SearchPageBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> keyword_list;
        private List<HistoryListBean> history_list;

        public List<String> getKeyword_list() {
            return keyword_list;
        }

        public List<HistoryListBean> getHistory_list() {
            return history_list;
        }

        public static class HistoryListBean {

            /**
             * Kept as text, alongside the keyword it belongs to.
             */
            private String kw_id;
            private String keyword;

            public String getKw_id() {
                return kw_id;
            }

            public String getKeyword() {
                return keyword;
            }
        }
    }
}
