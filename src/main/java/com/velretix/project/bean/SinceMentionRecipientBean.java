package com.velretix.project.bean;

/**
 * The pick-up recipient, bound two-way in activity_since_mention_recipient; also the reply of
 * consignee/save.
 */
public class SinceMentionRecipientBean extends BaseBean {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
