/*
 * Carries one pic_url string inside data, read through getters only.
 */
package com.velretix.project.bean;

public class HeadFaceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
