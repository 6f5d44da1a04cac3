/*
 * Holds one receiving address or pickup point as a plain serializable value object that Gson fills
 * from JSON and callers read through getters and setters. The two consignee fields are bound to
 * explicit JSON keys, and their getters turn null or empty into an empty string. Every other
 * getter returns the stored value as is, so callers must null-check those. Nothing is validated or
 * derived; each setter just overwrites its field.
 */
package com.velretix.project.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiverInfoBean implements Serializable {

    /**
     * Keeping this at 1L lets serialized instances load across field changes: Java serialization
     * then skips fields it does not know and leaves missing ones at their defaults.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("consignee") private String consignee;
    @SerializedName("consignee_phone") private String consigneePhone;
    /**
     * When a key is absent from the JSON, int fields stay 0 and is_shop stays false, so 0 cannot
     * be told apart from a missing value.
     */
    private int buyer_id;
    private int receiver_id;
    private String receiver_name;
    private String city;
    private String district;
    private String address;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * a number, a map for an object, or null. Check the runtime type before casting.
     */
    private Object zip_code;
    private String phone;
    /**
     * Kept as a String, not a boolean, so callers compare its text rather than test it directly.
     */
    private String is_default;
    private int area_id;
    private String province;
    private String area_tree_path;
    private String open_time; //点店营业时间，此字段不是必须的，要先判 if (receiverInfo.getOpen_time() != null)
    private String distance; // 点店距离，此字段不是必须的，要先判 if (receiverInfo.getDistance() != null)
    private String full_address;//点店完整地址
    private boolean is_shop; // 是否是电子点
    private String longitude;
    private String latitude;

    public String getConsignee() {
        // TextUtils.isEmpty is true for both null and "", so this getter never returns null; for
        // example, a missing consignee key yields "".
        return TextUtils.isEmpty(consignee) ? "" : consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneePhone() {
        // Same null-to-empty rule as getConsignee, so callers can use the value without a null
        // check.
        return TextUtils.isEmpty(consigneePhone) ? "" : consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public boolean is_shop() {
        return is_shop;
    }

    public void setIs_shop(boolean is_shop) {
        this.is_shop = is_shop;
    }

    public String getFull_address() {
        return full_address;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getArea_tree_path() {
        return area_tree_path;
    }

    public void setArea_tree_path(String area_tree_path) {
        this.area_tree_path = area_tree_path;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }


    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public int getBuyer_id() {
        return buyer_id;
    }

    public void setBuyer_id(int buyer_id) {
        this.buyer_id = buyer_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public Object getZip_code() {
        return zip_code;
    }

    public void setZip_code(Object zip_code) {
        this.zip_code = zip_code;
    }
}
