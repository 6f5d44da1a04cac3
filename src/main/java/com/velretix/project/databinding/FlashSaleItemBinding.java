/*
 * Binds the flash-sale item layout to six typed view fields plus the root. Each inflate or bind
 * call ends in the constructor, which fills a 7-slot array with mapBindings, casts each slot into
 * its field and schedules a first pass. There are no variables and no observed fields, so that
 * pass only clears the dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.ui.view.EMNetWorkImageView;

public class FlashSaleItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EMNetWorkImageView flashSaleIv;
    @NonNull
    public final TextView flashSaleMarketPrice;
    @NonNull
    public final TextView flashSalePrice;
    @NonNull
    public final TextView flashSaleSize;
    @NonNull
    public final TextView flashSaleSubmit;
    @NonNull
    public final TextView flashSaleTitle;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reads as pending until the first pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.flash_sale_iv, 1);
        sViewsWithIds.put(R.id.flash_sale_title, 2);
        sViewsWithIds.put(R.id.flash_sale_size, 3);
        sViewsWithIds.put(R.id.flash_sale_price, 4);
        sViewsWithIds.put(R.id.flash_sale_market_price, 5);
        sViewsWithIds.put(R.id.flash_sale_submit, 6);
    }

    public FlashSaleItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument is the count of observed fields, which is none here.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flashSaleIv = (EMNetWorkImageView) bindings[1];
        this.flashSaleMarketPrice = (TextView) bindings[5];
        this.flashSalePrice = (TextView) bindings[4];
        this.flashSaleSize = (TextView) bindings[3];
        this.flashSaleSubmit = (TextView) bindings[6];
        this.flashSaleTitle = (TextView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout marker tag before setRootTag ties this binding to the view.
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * One dirty bit is enough because nothing can change independently; requestRebind schedules
     * executeBindings.
     */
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

    /**
     * There are no variables, so every id and value is ignored and the call reports success.
     */
    public boolean setVariable(int variableId, @Nullable final Object variable) {
        return true;
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag under the lock that invalidateAll also uses, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FlashSaleItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlashSaleItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns this binding type
        // for it.
        return (FlashSaleItemBinding) DataBindingUtil.<FlashSaleItemBinding>inflate(inflater, R.layout.flash_sale_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FlashSaleItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlashSaleItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind().
        return bind(inflater.inflate(R.layout.flash_sale_item, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FlashSaleItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlashSaleItemBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A view inflated from a different layout, or carrying no tag, fails here with a
        // RuntimeException whose message includes the actual tag.
        if (!"layout/flash_sale_item_0".equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
        }
        return new FlashSaleItemBinding(bindingComponent, view);
    }
}
