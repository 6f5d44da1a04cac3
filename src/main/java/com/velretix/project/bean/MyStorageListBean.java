/*
 * Holds a list of stock items the user can pick, reached through getData().getPick_list().
 * PickBean implements Parcelable so items can be passed inside Android Parcels, and writeToParcel
 * and the Parcel constructor must keep the same field order. PickBeanLess carries only an item's
 * id and quantity.
 */
package com.velretix.project.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyStorageListBean extends BaseBean {

    private MyStorageListBean.DateEntry data;

    public MyStorageListBean.DateEntry getData() {
        return data;
    }

    public void setData(MyStorageListBean.DateEntry data) {
        this.data = data;
    }

    /**
     * Wraps pick_list, which is null until set, so callers reach items only after checking both
     * getData() and getPick_list().
     */
    public static class DateEntry {
        private ArrayList<MyStorageListBean.PickBean> pick_list;

        public ArrayList<MyStorageListBean.PickBean> getPick_list() {
            return pick_list;
        }

        public void setPick_list(ArrayList<MyStorageListBean.PickBean> pick_list) {
            this.pick_list = pick_list;
        }
    }

    public static class PickBean implements Parcelable {
        private String all_qty;         //    产品数量
        private String name;            //    商品名称
        private String pick_stock_id;   //    提货库存id
        private String main_pic;        //    缩略图
        /**
         * Starts at 1 for beans built with the no-argument constructor; the Parcel constructor
         * overwrites it with the written value. It is an int while all_qty is a String, and
         * nothing here keeps qty within all_qty.
         */
        private int qty = 1;          //    提货数量
        /**
         * Because the field is named isSelect, its accessors are isSelect() and setSelect(); in a
         * Parcel it takes one byte.
         */
        private boolean isSelect;       //    是否选中

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getAll_qty() {
            return all_qty;
        }

        public void setAll_qty(String all_qty) {
            this.all_qty = all_qty;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPick_stock_id() {
            return pick_stock_id;
        }

        public void setPick_stock_id(String pick_stock_id) {
            this.pick_stock_id = pick_stock_id;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public void setMain_pic(String main_pic) {
            this.main_pic = main_pic;
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors or other special objects.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the wire format. The Parcel constructor reads four strings, then the
            // select byte, then qty, in exactly this order, so any added or moved field must
            // change in both places.
            dest.writeString(this.all_qty);
            dest.writeString(this.name);
            dest.writeString(this.pick_stock_id);
            dest.writeString(this.main_pic);
            // Encodes the flag as 1 or 0, and reading treats any nonzero byte as true; for
            // example, true is written as 1 and read back as true.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeInt(this.qty);
        }

        public PickBean() {
        }

        protected PickBean(Parcel in) {
            this.all_qty = in.readString();
            this.name = in.readString();
            this.pick_stock_id = in.readString();
            this.main_pic = in.readString();
            this.isSelect = in.readByte() != 0;
            this.qty = in.readInt();
        }

        /**
         * Static factory required by Parcelable; Android uses it to rebuild single items and typed
         * arrays when reading PickBean from a Parcel.
         */
        public static final Creator<PickBean> CREATOR = new Creator<PickBean>() {
            @Override
            public PickBean createFromParcel(Parcel source) {
                return new PickBean(source);
            }

            @Override
            public PickBean[] newArray(int size) {
                return new PickBean[size];
            }
        };
    }

    /**
     * Lighter form of PickBean with only id and quantity, with qty again defaulting to 1; it is
     * not Parcelable.
     */
    public static class PickBeanLess {
        private String pick_stock_id;   //    提货库存id
        private int qty = 1;          //    提货数量

        public String getPick_stock_id() {
            return pick_stock_id;
        }

        public void setPick_stock_id(String pick_stock_id) {
            this.pick_stock_id = pick_stock_id;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        }
}
