/*
 * Plain holder that Gson fills by field name from an ad object in a reply; CategoryListBean
 * carries one as cate_ad.
 */
package com.velretix.project.bean;

/**
 * An ad: act_type ("cate", "url" or "goods") says what act_val points at.
 */
public class AdBean {

    /**
     * Gson matches these field names to JSON keys exactly, so renaming a field silently leaves it
     * null.
     */
    private String act_type;
    private String act_val;
    private String pic_url;
    /**
     * Has a getter but no setter, so only Gson's reflection sets it.
     */
    private String title;
    private String name;

    public String getAct_type() {
        return act_type;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public String getAct_val() {
        return act_val;
    }

    public void setAct_val(String act_val) {
        this.act_val = act_val;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
