/*
 * Models a paged history of pick records. The data runs from DataEntry to a log_list of
 * LogListBean, each holding a month string and its month_items. Each MonthBean carries a pick
 * serial, creation time and status, plus a pick_list of PickListBean product lines. Pager sits
 * beside log_list and holds paging counts, and nothing here ties its numbers to the list sizes.
 */
package com.velretix.project.bean;

import java.util.ArrayList;

public class PickDetailBean extends BaseBean {

    private DataEntry data;

    public DataEntry getData() {
        return data;
    }

    public void setData(DataEntry data) {
        this.data = data;
    }

    /**
     * Both fields start null, so callers must check pager and log_list separately before use.
     */
    public static class DataEntry {

        private Pager pager;
        private ArrayList<LogListBean> log_list;

        public Pager getPager() {
            return pager;
        }

        public void setPager(Pager pager) {
            this.pager = pager;
        }

        public ArrayList<LogListBean> getLog_list() {
            return log_list;
        }

        public void setLog_list(ArrayList<LogListBean> log_list) {
            this.log_list = log_list;
        }
    }

    /**
     * Fields have package access, so classes in this package can read or write them directly,
     * bypassing the getters; all four default to 0.
     */
    public static class Pager {

        int total_row;
        int total_page;
        int page;
        int page_size;

        public int getTotal_row() {
            return total_row;
        }

        public void setTotal_row(int total_row) {
            this.total_row = total_row;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }
    }

    /**
     * Fields are package-private like Pager's, and month is kept as the text given, with no date
     * parsing.
     */
    public static class LogListBean {
        String month;
        ArrayList<MonthBean> month_items;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public ArrayList<MonthBean> getMonth_items() {
            return month_items;
        }

        public void setMonth_items(ArrayList<MonthBean> month_items) {
            this.month_items = month_items;
        }
    }

    /**
     * state_code and status_name are separate Strings set independently, so the bean does not keep
     * a code and its display name in step.
     */
    public static class MonthBean {
        String pick_sn;
        String create_time;
        String state_code;
        String status_name;
        ArrayList<PickListBean> pick_list;

        public String getState_code() {
            return state_code;
        }

        public void setState_code(String state_code) {
            this.state_code = state_code;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getPick_sn() {
            return pick_sn;
        }

        public void setPick_sn(String pick_sn) {
            this.pick_sn = pick_sn;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public ArrayList<PickListBean> getPick_list() {
            return pick_list;
        }

        public void setPick_list(ArrayList<PickListBean> pick_list) {
            this.pick_list = pick_list;
        }
    }

    /**
     * last_qty and qty are Strings, so any arithmetic or comparison on them needs parsing by the
     * caller, who must handle null or non-numeric values.
     */
    public static class PickListBean {
        String name;
        String last_qty;
        String qty;
        String main_pic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLast_qty() {
            return last_qty;
        }

        public void setLast_qty(String last_qty) {
            this.last_qty = last_qty;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }
    }
}
