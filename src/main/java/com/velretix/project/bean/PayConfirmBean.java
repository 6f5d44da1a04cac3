/*
 * Carries a cart confirmation payload: cart items with their id string, shipping fee, total,
 * coupon count and list, receiver info, an activity fee and item parameters. Both the outer bean
 * and DataBean implement Serializable, so the whole object can go through Java serialization.
 * Gson's SerializedName maps one JSON key onto a differently named field.
 */
package com.velretix.project.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayConfirmBean extends BaseBean implements Serializable {

	/**
	 * Serializable
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setData runs, so callers must check it before reading any amount.
	 */
	private DataBean data;
	public DataBean getData() {
		return data;
	}
	public void setData(DataBean data) {
		this.data = data;
	}
	/**
	 * Java serialization of this class succeeds only if CartListBean, CouponListBean and
	 * ReceiverInfoBean are Serializable too; otherwise writing throws NotSerializableException.
	 */
	public static class DataBean implements Serializable {

		/**
		 * Serializable
		 */
		private static final long serialVersionUID = 1L;
		
		private List<CartBean.DataBean.CartListBean> cart_list;
		private String cart_ids;
		private double ship_fee;
		private double total_amount;
		/**
		 * Count kept as an int, separate from coupon_list; the bean does not check that it matches
		 * the list's size.
		 */
		private int use_coupon_total;
		private ReceiverInfoBean receiver_info;
		/**
		 * Gson reads the activity_fee key into this camelCase field; without the annotation it
		 * would look for a key named activityFee.
		 */
		@SerializedName("activity_fee")
		private double activityFee;
		private String item_params;
        private List<CouponDataBean.DataBean.CouponListBean> coupon_list;//优惠券使用列表

        public List<CouponDataBean.DataBean.CouponListBean> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<CouponDataBean.DataBean.CouponListBean> coupon_list) {
            this.coupon_list = coupon_list;
        }




        public double getActivityFee() {
			return activityFee;
		}
		public void setActivityFee(double activityFee) {
			this.activityFee = activityFee;
		}
		public String getItem_params() {
			return item_params;
		}
		public void setItem_params(String item_params) {
			this.item_params = item_params;
		}
		public String getCart_ids() {
			return cart_ids;
		}
		public void setCart_ids(String cart_ids) {
			this.cart_ids = cart_ids;
		}
		public double getShip_fee() {
			return ship_fee;
		}
		public void setShip_fee(double ship_fee) {
			this.ship_fee = ship_fee;
		}
		public double getTotal_amount() {
			return total_amount;
		}
		public void setTotal_amount(double total_amount) {
			this.total_amount = total_amount;
		}
		public int getUse_coupon_total() {
			return use_coupon_total;
		}
		public void setUse_coupon_total(int use_coupon_total) {
			this.use_coupon_total = use_coupon_total;
		}
		public ReceiverInfoBean getReceiver_info() {
			return receiver_info;
		}
		public void setReceiver_info(ReceiverInfoBean receiver_info) {
			this.receiver_info = receiver_info;
		}
		public List<CartBean.DataBean.CartListBean> getCart_list() {
			return cart_list;
		}
		public void setCart_list(List<CartBean.DataBean.CartListBean> cart_list) {
			this.cart_list = cart_list;
		}
	}
}
