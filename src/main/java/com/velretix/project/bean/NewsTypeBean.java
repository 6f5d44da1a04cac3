/*
 * Holds, under data, a list of news types, each made of an int id and a name.
 */
package com.velretix.project.bean;

import java.util.List;

public class NewsTypeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TypeItemsBean> type_items;

        public List<TypeItemsBean> getType_items() {
            return type_items;
        }

        public static class TypeItemsBean {

            /**
             * An int, so an unassigned id reads 0 and cannot be told apart from a real id of 0.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
