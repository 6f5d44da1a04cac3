/*
 * Reads a profile reply: data holds the avatar URL, nickname, sex and birthday, each as unparsed
 * text that is null when its key is absent.
 */
package com.velretix.project.bean;

public class UserInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headimgurl;
        private String nickname;
        private String sex;
        private String birthday;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
