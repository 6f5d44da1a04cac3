package com.velretix.project.bean;

/**
 * One chosen spec value of a product (spec_id / val_id as the server names them).
 */
public class ProductAttributeBean {

    private int specId;
    private String specName;
    private int valId;
    private String valName;

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getValId() {
        return valId;
    }

    public void setValId(int valId) {
        this.valId = valId;
    }

    public String getValName() {
        return valName;
    }

    public void setValName(String valName) {
        this.valName = valName;
    }
}
