/*
 * Binds the settle-accounts layout to a set of typed view fields, so callers can reach each view
 * without looking it up by id. Every inflate overload ends in the constructor, either through
 * DataBindingUtil or through bind(), which first checks the root's layout tag. The constructor
 * asks mapBindings to walk the view tree into a 28-slot array, casts each slot into its field, and
 * then schedules a first pass. The layout declares no variables and no observed fields, so a
 * binding pass only clears the dirty flag and writes nothing to the views.
 */
package com.velretix.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.ui.view.CustomListView;

public class ActivitySettleAccountsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView activityFee;
    @NonNull
    public final TextView actuallyPaid;
    @Nullable
    public final View commonTitleBarContainer;
    @NonNull
    public final ImageView deliveryGoodsAddressEdit;
    /**
     * Root layout in slot 0. It is private because the root is already reachable as the binding's
     * root view.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout settleAccountAddressContainer;
    @NonNull
    public final TextView settleAccountAddressNameTv;
    @NonNull
    public final TextView settleAccountAddressOpenTimeTv;
    @NonNull
    public final TextView settleAccountAddressTv;
    @NonNull
    public final ImageView settleAccountArrow;
    @NonNull
    public final TextView settleAccountCallPhoneTv;
    @NonNull
    public final TextView settleAccountCouponPriceTv;
    @NonNull
    public final TextView settleAccountCouponTv;
    @NonNull
    public final TextView settleAccountDeliveryPriceTv;
    @NonNull
    public final RelativeLayout settleAccountGotoMapContainer;
    @NonNull
    public final TextView settleAccountIsBillTv;
    @NonNull
    public final CustomListView settleAccountLv;
    @NonNull
    public final TextView settleAccountMapTv;
    @NonNull
    public final TextView settleAccountMarketPriceTv;
    @NonNull
    public final RelativeLayout settleAccountPhoneContainer;
    @NonNull
    public final TextView settleAccountPriceIntro;
    @NonNull
    public final TextView settleAccountPriceTv;
    @NonNull
    public final TextView settleAccountServicePriceTv;
    @NonNull
    public final TextView settleAccountSubmit;
    @NonNull
    public final TextView settleAccountTotalPriceTv;
    @NonNull
    public final TextView settleAccountViceText;
    @NonNull
    public final TextView sinceMentionRecipient;
    @NonNull
    public final RelativeLayout sinceMentionRecipientLayout;
    /**
     * Starts with every bit set, so the binding reads as pending from the moment it is built.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each number must match the index that the constructor casts for the same field; a
        // mismatch puts the wrong view in a field or fails the cast.
        sViewsWithIds.put(R.id.common_title_bar_container, 1);
        sViewsWithIds.put(R.id.settle_account_goto_map_container, 2);
        sViewsWithIds.put(R.id.settle_account_map_tv, 3);
        sViewsWithIds.put(R.id.settle_account_address_container, 4);
        sViewsWithIds.put(R.id.settle_account_address_tv, 5);
        sViewsWithIds.put(R.id.settle_account_address_name_tv, 6);
        sViewsWithIds.put(R.id.settle_account_address_open_time_tv, 7);
        sViewsWithIds.put(R.id.settle_account_phone_container, 8);
        sViewsWithIds.put(R.id.settle_account_call_phone_tv, 9);
        sViewsWithIds.put(R.id.since_mention_recipient_layout, 10);
        sViewsWithIds.put(R.id.delivery_goods_address_edit, 11);
        sViewsWithIds.put(R.id.since_mention_recipient, 12);
        sViewsWithIds.put(R.id.settle_account_lv, 13);
        sViewsWithIds.put(R.id.actually_paid, 14);
        sViewsWithIds.put(R.id.settle_account_coupon_tv, 15);
        sViewsWithIds.put(R.id.settle_account_arrow, 16);
        sViewsWithIds.put(R.id.settle_account_vice_text, 17);
        sViewsWithIds.put(R.id.settle_account_total_price_tv, 18);
        sViewsWithIds.put(R.id.settle_account_delivery_price_tv, 19);
        sViewsWithIds.put(R.id.settle_account_service_price_tv, 20);
        sViewsWithIds.put(R.id.activity_fee, 21);
        sViewsWithIds.put(R.id.settle_account_coupon_price_tv, 22);
        sViewsWithIds.put(R.id.settle_account_is_bill_tv, 23);
        sViewsWithIds.put(R.id.settle_account_price_intro, 24);
        sViewsWithIds.put(R.id.settle_account_price_tv, 25);
        sViewsWithIds.put(R.id.settle_account_market_price_tv, 26);
        sViewsWithIds.put(R.id.settle_account_submit, 27);
    }

    public ActivitySettleAccountsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observable fields this binding watches; here it is
        // none.
        super(bindingComponent, root, 0);
        // Fills the array by walking the root's view tree: a view whose id appears in
        // sViewsWithIds lands in that slot, and the tagged root lands in slot 0.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.activityFee = (TextView) bindings[21];
        this.actuallyPaid = (TextView) bindings[14];
        this.commonTitleBarContainer = (View) bindings[1];
        this.deliveryGoodsAddressEdit = (ImageView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind() checked, before setRootTag ties this binding to
        // the root view.
        this.mboundView0.setTag((Object) null);
        this.settleAccountAddressContainer = (LinearLayout) bindings[4];
        this.settleAccountAddressNameTv = (TextView) bindings[6];
        this.settleAccountAddressOpenTimeTv = (TextView) bindings[7];
        this.settleAccountAddressTv = (TextView) bindings[5];
        this.settleAccountArrow = (ImageView) bindings[16];
        this.settleAccountCallPhoneTv = (TextView) bindings[9];
        this.settleAccountCouponPriceTv = (TextView) bindings[22];
        this.settleAccountCouponTv = (TextView) bindings[15];
        this.settleAccountDeliveryPriceTv = (TextView) bindings[19];
        this.settleAccountGotoMapContainer = (RelativeLayout) bindings[2];
        this.settleAccountIsBillTv = (TextView) bindings[23];
        this.settleAccountLv = (CustomListView) bindings[13];
        this.settleAccountMapTv = (TextView) bindings[3];
        this.settleAccountMarketPriceTv = (TextView) bindings[26];
        this.settleAccountPhoneContainer = (RelativeLayout) bindings[8];
        this.settleAccountPriceIntro = (TextView) bindings[24];
        this.settleAccountPriceTv = (TextView) bindings[25];
        this.settleAccountServicePriceTv = (TextView) bindings[20];
        this.settleAccountSubmit = (TextView) bindings[27];
        this.settleAccountTotalPriceTv = (TextView) bindings[18];
        this.settleAccountViceText = (TextView) bindings[17];
        this.sinceMentionRecipient = (TextView) bindings[12];
        this.sinceMentionRecipientLayout = (RelativeLayout) bindings[10];
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    /**
     * With no variables, a single bit is enough to show a pending pass; requestRebind then
     * schedules executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Stays true from invalidateAll until executeBindings resets the flag to zero.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No variables exist, so the id and value are ignored and every call reports success.
     */
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * No observable fields are registered, so no change is ever reported and no rebind follows.
     */
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Uses the default binding component and delegates to the four-argument overload.
     */
    @NonNull
    public static ActivitySettleAccountsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into the given parent and returns this binding type for
     * it.
     */
    @NonNull
    public static ActivitySettleAccountsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ActivitySettleAccountsBinding) DataBindingUtil.<ActivitySettleAccountsBinding>inflate(inflater, R.layout.activity_settle_accounts, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettleAccountsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, then goes through the tag check in bind().
     */
    @NonNull
    public static ActivitySettleAccountsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_settle_accounts, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettleAccountsBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException that carries the actual tag when the view was not inflated from
     * this layout, for example a view from another layout or a view with no tag.
     */
    @NonNull
    public static ActivitySettleAccountsBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        if (!"layout/activity_settle_accounts_0".equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new ActivitySettleAccountsBinding(bindingComponent, view);
    }
}
