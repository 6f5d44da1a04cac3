package com.velretix.project.bean;

/**
 * One row of OrderHistoryListAdapter.
 */
public class OrderBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
