/*
 * Binds the promotion group layout's root LinearLayout, a TextView and a RecyclerView so a caller
 * can set the text and attach an adapter; the binding itself sets neither. Construction maps the
 * views, marks the binding dirty and requests a rebind, and executeBindings then clears the mark.
 */
package com.velretix.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;

/**
 * One flash-sale group: its countdown and its goods. It has no variables; DataBinderMapper builds it
 * through bind(View, DataBindingComponent) for R.layout.promotion_view.
 */
public class PromotionViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView flashSaleMsgTv;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // The TextView takes slot 1 and the RecyclerView slot 2 of the mapped array.
        sViewsWithIds.put(R.id.flash_sale_msg_tv, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public PromotionViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sized 3: the root at 0 and the two views with ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flashSaleMsgTv = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the root's layout tag is cleared and this binding is recorded on the root
        // instead.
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

    /**
     * True from construction until executeBindings runs, because invalidateAll left the flag at 1.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * Returns false for every field, as no observable is registered.
     */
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
    public static PromotionViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Rejects a root without this layout's tag by throwing before any view is cast.
        if (!"layout/promotion_view_0".equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new PromotionViewBinding(bindingComponent, view);
    }
}
