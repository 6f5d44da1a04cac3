/*
 * Binds the history row's root LinearLayout, two EMNetWorkImageViews and two TextViews by id; the
 * binding writes nothing to them, so the caller fills them itself. The constructor maps the views
 * and calls invalidateAll, after which hasPendingBindings reports true until the next
 * executeBindings clears the flag.
 */
package com.velretix.project.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.ui.view.EMNetWorkImageView;

/**
 * One recently viewed goods row. It has no variables; DataBinderMapper builds it
 * through bind(View, DataBindingComponent) for R.layout.history_view.
 */
public class HistoryViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EMNetWorkImageView historyImg;
    @NonNull
    public final TextView historyPrice;
    @NonNull
    public final TextView historyTitle;
    @NonNull
    public final EMNetWorkImageView subscriptIv;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // Slots: history_img 1, subscriptIv 2, history_title 3, history_price 4; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.history_img, 1);
        sViewsWithIds.put(R.id.subscriptIv, 2);
        sViewsWithIds.put(R.id.history_title, 3);
        sViewsWithIds.put(R.id.history_price, 4);
    }

    public HistoryViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sized 5 for the root and four views with ids; each cast below must match the view type
        // in its slot or construction throws ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.historyImg = (EMNetWorkImageView) bindings[1];
        // historyPrice takes slot 4 and historyTitle slot 3, so the assignments do not follow
        // field order.
        this.historyPrice = (TextView) bindings[4];
        this.historyTitle = (TextView) bindings[3];
        this.subscriptIv = (EMNetWorkImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // The flag is read and written under this object's lock, so a change made on any thread is
        // seen by hasPendingBindings.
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

    /**
     * Every variable is ignored; the method still returns true.
     */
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
    public static HistoryViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker; a null tag also fails, and the message then
        // shows null.
        if (!"layout/history_view_0".equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new HistoryViewBinding(bindingComponent, view);
    }
}
