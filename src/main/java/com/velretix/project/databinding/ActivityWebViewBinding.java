/*
 * Binds the game layout's root LinearLayout and its WebView, exposing the WebView as gameContext.
 * Construction maps the two views, marks the binding dirty and requests a rebind; executeBindings
 * just clears the mark, since no variable is declared.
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
 * The game page screen. It has no variables; DataBinderMapper builds it
 * through bind(View, DataBindingComponent) for R.layout.activity_web_view.
 */
public class ActivityWebViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final WebView gameContext;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit; hasPendingBindings reports true until executeBindings stores 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.game_context, 1);
    }

    public ActivityWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array of 2: index 0 is the root, and index 1 is the view whose id
        // sViewsWithIds maps to 1.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.gameContext = (WebView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag held the layout marker that bind checked; it is cleared, and setRootTag
        // then stores this binding on the root.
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
            // Only the flag is reset; no view is written because there are no variables.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Checked before construction, so a view inflated from another layout throws instead of
        // being cast.
        if (!"layout/activity_web_view_0".equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new ActivityWebViewBinding(bindingComponent, view);
    }
}
