/*
 * Holds the sign/home reply that CheckInAPI pages through; each reply carries one page of
 * log_list, and pager tells where that page sits.
 */
package com.velretix.project.bean;

import java.util.List;

/**
 * Reply of the check-in home: points total, today's check-in and a page of the points log.
 */
public class CheckInHomeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the server's text and not parsed to a number.
         */
        private String score_total;
        private boolean today_is_sign;
        private PagerBean pager;
        private List<LogListBean> log_list;

        public String getScore_total() {
            return score_total;
        }

        public boolean isToday_is_sign() {
            return today_is_sign;
        }

        public PagerBean getPager() {
            return pager;
        }

        public List<LogListBean> getLog_list() {
            return log_list;
        }

        public static class LogListBean {
            /**
             * score_change and create_time are strings, so no number or date parsing happens here.
             */
            private String score_change;
            private String type_name;
            private String create_time;

            public String getScore_change() {
                return score_change;
            }

            public String getType_name() {
                return type_name;
            }

            public String getCreate_time() {
                return create_time;
            }
        }

        public static class PagerBean {
            /**
             * With page 2 and total_page 5, pages 3 to 5 remain for CheckInAPI.setPage, which
             * takes the number as a string.
             */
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
