/*
 * Wraps an inflated home-screen layout and exposes its 46 id-bearing views, plus the root, as
 * typed final fields that callers read directly. The static inflate and bind factories lead to the
 * constructor. The constructor has ViewDataBinding.mapBindings walk the hierarchy into an Object
 * array, using the id-to-slot table built in the static block, and casts each slot into a field.
 * The dirty-flag methods follow the data binding contract (invalidateAll, hasPendingBindings,
 * executeBindings) but hold no variables and write to no view, so a binding only tracks whether a
 * rebind is pending.
 */
package com.velretix.project.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.ui.view.CustomGridView;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.SmartScrollView;
import com.youth.banner.Banner;

public class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings there are no included binding layouts to resolve inside this
     * hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each layout view id to its slot in the array returned by mapBindings, for example
     * R.id.home_banner to 19, so the constructor reads bindings[19] as the banner; slots run 1 to
     * 46 with no gaps, and 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_sv, 1);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_state_bar, 2);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_top_container, 3);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_title_bar_container, 4);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_search_iv, 5);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_msg_iv, 6);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_msg_red_point_tv, 7);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_tools_container, 8);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_tools, 9);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_tools_iv, 10);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_tools_tv, 11);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_game, 12);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_game_iv, 13);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_game_tv, 14);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_check_in, 15);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_check_in_iv, 16);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_check_in_tv, 17);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_brand_container, 18);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_banner, 19);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_nearby_shop_location_container, 20);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_nearby_shop_tv, 21);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_time_to_buy_title_container, 22);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_time_to_buy_title_tv, 23);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_time_to_buy_more_iv, 24);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_time_to_buy_more_tv, 25);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_time_to_buy_container_hsv, 26);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_time_to_buy_container_ll, 27);
        FragmentHomeBinding.sViewsWithIds.put(R.id.time_to_buy_product1, 28);
        FragmentHomeBinding.sViewsWithIds.put(R.id.time_to_buy_product2, 29);
        FragmentHomeBinding.sViewsWithIds.put(R.id.time_to_buy_product3, 30);
        FragmentHomeBinding.sViewsWithIds.put(R.id.time_to_buy_product4, 31);
        FragmentHomeBinding.sViewsWithIds.put(R.id.time_to_buy_product5, 32);
        FragmentHomeBinding.sViewsWithIds.put(R.id.time_to_buy_product6, 33);
        FragmentHomeBinding.sViewsWithIds.put(R.id.time_to_buy_product7, 34);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_mod_cate_container, 35);
        FragmentHomeBinding.sViewsWithIds.put(R.id.recyclerView, 36);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_read_history_gv, 37);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_return_top_iv, 38);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_shopping_car_iv, 39);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_suspension_container, 40);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_suspension_search_iv, 41);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_suspension_tools_iv, 42);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_suspension_game_iv, 43);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_suspension_check_in_iv, 44);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_suspension_msg_iv, 45);
        FragmentHomeBinding.sViewsWithIds.put(R.id.home_suspension_msg_red_point_tv, 46);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 0x1; executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    @NonNull
    public final Banner homeBanner;
    @NonNull
    public final LinearLayout homeBrandContainer;
    @NonNull
    public final LinearLayout homeCheckIn;
    @NonNull
    public final ImageView homeCheckInIv;
    @NonNull
    public final TextView homeCheckInTv;
    @NonNull
    public final LinearLayout homeGame;
    @NonNull
    public final ImageView homeGameIv;
    @NonNull
    public final TextView homeGameTv;
    @NonNull
    public final LinearLayout homeModCateContainer;
    @NonNull
    public final ImageView homeMsgIv;
    @NonNull
    public final TextView homeMsgRedPointTv;
    @NonNull
    public final LinearLayout homeNearbyShopLocationContainer;
    @NonNull
    public final TextView homeNearbyShopTv;
    @NonNull
    public final CustomGridView homeReadHistoryGv;
    @NonNull
    public final ImageView homeReturnTopIv;
    @NonNull
    public final ImageView homeSearchIv;
    @NonNull
    public final ImageView homeShoppingCarIv;
    @NonNull
    public final View homeStateBar;
    @NonNull
    public final ImageView homeSuspensionCheckInIv;
    @NonNull
    public final LinearLayout homeSuspensionContainer;
    @NonNull
    public final ImageView homeSuspensionGameIv;
    @NonNull
    public final ImageView homeSuspensionMsgIv;
    @NonNull
    public final TextView homeSuspensionMsgRedPointTv;
    @NonNull
    public final ImageView homeSuspensionSearchIv;
    @NonNull
    public final ImageView homeSuspensionToolsIv;
    @NonNull
    public final SmartScrollView homeSv;
    @NonNull
    public final HorizontalScrollView homeTimeToBuyContainerHsv;
    @NonNull
    public final LinearLayout homeTimeToBuyContainerLl;
    @NonNull
    public final ImageView homeTimeToBuyMoreIv;
    @NonNull
    public final TextView homeTimeToBuyMoreTv;
    @NonNull
    public final RelativeLayout homeTimeToBuyTitleContainer;
    @NonNull
    public final TextView homeTimeToBuyTitleTv;
    @NonNull
    public final RelativeLayout homeTitleBarContainer;
    @NonNull
    public final LinearLayout homeTools;
    @NonNull
    public final LinearLayout homeToolsContainer;
    @NonNull
    public final ImageView homeToolsIv;
    @NonNull
    public final TextView homeToolsTv;
    @NonNull
    public final RelativeLayout homeTopContainer;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Root of the layout, taken from slot 0 rather than from an entry in sViewsWithIds.
     */
    @NonNull
    public final RelativeLayout rl;
    /**
     * The seven product views sit in fixed slots 28 to 34, so showing a different number of
     * products means changing the layout and this table together.
     */
    @NonNull
    public final EMNetWorkImageView timeToBuyProduct1;
    @NonNull
    public final EMNetWorkImageView timeToBuyProduct2;
    @NonNull
    public final EMNetWorkImageView timeToBuyProduct3;
    @NonNull
    public final EMNetWorkImageView timeToBuyProduct4;
    @NonNull
    public final EMNetWorkImageView timeToBuyProduct5;
    @NonNull
    public final EMNetWorkImageView timeToBuyProduct6;
    @NonNull
    public final EMNetWorkImageView timeToBuyProduct7;

    /**
     * Runs only after bind has checked the root tag; mapping, field assignment, root tagging and
     * the first invalidation happen in that order.
     */
    public FragmentHomeBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observable local fields, which is why onFieldChange never has a field
        // id to handle.
        super(bindingComponent, root, 0);
        // The size 47 is the highest slot in sViewsWithIds (46) plus the root slot 0; a smaller
        // size would leave no room for the last views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds);
        // Each cast fails with ClassCastException if the view type in the layout for that id no
        // longer matches the field type.
        this.homeBanner = (Banner) bindings[19];
        this.homeBrandContainer = (LinearLayout) bindings[18];
        this.homeCheckIn = (LinearLayout) bindings[15];
        this.homeCheckInIv = (ImageView) bindings[16];
        this.homeCheckInTv = (TextView) bindings[17];
        this.homeGame = (LinearLayout) bindings[12];
        this.homeGameIv = (ImageView) bindings[13];
        this.homeGameTv = (TextView) bindings[14];
        this.homeModCateContainer = (LinearLayout) bindings[35];
        this.homeMsgIv = (ImageView) bindings[6];
        this.homeMsgRedPointTv = (TextView) bindings[7];
        this.homeNearbyShopLocationContainer = (LinearLayout) bindings[20];
        this.homeNearbyShopTv = (TextView) bindings[21];
        this.homeReadHistoryGv = (CustomGridView) bindings[37];
        this.homeReturnTopIv = (ImageView) bindings[38];
        this.homeSearchIv = (ImageView) bindings[5];
        this.homeShoppingCarIv = (ImageView) bindings[39];
        this.homeStateBar = (View) bindings[2];
        this.homeSuspensionCheckInIv = (ImageView) bindings[44];
        this.homeSuspensionContainer = (LinearLayout) bindings[40];
        this.homeSuspensionGameIv = (ImageView) bindings[43];
        this.homeSuspensionMsgIv = (ImageView) bindings[45];
        this.homeSuspensionMsgRedPointTv = (TextView) bindings[46];
        this.homeSuspensionSearchIv = (ImageView) bindings[41];
        this.homeSuspensionToolsIv = (ImageView) bindings[42];
        this.homeSv = (SmartScrollView) bindings[1];
        this.homeTimeToBuyContainerHsv = (HorizontalScrollView) bindings[26];
        this.homeTimeToBuyContainerLl = (LinearLayout) bindings[27];
        this.homeTimeToBuyMoreIv = (ImageView) bindings[24];
        this.homeTimeToBuyMoreTv = (TextView) bindings[25];
        this.homeTimeToBuyTitleContainer = (RelativeLayout) bindings[22];
        this.homeTimeToBuyTitleTv = (TextView) bindings[23];
        this.homeTitleBarContainer = (RelativeLayout) bindings[4];
        this.homeTools = (LinearLayout) bindings[9];
        this.homeToolsContainer = (LinearLayout) bindings[8];
        this.homeToolsIv = (ImageView) bindings[10];
        this.homeToolsTv = (TextView) bindings[11];
        this.homeTopContainer = (RelativeLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[36];
        this.rl = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a second bind call on this same view fails the tag
        // check and throws.
        this.rl.setTag(null);
        this.timeToBuyProduct1 = (EMNetWorkImageView) bindings[28];
        this.timeToBuyProduct2 = (EMNetWorkImageView) bindings[29];
        this.timeToBuyProduct3 = (EMNetWorkImageView) bindings[30];
        this.timeToBuyProduct4 = (EMNetWorkImageView) bindings[31];
        this.timeToBuyProduct5 = (EMNetWorkImageView) bindings[32];
        this.timeToBuyProduct6 = (EMNetWorkImageView) bindings[33];
        this.timeToBuyProduct7 = (EMNetWorkImageView) bindings[34];
        // Ties the root view to this binding through the base class, so the binding can be found
        // again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and then requests a rebind, so a pending
     * executeBindings pass always sees the flag it must clear.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, between an invalidateAll and the next
     * executeBindings, or after construction before the first pass.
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
     * No variable is held: every call returns true and leaves mDirtyFlags and the views unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * No observable fields are registered, so a change notification never leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the flags under the same lock as invalidateAll, so hasPendingBindings then
     * returns false; no view is written here.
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
     * Uses DataBindingUtil's default component as the binding component and otherwise behaves like
     * the four-argument overload.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_home into root and builds the binding from
        // the inflated view, honouring attachToRoot.
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false means the root's layout_ parameters
        // are not applied, and the result is not attached to anything.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using DataBindingUtil's default component.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must be exactly "layout/fragment_home_0"; a null tag, a tag from another
        // layout, or a root already bound once (its tag cleared) all throw RuntimeException.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
