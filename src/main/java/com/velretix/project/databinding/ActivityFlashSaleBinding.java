/*
 * Binds the flash-sale screen layout to typed view references: two labels each paired with a line
 * view, a banner image, two RecyclerViews and the title bar container. The constructor maps the
 * inflated tree once into a 9-slot array and assigns each slot to a final field, with the root
 * LinearLayout in slot 0. The inflate overloads either delegate to DataBindingUtil or inflate the
 * layout and pass it to bind(), which checks the root tag. No variables are bound, so the
 * dirty-flag methods only track the initial pass.
 */
package com.velretix.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.ui.view.EMNetWorkImageView;

public class ActivityFlashSaleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout activityCoupon;
    @Nullable
    public final View commonTitleBarContainer;
    @NonNull
    public final TextView flashSaleAboutToBegin;
    @NonNull
    public final View flashSaleAboutToBeginLine;
    @NonNull
    public final EMNetWorkImageView flashSaleBannerIv;
    @NonNull
    public final TextView flashSaleOnGoing;
    @NonNull
    public final View flashSaleOnGoingLine;
    private long mDirtyFlags;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewTwo;

    public ActivityFlashSaleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Returns 9 slots: the root at 0 plus the 8 ids in sViewsWithIds. For example,
        // R.id.flash_sale_on_going maps to 2 and becomes flashSaleOnGoing.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.activityCoupon = (LinearLayout) bindings[0];
        // Clears the layout marker tag on the root before setRootTag attaches this binding.
        this.activityCoupon.setTag(null);
        this.commonTitleBarContainer = (View) bindings[1];
        this.flashSaleAboutToBegin = (TextView) bindings[4];
        this.flashSaleAboutToBeginLine = (View) bindings[5];
        this.flashSaleBannerIv = (EMNetWorkImageView) bindings[6];
        // Each cast must match the view type at that slot. Moving an id to another slot without
        // changing the matching cast throws ClassCastException during construction.
        this.flashSaleOnGoing = (TextView) bindings[2];
        this.flashSaleOnGoingLine = (View) bindings[3];
        this.recyclerView = (RecyclerView) bindings[7];
        this.recyclerViewTwo = (RecyclerView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules a rebind; executeBindings later resets the flags.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until executeBindings runs.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored, and every id returns true.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flags; there are no expressions to evaluate.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_title_bar_container, 1);
        sViewsWithIds.put(R.id.flash_sale_on_going, 2);
        sViewsWithIds.put(R.id.flash_sale_on_going_line, 3);
        sViewsWithIds.put(R.id.flash_sale_about_to_begin, 4);
        sViewsWithIds.put(R.id.flash_sale_about_to_begin_line, 5);
        sViewsWithIds.put(R.id.flash_sale_banner_iv, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.recyclerViewTwo, 8);
    }

    @NonNull
    public static ActivityFlashSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Passes the default component, which is null unless one has been set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFlashSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityFlashSaleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_flash_sale, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then applies the tag check in bind().
        return bind(inflater.inflate(R.layout.activity_flash_sale, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityFlashSaleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFlashSaleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Accepts only the "layout/activity_flash_sale_0" marker. Any other tag, null included,
        // throws a RuntimeException that names it.
        if ("layout/activity_flash_sale_0".equals(tag)) {
            return new ActivityFlashSaleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
}
