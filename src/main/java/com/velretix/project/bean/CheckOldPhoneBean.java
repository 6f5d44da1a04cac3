/*
 * Gson places the token from CheckOldMobileApi's reply in data.old_mobile_token, which
 * ChangeOldMobileApi.setOldMobileToken takes next.
 */
package com.velretix.project.bean;

public class CheckOldPhoneBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String old_mobile_token;

        public String getOld_mobile_token() {
            return old_mobile_token;
        }
    }
}
