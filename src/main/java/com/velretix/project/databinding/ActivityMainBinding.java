/*
 * Binds the main layout's root LinearLayout, a RadioGroup and four RadioButtons inside it. The
 * constructor maps them by id and calls invalidateAll, which marks the binding dirty and requests
 * a rebind. executeBindings only clears that mark because the layout declares no variables, so
 * nothing here reacts to tab changes.
 */
package com.velretix.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velretix.project.R;

/**
 * The main screen's bottom tab bar. It has no variables; DataBinderMapper builds it
 * through bind(View, DataBindingComponent) for R.layout.activity_main.
 */
public class ActivityMainBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RadioButton mainBottomActivity;
    @NonNull
    public final RadioButton mainBottomCategory;
    @NonNull
    public final RadioButton mainBottomHome;
    @NonNull
    public final RadioButton mainBottomMe;
    @NonNull
    public final RadioGroup mainBottomRg;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Each id maps to its slot in the array that mapBindings returns: group 1, then home 2,
        // category 3, activity 4 and me 5; slot 0 is the root.
        sViewsWithIds.put(R.id.main_bottom_rg, 1);
        sViewsWithIds.put(R.id.main_bottom_home, 2);
        sViewsWithIds.put(R.id.main_bottom_category, 3);
        sViewsWithIds.put(R.id.main_bottom_activity, 4);
        sViewsWithIds.put(R.id.main_bottom_me, 5);
    }

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sized 6 for the root and the five views that have ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Fields are assigned by slot, not in field order: mainBottomActivity takes slot 4 because
        // of the map above.
        this.mainBottomActivity = (RadioButton) bindings[4];
        this.mainBottomCategory = (RadioButton) bindings[3];
        this.mainBottomHome = (RadioButton) bindings[2];
        this.mainBottomMe = (RadioButton) bindings[5];
        this.mainBottomRg = (RadioGroup) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Requested after the flag is set and outside the lock.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Takes any id and value, ignores both and reports true.
     */
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked; the constructor passed a count of 0 to the superclass.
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
    public static ActivityMainBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other value throws a RuntimeException that
        // names it.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
