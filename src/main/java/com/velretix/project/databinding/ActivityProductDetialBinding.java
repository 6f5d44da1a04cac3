/*
 * Gives typed access to the views of the product-detail layout, including a banner, a scroll view,
 * a WebView and a fragment container, through public fields filled once at construction. Callers
 * get an instance from bind on an already inflated root, or from inflate, which inflates the
 * layout and then binds it. Either way, the root's tag must name this layout. A static table
 * assigns each view id a slot, mapBindings fills the slots, and the constructor casts each slot
 * into its field. Besides the views, a binding only keeps its dirty flags, guarded by its own
 * lock; no variables are bound, so a rebind just resets those flags.
 */
package com.velretix.project.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.velretix.project.R;

public class ActivityProductDetialBinding extends android.databinding.ViewDataBinding  {

    /**
     * Left null since this layout includes no other layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Assigns view ids to slots 1 through 34. Slot 0 is the root, which gives the 35 passed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.widget.TextView productDetailAddToCart;
    @NonNull
    public final android.widget.ImageView productDetailBack;
    @NonNull
    public final com.youth.banner.Banner productDetailBanner;
    @NonNull
    public final android.widget.LinearLayout productDetailBottomTools;
    @NonNull
    public final android.widget.TextView productDetailBrand;
    @NonNull
    public final android.widget.TextView productDetailBuyNow;
    @NonNull
    public final android.widget.RelativeLayout productDetailChoice;
    @NonNull
    public final android.widget.TextView productDetailCollect;
    @NonNull
    public final android.widget.LinearLayout productDetailDeliveryContainer;
    @NonNull
    public final android.widget.TextView productDetailIntro;
    @NonNull
    public final android.widget.LinearLayout productDetailIntroContainer;
    @NonNull
    public final android.widget.TextView productDetailIntroTv;
    @NonNull
    public final android.widget.LinearLayout productDetailLinearly;
    @NonNull
    public final android.widget.TextView productDetailMarketPrice;
    @NonNull
    public final android.widget.LinearLayout productDetailPicContainer;
    @NonNull
    public final android.widget.RelativeLayout productDetailPickNow;
    @NonNull
    public final android.widget.TextView productDetailPrice;
    @NonNull
    public final android.widget.TextView productDetailReturnHome;
    @NonNull
    public final android.widget.ImageView productDetailReturnTopIv;
    @NonNull
    public final android.widget.ScrollView productDetailScrolview;
    @NonNull
    public final android.widget.LinearLayout productDetailServiceContainer;
    @NonNull
    public final android.widget.LinearLayout productDetailServicePromiseContainer;
    @NonNull
    public final android.widget.ImageView productDetailShare;
    @NonNull
    public final android.widget.ImageView productDetailShoppingCarIv;
    @NonNull
    public final android.widget.LinearLayout productDetailState;
    @NonNull
    public final android.view.View productDetailStateBar;
    @NonNull
    public final android.widget.TextView productDetailTime;
    @NonNull
    public final android.widget.TextView productDetailTitle;
    @NonNull
    public final android.webkit.WebView productDetailWebview;
    @NonNull
    public final android.widget.LinearLayout promotionsLayout;
    @NonNull
    public final android.widget.TextView promotionsLayoutText;
    @NonNull
    public final android.widget.LinearLayout searchPageFlowlayout;
    @NonNull
    public final android.widget.TextView tvIsStock;
    /**
     * The private root RelativeLayout taken from slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    static {
        // No include information is needed for the tree walk.
        sIncludes = null;
        // The slot number given to each id here is the index the constructor reads back. For
        // example, R.id.fragment_container is put at 33, and bindings[33] is cast to FrameLayout
        // for fragmentContainer. If the two disagree, the cast breaks.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_detail_bottom_tools, 1);
        sViewsWithIds.put(R.id.product_detail_return_home, 2);
        sViewsWithIds.put(R.id.product_detail_collect, 3);
        sViewsWithIds.put(R.id.product_detail_add_to_cart, 4);
        sViewsWithIds.put(R.id.product_detail_buy_now, 5);
        sViewsWithIds.put(R.id.product_detail_scrolview, 6);
        sViewsWithIds.put(R.id.product_detail_banner, 7);
        sViewsWithIds.put(R.id.product_detail_title, 8);
        sViewsWithIds.put(R.id.product_detail_intro, 9);
        sViewsWithIds.put(R.id.product_detail_price, 10);
        sViewsWithIds.put(R.id.product_detail_market_price, 11);
        sViewsWithIds.put(R.id.product_detail_state, 12);
        sViewsWithIds.put(R.id.product_detail_time, 13);
        sViewsWithIds.put(R.id.promotions_layout, 14);
        sViewsWithIds.put(R.id.search_page_flowlayout, 15);
        sViewsWithIds.put(R.id.promotions_layout_text, 16);
        sViewsWithIds.put(R.id.product_detail_brand, 17);
        sViewsWithIds.put(R.id.product_detail_linearly, 18);
        sViewsWithIds.put(R.id.product_detail_choice, 19);
        sViewsWithIds.put(R.id.product_detail_pick_now, 20);
        sViewsWithIds.put(R.id.tv_isStock, 21);
        sViewsWithIds.put(R.id.product_detail_service_promise_container, 22);
        sViewsWithIds.put(R.id.product_detail_intro_container, 23);
        sViewsWithIds.put(R.id.product_detail_intro_tv, 24);
        sViewsWithIds.put(R.id.product_detail_webview, 25);
        sViewsWithIds.put(R.id.product_detail_pic_container, 26);
        sViewsWithIds.put(R.id.product_detail_service_container, 27);
        sViewsWithIds.put(R.id.product_detail_delivery_container, 28);
        sViewsWithIds.put(R.id.product_detail_return_top_iv, 29);
        sViewsWithIds.put(R.id.product_detail_shopping_car_iv, 30);
        sViewsWithIds.put(R.id.product_detail_back, 31);
        sViewsWithIds.put(R.id.product_detail_share, 32);
        sViewsWithIds.put(R.id.fragment_container, 33);
        sViewsWithIds.put(R.id.product_detail_state_bar, 34);
    }

    public ActivityProductDetialBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Registers zero observable fields with the base class.
        super(bindingComponent, root, 0);
        // Fills the 35-slot array by scanning the root's view tree for ids found in sViewsWithIds.
        // An id that is missing from the tree leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        // Each cast has to match the actual widget type in the layout, or construction fails with
        // a ClassCastException.
        this.fragmentContainer = (android.widget.FrameLayout) bindings[33];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout marker tag once bind has accepted this root.
        this.mboundView0.setTag(null);
        this.productDetailAddToCart = (android.widget.TextView) bindings[4];
        this.productDetailBack = (android.widget.ImageView) bindings[31];
        this.productDetailBanner = (com.youth.banner.Banner) bindings[7];
        this.productDetailBottomTools = (android.widget.LinearLayout) bindings[1];
        this.productDetailBrand = (android.widget.TextView) bindings[17];
        this.productDetailBuyNow = (android.widget.TextView) bindings[5];
        this.productDetailChoice = (android.widget.RelativeLayout) bindings[19];
        this.productDetailCollect = (android.widget.TextView) bindings[3];
        this.productDetailDeliveryContainer = (android.widget.LinearLayout) bindings[28];
        this.productDetailIntro = (android.widget.TextView) bindings[9];
        this.productDetailIntroContainer = (android.widget.LinearLayout) bindings[23];
        this.productDetailIntroTv = (android.widget.TextView) bindings[24];
        this.productDetailLinearly = (android.widget.LinearLayout) bindings[18];
        this.productDetailMarketPrice = (android.widget.TextView) bindings[11];
        this.productDetailPicContainer = (android.widget.LinearLayout) bindings[26];
        this.productDetailPickNow = (android.widget.RelativeLayout) bindings[20];
        this.productDetailPrice = (android.widget.TextView) bindings[10];
        this.productDetailReturnHome = (android.widget.TextView) bindings[2];
        this.productDetailReturnTopIv = (android.widget.ImageView) bindings[29];
        this.productDetailScrolview = (android.widget.ScrollView) bindings[6];
        this.productDetailServiceContainer = (android.widget.LinearLayout) bindings[27];
        this.productDetailServicePromiseContainer = (android.widget.LinearLayout) bindings[22];
        this.productDetailShare = (android.widget.ImageView) bindings[32];
        this.productDetailShoppingCarIv = (android.widget.ImageView) bindings[30];
        this.productDetailState = (android.widget.LinearLayout) bindings[12];
        this.productDetailStateBar = (android.view.View) bindings[34];
        this.productDetailTime = (android.widget.TextView) bindings[13];
        this.productDetailTitle = (android.widget.TextView) bindings[8];
        this.productDetailWebview = (android.webkit.WebView) bindings[25];
        this.promotionsLayout = (android.widget.LinearLayout) bindings[14];
        this.promotionsLayoutText = (android.widget.TextView) bindings[16];
        this.searchPageFlowlayout = (android.widget.LinearLayout) bindings[15];
        this.tvIsStock = (android.widget.TextView) bindings[21];
        // Stores this binding on the root so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Queues the first rebind only after all fields are set.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting value, or any later state, with the single bit 1 while
     * holding the lock, then requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Answers whether any dirty bit is still set, reading under the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and value without keeping either, and always reports success.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returns false since nothing is observed, consistent with the zero passed to super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads the flags and zeroes them atomically under the lock. No view is then touched, so
     * running it only ends the pending state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the lock here keeps a concurrent invalidateAll from being lost between the read
        // and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Fills in the default binding component and defers to the overload below.
     */
    @NonNull
    public static ActivityProductDetialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Delegates inflation, optional attachment to root and binding to DataBindingUtil for this
     * layout.
     */
    @NonNull
    public static ActivityProductDetialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityProductDetialBinding>inflate(inflater, com.velretix.project.R.layout.activity_product_detial, root, attachToRoot, bindingComponent);
    }
    /**
     * Builds with the default component and no parent.
     */
    @NonNull
    public static ActivityProductDetialBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attaching, then relies on bind to verify the root's tag.
     */
    @NonNull
    public static ActivityProductDetialBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.velretix.project.R.layout.activity_product_detial, null, false), bindingComponent);
    }
    /**
     * Binds an existing view using the default component.
     */
    @NonNull
    public static ActivityProductDetialBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Creates the binding only for a root whose tag names this layout.
     */
    @NonNull
    public static ActivityProductDetialBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws a RuntimeException whose message includes the tag
        // that was actually found, which helps when the wrong view is passed in.
        if (!"layout/activity_product_detial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // From here the constructor maps the views and clears the checked tag.
        return new ActivityProductDetialBinding(bindingComponent, view);
    }
}
