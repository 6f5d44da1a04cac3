/*
 * Binds the bill form layout to typed view references: the constructor maps the inflated tree once
 * and exposes each id-carrying view as a final field. The static inflate overloads either go
 * through DataBindingUtil or inflate the layout themselves and hand it to bind(), which only
 * accepts a root tagged with this layout's marker. No variables are bound, so the dirty-flag
 * methods only track whether the initial pass has run.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velretix.project.R;

public class ActivityBillBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText billCompanyEt;
    @NonNull
    public final RadioGroup billContentRg;
    @NonNull
    public final TextView billSubmit;
    @NonNull
    public final LinearLayout billTextLayout;
    @NonNull
    public final RadioGroup billTitleRg;
    /**
     * Nullable because mapBindings leaves a slot null when the tree has no view with that id, so
     * check it before use.
     */
    @Nullable
    public final View commonTitleBarContainer;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText taxId;

    public ActivityBillBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts nonzero so hasPendingBindings reports true until the first executeBindings;
        // invalidateAll below then sets it to 1.
        this.mDirtyFlags = -1L;
        // Walks the tree once and returns 8 slots: the root plus the 7 ids in sViewsWithIds. For
        // example, R.id.tax_id maps to slot 5, which becomes taxId.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.billCompanyEt = (EditText) bindings[4];
        this.billContentRg = (RadioGroup) bindings[6];
        this.billSubmit = (TextView) bindings[7];
        this.billTextLayout = (LinearLayout) bindings[3];
        this.billTitleRg = (RadioGroup) bindings[2];
        this.commonTitleBarContainer = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind() checked, before setRootTag attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.taxId = (EditText) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so nothing is stored and every id returns true.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Only clears the flags under the lock. No expressions are bound, so the views keep what
        // the layout inflated.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_title_bar_container, 1);
        sViewsWithIds.put(R.id.bill_title_rg, 2);
        sViewsWithIds.put(R.id.bill_text_layout, 3);
        sViewsWithIds.put(R.id.bill_company_et, 4);
        sViewsWithIds.put(R.id.tax_id, 5);
        sViewsWithIds.put(R.id.bill_content_rg, 6);
        sViewsWithIds.put(R.id.bill_submit, 7);
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBillBinding) DataBindingUtil.inflate(inflater, R.layout.activity_bill, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies the tag check in bind().
        return bind(inflater.inflate(R.layout.activity_bill, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBillBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root tagged "layout/activity_bill_0" is accepted. Any other tag, null included,
        // throws a RuntimeException that names it.
        if ("layout/activity_bill_0".equals(tag)) {
            return new ActivityBillBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
}
