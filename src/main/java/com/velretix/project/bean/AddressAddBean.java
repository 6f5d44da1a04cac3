/*
 * Holds AreaListApi's reply: Gson fills data.area_list with id and name pairs, and a reply without
 * data or area_list leaves those null.
 */
package com.velretix.project.bean;

import java.util.List;

/**
 * Areas under one parent (provinces, or the cities of a province).
 */
public class AddressAddBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AreaListBean> area_list;

        public List<AreaListBean> getArea_list() {
            return area_list;
        }

        public static class AreaListBean {
            /**
             * An int, so Gson fails on a non-numeric id, and ApiManager then records the error
             * with an Uknown status.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
