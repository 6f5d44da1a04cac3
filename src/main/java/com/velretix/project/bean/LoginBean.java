/*
 * Holds, under data, a token string plus the phone, avatar URL and nickname of the account; every
 * field is read-only here.
 */
package com.velretix.project.bean;

/**
 * Reply of login, loginbyopenid, bindopenid and user/logout.
 */
public class LoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * These are strings with no default, so any field never assigned stays null, and callers
         * should check for that before storing or showing it.
         */
        private String token;
        private String phone;
        private String headimgurl;
        private String nickname;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
