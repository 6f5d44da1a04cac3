/*
 * Plain value classes posted on EventBus to pass choices and changes between screens. Subclasses
 * of OwnerEvent carry an ownerId that receivers can compare with their own hashCode, so they can
 * ignore events meant for another screen. Fields that never change are final and set by the
 * constructor; the others have setters.
 */
package com.velretix.project.ui.event;

import com.velretix.project.bean.AddressAddBean;
import com.velretix.project.bean.CouponDataBean;
import com.velretix.project.bean.ProductAttributeBean;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.bean.SinceMentionRecipientBean;

import java.util.Map;

/**
 * EventBus events. ownerId is the hashCode of the screen an event is meant for.
 */
public class Events {

    /**
     * Base for events aimed at one screen. ownerId stays 0 until setOwnerId runs, so an event
     * posted without it matches no screen whose hashCode is nonzero.
     */
    public static class OwnerEvent {
        private int ownerId;

        public int getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }
    }

    /**
     * A cart or storage row changed its selection or quantity.
     */
    public static class AmountChangeEvent extends OwnerEvent {
    }

    /**
     * An area picked in AreaListActivity: type 1 a province, 2 a city.
     */
    public static class AreaChoiceEvent {
        /**
         * Holds 1 or 2, as the class comment gives; other values are not checked here.
         */
        private int type;
        private AddressAddBean.DataBean.AreaListBean bean;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public AddressAddBean.DataBean.AreaListBean getBean() {
            return bean;
        }

        public void setBean(AddressAddBean.DataBean.AreaListBean bean) {
            this.bean = bean;
        }
    }

    /**
     * The invoice chosen in BillActivity.
     */
    public static class BillChoiceEvent {
        /**
         * All three fields start null and are filled only through their setters, so a receiver can
         * see null for any part that was not set.
         */
        private String title;
        private String content;
        private String taxId;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTaxId() {
            return taxId;
        }

        public void setTaxId(String taxId) {
            this.taxId = taxId;
        }
    }

    /**
     * A delivery address or pick-up shop was chosen.
     */
    public static class CartAddressChangedEvent {
        /**
         * The chosen address or shop; both kinds arrive as a ReceiverInfoBean.
         */
        private ReceiverInfoBean bean;

        public ReceiverInfoBean getBean() {
            return bean;
        }

        public void setBean(ReceiverInfoBean bean) {
            this.bean = bean;
        }
    }

    /**
     * Carries the coupon that was picked; the bean is fixed at construction.
     */
    public static class ChoiceCouponEvent {
        private final CouponDataBean.DataBean.CouponListBean bean;

        public ChoiceCouponEvent(CouponDataBean.DataBean.CouponListBean bean) {
            this.bean = bean;
        }

        public CouponDataBean.DataBean.CouponListBean getBean() {
            return bean;
        }
    }

    /**
     * Delete (qty 0) or set the quantity of the rows in ids.
     */
    public static class DeleteOrEditCartEvents extends OwnerEvent {
        /**
         * ids is kept as one String, so the sender has to pack any list of row ids into it.
         */
        private String ids;
        /**
         * qty 0 means delete, and the field defaults to 0, so an event posted without a setQty
         * call asks for deletion.
         */
        private int qty;

        public String getIds() {
            return ids;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }

    /**
     * Carries one name string, fixed when the event is made.
     */
    public static class EditClickEvent {
        private final String name;

        public EditClickEvent(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class GetLocationInfoEvent extends OwnerEvent {
        /**
         * Both coordinates are final doubles, given together at construction. As an OwnerEvent,
         * this event also needs setOwnerId before it can reach its screen.
         */
        private final double latitude;
        private final double longitude;

        public GetLocationInfoEvent(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * Switch the main screen to tab pos; customData carries the category ("cate_id").
     */
    public static class JumpToCateEvent extends OwnerEvent {
        /**
         * pos stays 0 until setPos is called.
         */
        private int pos;
        private Map<String, String> customData;

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public void setCustomData(Map<String, String> customData) {
            this.customData = customData;
        }
    }

    /**
     * The result of a login; from names the screen that asked for it.
     */
    public static class LoginEvent {
        /**
         * Fixed at construction. from stays null unless setFrom runs, so receivers can see a null
         * origin.
         */
        private final boolean isSuccess;
        private String from;

        public LoginEvent(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }

    /**
     * The server refused the token (code -99); posted by ApiManager.
     */
    public static class LoginExpiredEvent {
    }

    /**
     * Marker event with no fields; its type alone is the message.
     */
    public static class LogoutEvent {
    }

    /**
     * A spec value picked in row pos of the choice panel.
     */
    public static class ProductAttributeSelectedEvent extends OwnerEvent {
        private final ProductAttributeBean bean;
        /**
         * pos defaults to 0, the first row, until setPos is called.
         */
        private int pos;

        public ProductAttributeSelectedEvent(ProductAttributeBean bean) {
            this.bean = bean;
        }

        public ProductAttributeBean getBean() {
            return bean;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }
    }

    /**
     * Close a panel of the product detail screen; type is ProductDetailActivity.TYPE_CHOICE or
     * TYPE_SERVICE.
     */
    public static class ProductDetailDeleteClickEvent extends OwnerEvent {
        /**
         * Stays 0 until setType is called.
         */
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class ReceiverEditClickEvent extends OwnerEvent {
        /**
         * The receiver bean this event refers to; it stays null until setBean is called.
         */
        private ReceiverInfoBean bean;

        public ReceiverInfoBean getBean() {
            return bean;
        }

        public void setBean(ReceiverInfoBean bean) {
            this.bean = bean;
        }
    }

    /**
     * Like the other empty classes here, it carries nothing but its type.
     */
    public static class RefreshCartList {
    }

    public static class RefreshCartSelectAllEvent {
    }

    /**
     * Carries only the owner id inherited from OwnerEvent.
     */
    public static class RefreshCollectListEvent extends OwnerEvent {
    }

    public static class RefreshMsgNumEvent {
        /**
         * Carries the count as an int, fixed at construction.
         */
        private final int msgNum;

        public RefreshMsgNumEvent(int msgNum) {
            this.msgNum = msgNum;
        }

        public int getMsgNum() {
            return msgNum;
        }
    }

    public static class RefreshStorageEvent {
    }

    /**
     * Tab (1 to 4, see ConstantData.TAB_*) was selected.
     */
    public static class RefreshTabEvent {
        /**
         * Fixed at construction; values outside 1 to 4 are not rejected here.
         */
        private final int tab;

        public RefreshTabEvent(int tab) {
            this.tab = tab;
        }

        public int getTab() {
            return tab;
        }
    }

    /**
     * Carries only its owner id, so the target screen reacts to the type alone.
     */
    public static class SearchHistoryDeleteClickEvent extends OwnerEvent {
    }

    /**
     * A WeChat pay reply: errCode 0 is paid; type is the response type (5 for pay).
     */
    public static class WxPayResultEvent {
        /**
         * Both values are stored as given; this class does not interpret them.
         */
        private final int errCode;
        private final int type;

        public WxPayResultEvent(int errCode, int type) {
            this.errCode = errCode;
            this.type = type;
        }

        public int getErrCode() {
            return errCode;
        }

        public int getType() {
            return type;
        }
    }

    public static class SinceMentionRecipientEvent {
        /**
         * Holds the bean passed in, fixed at construction.
         */
        private final SinceMentionRecipientBean bean;

        public SinceMentionRecipientEvent(SinceMentionRecipientBean bean) {
            this.bean = bean;
        }

        public SinceMentionRecipientBean getBean() {
            return bean;
        }
    }
}
