/*
 * Holds one promotional gift's product id, count and name, all as Strings. It implements
 * Serializable directly rather than extending BaseBean.
 */
package com.velretix.project.bean;

import java.io.Serializable;

public class PromotionGiftBean implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	private String gift_product_id;
    /**
     * The count is text, so callers must parse it before doing arithmetic.
     */
    private String gift_num;
    private String name;
	public String getGift_product_id() {
		return gift_product_id;
	}
	public void setGift_product_id(String gift_product_id) {
		this.gift_product_id = gift_product_id;
	}
	public String getGift_num() {
		return gift_num;
	}
	public void setGift_num(String gift_num) {
		this.gift_num = gift_num;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
    
}
