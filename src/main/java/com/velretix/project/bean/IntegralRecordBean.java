/*
 * Nests a pager and a list of log entries under data; each entry holds a thumbnail, a title, score
 * and cash amounts as strings, and a creation time string.
 */
package com.velretix.project.bean;

import java.util.List;

/**
 * Reply of score/exchangelogs: one page of the buyer's points exchanges.
 */
public class IntegralRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PagerBean pager;
        private List<LogListBean> log_list;

        public PagerBean getPager() {
            return pager;
        }

        public List<LogListBean> getLog_list() {
            return log_list;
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

    /**
     * Declared directly in IntegralRecordBean rather than inside DataBean, so it is named
     * IntegralRecordBean.LogListBean, while the pager is IntegralRecordBean.DataBean.PagerBean.
     */
    public static class LogListBean {
        private String thumb;
        private String title;
        /**
         * score and cash are strings, so totals need parsing first, for example "120" to 120.
         */
        private String score;
        private String cash;
        private String create_time;

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getScore() {
            return score;
        }

        public String getCash() {
            return cash;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
