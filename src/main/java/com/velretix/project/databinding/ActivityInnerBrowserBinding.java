/*
 * Binds the browser layout's root LinearLayout and its WebView, then keeps only a dirty flag. The
 * constructor maps views by id and calls invalidateAll, which sets the flag and asks for a rebind,
 * and executeBindings later clears it. With no variables, nothing else is written to the views.
 */
package com.velretix.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.velretix.project.R;

/**
 * The in-app browser screen. It has no variables; DataBinderMapper builds it
 * through bind(View, DataBindingComponent) for R.layout.activity_inner_browser.
 */
public class ActivityInnerBrowserBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the WebView's id to slot 1 of the binding array; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final WebView innerBrowserWb;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; invalidateAll sets it to 1, executeBindings sets it to 0, and
     * hasPendingBindings is true for any non-zero value.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.inner_browser_wb, 1);
    }

    public ActivityInnerBrowserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 2 sizes the array for the root plus the one view that has an id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.innerBrowserWb = (WebView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag, which bind has already checked, then records this binding on the
        // root view.
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable final Object variable) {
        return true;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityInnerBrowserBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, fails here with its tag in the message,
        // e.g. view tag isn't correct on view:null.
        if (!"layout/activity_inner_browser_0".equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new ActivityInnerBrowserBinding(bindingComponent, view);
    }
}
