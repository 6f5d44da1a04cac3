/*
 * Wraps an inflated profile-screen layout and hands its 29 id-bearing views to callers as public
 * final fields, keeping the root view private. Creation runs through the static inflate and bind
 * overloads into the constructor, which fills the fields from the slot array that
 * ViewDataBinding.mapBindings builds from the static id table. The remaining overrides only move a
 * dirty flag between set and cleared. No variable or observable is bound, so no view content
 * changes in executeBindings.
 */
package com.velretix.project.databinding;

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
import com.velretix.project.ui.view.CircleNetworkImageView;

public class FragmentMeBinding extends ViewDataBinding {

    /**
     * Null means mapBindings finds no included binding layouts in this hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Assigns each view id a slot, for example R.id.fragment_me_photo_iv to 2, which the
     * constructor casts to CircleNetworkImageView; slots 1 to 29 are used and slot 0 stays for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        FragmentMeBinding.sViewsWithIds.put(R.id.me_state_bar, 1);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_photo_iv, 2);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_name_tv, 3);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_grade_tv, 4);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_integral_container, 5);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_integral_tv, 6);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_coupon_container, 7);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_coupon_tv, 8);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_pending_payment_iv, 9);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_pending_payment_tv, 10);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_to_be_received_iv, 11);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_to_be_received_tv, 12);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_after_sale_iv, 13);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_after_sale_tv, 14);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_all_order_iv, 15);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_all_order_tv, 16);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_storage_rl, 17);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_goto_cart_rl, 18);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_collect_rl, 19);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_address_rl, 20);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_account_rl, 21);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_share_rl, 22);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_call_center_rl, 23);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_call_center_tv, 24);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_invitation_code_rl, 25);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_bind_code, 26);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_setting_iv, 27);
        FragmentMeBinding.sViewsWithIds.put(R.id.fragment_me_msg_iv, 28);
        FragmentMeBinding.sViewsWithIds.put(R.id.me_msg_red_point_tv, 29);
    }

    /**
     * All bits set from the start, so a pending rebind is reported until executeBindings clears it
     * to 0.
     */
    private long mDirtyFlags = -1;

    /**
     * Root view from slot 0; kept private, so callers reach the root through the base class rather
     * than through a field.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout fragmentMeAccountRl;
    @NonNull
    public final RelativeLayout fragmentMeAddressRl;
    @NonNull
    public final ImageView fragmentMeAfterSaleIv;
    @NonNull
    public final TextView fragmentMeAfterSaleTv;
    @NonNull
    public final ImageView fragmentMeAllOrderIv;
    @NonNull
    public final TextView fragmentMeAllOrderTv;
    @NonNull
    public final TextView fragmentMeBindCode;
    @NonNull
    public final RelativeLayout fragmentMeCallCenterRl;
    @NonNull
    public final TextView fragmentMeCallCenterTv;
    @NonNull
    public final RelativeLayout fragmentMeCollectRl;
    @NonNull
    public final LinearLayout fragmentMeCouponContainer;
    @NonNull
    public final TextView fragmentMeCouponTv;
    @NonNull
    public final RelativeLayout fragmentMeGotoCartRl;
    @NonNull
    public final TextView fragmentMeGradeTv;
    @NonNull
    public final LinearLayout fragmentMeIntegralContainer;
    @NonNull
    public final TextView fragmentMeIntegralTv;
    @NonNull
    public final RelativeLayout fragmentMeInvitationCodeRl;
    @NonNull
    public final ImageView fragmentMeMsgIv;
    @NonNull
    public final TextView fragmentMeNameTv;
    @NonNull
    public final ImageView fragmentMePendingPaymentIv;
    @NonNull
    public final TextView fragmentMePendingPaymentTv;
    @NonNull
    public final CircleNetworkImageView fragmentMePhotoIv;
    @NonNull
    public final ImageView fragmentMeSettingIv;
    @NonNull
    public final RelativeLayout fragmentMeShareRl;
    @NonNull
    public final RelativeLayout fragmentMeStorageRl;
    @NonNull
    public final ImageView fragmentMeToBeReceivedIv;
    @NonNull
    public final TextView fragmentMeToBeReceivedTv;
    @NonNull
    public final TextView meMsgRedPointTv;
    @NonNull
    public final View meStateBar;

    /**
     * Runs only after bind has accepted the root tag; views are mapped, cast into fields, and then
     * the root is tagged and invalidated.
     */
    public FragmentMeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields, which matches onFieldChange never acting on a field id.
        super(bindingComponent, root, 0);
        // 30 slots cover the root at 0 plus the 29 mapped ids; this must be raised whenever a new
        // id is added to sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.fragmentMeAccountRl = (RelativeLayout) bindings[21];
        this.fragmentMeAddressRl = (RelativeLayout) bindings[20];
        this.fragmentMeAfterSaleIv = (ImageView) bindings[13];
        this.fragmentMeAfterSaleTv = (TextView) bindings[14];
        this.fragmentMeAllOrderIv = (ImageView) bindings[15];
        this.fragmentMeAllOrderTv = (TextView) bindings[16];
        this.fragmentMeBindCode = (TextView) bindings[26];
        this.fragmentMeCallCenterRl = (RelativeLayout) bindings[23];
        this.fragmentMeCallCenterTv = (TextView) bindings[24];
        this.fragmentMeCollectRl = (RelativeLayout) bindings[19];
        this.fragmentMeCouponContainer = (LinearLayout) bindings[7];
        this.fragmentMeCouponTv = (TextView) bindings[8];
        this.fragmentMeGotoCartRl = (RelativeLayout) bindings[18];
        this.fragmentMeGradeTv = (TextView) bindings[4];
        this.fragmentMeIntegralContainer = (LinearLayout) bindings[5];
        this.fragmentMeIntegralTv = (TextView) bindings[6];
        this.fragmentMeInvitationCodeRl = (RelativeLayout) bindings[25];
        this.fragmentMeMsgIv = (ImageView) bindings[28];
        this.fragmentMeNameTv = (TextView) bindings[3];
        this.fragmentMePendingPaymentIv = (ImageView) bindings[9];
        this.fragmentMePendingPaymentTv = (TextView) bindings[10];
        // A cast fails with ClassCastException if the layout's view for fragment_me_photo_iv is
        // not a CircleNetworkImageView.
        this.fragmentMePhotoIv = (CircleNetworkImageView) bindings[2];
        this.fragmentMeSettingIv = (ImageView) bindings[27];
        this.fragmentMeShareRl = (RelativeLayout) bindings[22];
        this.fragmentMeStorageRl = (RelativeLayout) bindings[17];
        this.fragmentMeToBeReceivedIv = (ImageView) bindings[11];
        this.fragmentMeToBeReceivedTv = (TextView) bindings[12];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the layout tag cleared, running bind on this root again fails the tag check.
        this.mboundView0.setTag(null);
        this.meMsgRedPointTv = (TextView) bindings[29];
        this.meStateBar = (View) bindings[1];
        // Registers this binding on the root through the base class so it can be looked up from
        // the view later.
        setRootTag(root);
        // Gives the new binding one pending pass, which executeBindings completes by clearing the
        // flag.
        invalidateAll();
    }

    /**
     * The flag is written under the lock before requestRebind, so the scheduled pass finds it set
     * and clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings runs, and false afterwards.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds no variables; any id and value return true without touching the flags or the views.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Always false, since no observable field was registered in the constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step, matching invalidateAll's lock; the views are
     * left as inflated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Passes DataBindingUtil's default component on to the four-argument overload.
     */
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_me, optionally attaching it to root, and
        // returns the binding made for that view.
        return DataBindingUtil.<FragmentMeBinding>inflate(inflater, R.layout.fragment_me, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so its layout_ parameters are dropped and the
        // caller must attach it.
        return bind(inflater.inflate(R.layout.fragment_me, null, false), bindingComponent);
    }
    /**
     * Binds an existing view with DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/fragment_me_0" passes; any other tag, including null, throws
        // RuntimeException with the tag found.
        if (!"layout/fragment_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMeBinding(bindingComponent, view);
    }
}
