/*
 * Two-level category tree from CategoryListApi: each top category in cate_list carries its own
 * sub_cate_list, and cate_ad is a single AdBean. Fields are read-only here and set by Gson; absent
 * keys leave the lists null rather than empty.
 */
package com.velretix.project.bean;

import java.util.List;

public class CategoryListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CateListBean> cate_list;
        private AdBean cate_ad;

        public List<CateListBean> getCate_list() {
            return cate_list;
        }

        public AdBean getCate_ad() {
            return cate_ad;
        }

        public static class CateListBean {

            /**
             * Ids are strings at both levels, unlike the int area ids in AddressAddBean.
             */
            private String id;
            private String name;
            private List<SubCateListBean> sub_cate_list;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SubCateListBean> getSub_cate_list() {
                return sub_cate_list;
            }

            public static class SubCateListBean {

                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
