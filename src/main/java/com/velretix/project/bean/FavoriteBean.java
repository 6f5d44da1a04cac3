/*
 * Carries one favorite_id string inside its data object, with getters only at both levels.
 */
package com.velretix.project.bean;

public class FavoriteBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String favorite_id;

        public String getFavorite_id() {
            return favorite_id;
        }
    }
}
