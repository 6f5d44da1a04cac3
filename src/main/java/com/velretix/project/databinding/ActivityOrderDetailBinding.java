/*
 * Wraps the view tree of the order-detail layout and exposes its identified child views as typed
 * public fields, so code can reach them without looking views up one by one. A View is turned into
 * this binding through bind, or through inflate, which inflates the layout and then binds it; bind
 * rejects any root whose tag does not name this layout. The constructor fills every field from a
 * slot array built through the static id-to-slot table, then marks the binding dirty. The dirty
 * flags are the only mutable state; they are always read and written under the binding's own lock,
 * and a rebind only clears them, since no variables or observable fields are bound.
 */
package com.velretix.project.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.velretix.project.R;

public class ActivityOrderDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to 36,
     * and slot 0 holds the root, so the constructor asks for 37 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.TextView activityFee;
    @Nullable
    public final android.view.View commonTitleBarContainer;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView orderDetailAddressNameTv;
    @NonNull
    public final android.widget.TextView orderDetailAddressOpenTimeTv;
    @NonNull
    public final android.widget.TextView orderDetailBillDetailTv;
    @NonNull
    public final android.widget.TextView orderDetailBillTitleTv;
    @NonNull
    public final android.widget.LinearLayout orderDetailBottomTools;
    @NonNull
    public final android.widget.RelativeLayout orderDetailCallPhoneContainer;
    @NonNull
    public final android.widget.TextView orderDetailCallPhoneTv;
    @NonNull
    public final android.widget.TextView orderDetailCancel;
    @NonNull
    public final android.widget.TextView orderDetailConform;
    @NonNull
    public final android.widget.TextView orderDetailCouponPriceTv;
    @NonNull
    public final android.widget.TextView orderDetailDeliveryMethodTv;
    @NonNull
    public final android.widget.TextView orderDetailDeliveryPriceTv;
    @NonNull
    public final android.widget.TextView orderDetailGotoPayment;
    @NonNull
    public final android.widget.TextView orderDetailIdTv;
    @NonNull
    public final com.velretix.project.ui.view.CustomListView orderDetailLv;
    @NonNull
    public final android.widget.RelativeLayout orderDetailMapContainer;
    @NonNull
    public final android.widget.TextView orderDetailMapTv;
    @NonNull
    public final android.widget.TextView orderDetailOrderTimeTv;
    @NonNull
    public final android.widget.TextView orderDetailPaymentMethodTv;
    @Nullable
    public final android.view.View orderDetailProgressbar;
    @NonNull
    public final android.widget.TextView orderDetailRealPriceTv;
    @NonNull
    public final android.widget.ImageView orderDetailReceiveCodeImg;
    @NonNull
    public final android.widget.TextView orderDetailReceiveCodeTv;
    @NonNull
    public final android.widget.TextView orderDetailReceiverNameTv;
    @NonNull
    public final android.widget.TextView orderDetailServicePriceTv;
    @NonNull
    public final android.widget.TextView orderDetailShippingCom;
    @NonNull
    public final android.widget.RelativeLayout orderDetailShippingContainer;
    @NonNull
    public final android.widget.TextView orderDetailShippingToView;
    @NonNull
    public final android.widget.TextView orderDetailStateTv;
    @NonNull
    public final android.widget.TextView orderDetailTotalPriceTv;
    @NonNull
    public final android.widget.TextView phone;
    @NonNull
    public final android.widget.LinearLayout sinceMentionRecipientLayout;
    @NonNull
    public final android.widget.TextView taxId;
    /**
     * The root RelativeLayout in slot 0. It is kept private, and its tag is cleared once the
     * layout has been matched.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // Null tells mapBindings there are no includes to resolve.
        sIncludes = null;
        // Every entry here must match the index the constructor reads. For example,
        // R.id.activity_fee maps to 15, and bindings[15] becomes activityFee. Changing a number in
        // one place but not the other would cast the wrong view or throw a ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_title_bar_container, 1);
        sViewsWithIds.put(R.id.order_detail_progressbar, 2);
        sViewsWithIds.put(R.id.order_detail_bottom_tools, 3);
        sViewsWithIds.put(R.id.order_detail_cancel, 4);
        sViewsWithIds.put(R.id.order_detail_goto_payment, 5);
        sViewsWithIds.put(R.id.order_detail_conform, 6);
        sViewsWithIds.put(R.id.order_detail_id_tv, 7);
        sViewsWithIds.put(R.id.order_detail_receive_code_tv, 8);
        sViewsWithIds.put(R.id.order_detail_receive_code_img, 9);
        sViewsWithIds.put(R.id.order_detail_state_tv, 10);
        sViewsWithIds.put(R.id.order_detail_lv, 11);
        sViewsWithIds.put(R.id.order_detail_total_price_tv, 12);
        sViewsWithIds.put(R.id.order_detail_delivery_price_tv, 13);
        sViewsWithIds.put(R.id.order_detail_service_price_tv, 14);
        sViewsWithIds.put(R.id.activity_fee, 15);
        sViewsWithIds.put(R.id.order_detail_coupon_price_tv, 16);
        sViewsWithIds.put(R.id.order_detail_real_price_tv, 17);
        sViewsWithIds.put(R.id.order_detail_map_container, 18);
        sViewsWithIds.put(R.id.order_detail_map_tv, 19);
        sViewsWithIds.put(R.id.order_detail_receiver_name_tv, 20);
        sViewsWithIds.put(R.id.order_detail_address_name_tv, 21);
        sViewsWithIds.put(R.id.order_detail_address_open_time_tv, 22);
        sViewsWithIds.put(R.id.order_detail_call_phone_container, 23);
        sViewsWithIds.put(R.id.order_detail_call_phone_tv, 24);
        sViewsWithIds.put(R.id.since_mention_recipient_layout, 25);
        sViewsWithIds.put(R.id.name, 26);
        sViewsWithIds.put(R.id.phone, 27);
        sViewsWithIds.put(R.id.order_detail_order_time_tv, 28);
        sViewsWithIds.put(R.id.order_detail_delivery_method_tv, 29);
        sViewsWithIds.put(R.id.order_detail_payment_method_tv, 30);
        sViewsWithIds.put(R.id.order_detail_bill_title_tv, 31);
        sViewsWithIds.put(R.id.order_detail_bill_detail_tv, 32);
        sViewsWithIds.put(R.id.tax_id, 33);
        sViewsWithIds.put(R.id.order_detail_shipping_container, 34);
        sViewsWithIds.put(R.id.order_detail_shipping_com, 35);
        sViewsWithIds.put(R.id.order_detail_shipping_to_view, 36);
    }

    public ActivityOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of locally observed fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Walks the view tree once and places each view whose id is in sViewsWithIds at its slot,
        // and the root at slot 0. Slots whose view is not in the tree stay null.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.activityFee = (android.widget.TextView) bindings[15];
        this.commonTitleBarContainer = (android.view.View) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root is no longer mistaken for an
        // unbound layout.
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[26];
        this.orderDetailAddressNameTv = (android.widget.TextView) bindings[21];
        this.orderDetailAddressOpenTimeTv = (android.widget.TextView) bindings[22];
        this.orderDetailBillDetailTv = (android.widget.TextView) bindings[32];
        this.orderDetailBillTitleTv = (android.widget.TextView) bindings[31];
        this.orderDetailBottomTools = (android.widget.LinearLayout) bindings[3];
        this.orderDetailCallPhoneContainer = (android.widget.RelativeLayout) bindings[23];
        this.orderDetailCallPhoneTv = (android.widget.TextView) bindings[24];
        this.orderDetailCancel = (android.widget.TextView) bindings[4];
        this.orderDetailConform = (android.widget.TextView) bindings[6];
        this.orderDetailCouponPriceTv = (android.widget.TextView) bindings[16];
        this.orderDetailDeliveryMethodTv = (android.widget.TextView) bindings[29];
        this.orderDetailDeliveryPriceTv = (android.widget.TextView) bindings[13];
        this.orderDetailGotoPayment = (android.widget.TextView) bindings[5];
        this.orderDetailIdTv = (android.widget.TextView) bindings[7];
        this.orderDetailLv = (com.velretix.project.ui.view.CustomListView) bindings[11];
        this.orderDetailMapContainer = (android.widget.RelativeLayout) bindings[18];
        this.orderDetailMapTv = (android.widget.TextView) bindings[19];
        this.orderDetailOrderTimeTv = (android.widget.TextView) bindings[28];
        this.orderDetailPaymentMethodTv = (android.widget.TextView) bindings[30];
        this.orderDetailProgressbar = (android.view.View) bindings[2];
        this.orderDetailRealPriceTv = (android.widget.TextView) bindings[17];
        this.orderDetailReceiveCodeImg = (android.widget.ImageView) bindings[9];
        this.orderDetailReceiveCodeTv = (android.widget.TextView) bindings[8];
        this.orderDetailReceiverNameTv = (android.widget.TextView) bindings[20];
        this.orderDetailServicePriceTv = (android.widget.TextView) bindings[14];
        this.orderDetailShippingCom = (android.widget.TextView) bindings[35];
        this.orderDetailShippingContainer = (android.widget.RelativeLayout) bindings[34];
        this.orderDetailShippingToView = (android.widget.TextView) bindings[36];
        this.orderDetailStateTv = (android.widget.TextView) bindings[10];
        this.orderDetailTotalPriceTv = (android.widget.TextView) bindings[12];
        this.phone = (android.widget.TextView) bindings[27];
        this.sinceMentionRecipientLayout = (android.widget.LinearLayout) bindings[25];
        this.taxId = (android.widget.TextView) bindings[33];
        // Links the root back to this binding so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        // Must run last, after every field is assigned, because it schedules the first rebind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then asks the framework to schedule
     * executeBindings. The field starts as all ones, so the binding already counts as pending even
     * before the constructor calls this.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. The read shares the lock with invalidateAll and
     * executeBindings, so it never sees a half-finished update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both arguments, stores nothing and returns true for every variableId.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false because the binding observes no fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the dirty flags and resets them to 0 inside the lock. No view is updated
     * afterwards, so a rebind only clears the pending state, and hasPendingBindings then returns
     * false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default DataBindingComponent and passes the parent and attach flag on to the
     * four-argument overload.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout under the given parent, attaching it when
     * attachToRoot is true, and return the binding for it.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, com.velretix.project.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, through the default component.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and without attaching, then goes through bind, so the tag check
     * applies to the new root.
     */
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velretix.project.R.layout.activity_order_detail, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view with the default component.
     */
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this exact string, which names this layout. A view from any
        // other layout, or one without a tag, fails the check, and its actual tag appears in the
        // exception message.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor now does the slot mapping and clears the tag that was just checked.
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
}
