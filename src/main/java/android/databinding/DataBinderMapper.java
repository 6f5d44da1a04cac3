/*
 * Resolves data-binding lookups for this app's layouts. It maps a layout resource id to the
 * binding object for a view, a layout tag string to its resource id, and a numeric binding-field
 * id to its name. The two switches list the same fourteen layouts, so a tag that getLayoutId
 * recognises has a matching case in getDataBinder. Each lookup falls back to null or 0 for
 * anything not listed. The class keeps no state beyond the constant field-name table.
 */
package android.databinding;

import android.view.View;

import com.velretix.project.R;
import com.velretix.project.databinding.ActivityBillBinding;
import com.velretix.project.databinding.ActivityFlashSaleBinding;
import com.velretix.project.databinding.ActivityInnerBrowserBinding;
import com.velretix.project.databinding.ActivityMainBinding;
import com.velretix.project.databinding.ActivityOrderDetailBinding;
import com.velretix.project.databinding.ActivityProductDetialBinding;
import com.velretix.project.databinding.ActivitySettleAccountsBinding;
import com.velretix.project.databinding.ActivitySinceMentionRecipientBinding;
import com.velretix.project.databinding.ActivityWebViewBinding;
import com.velretix.project.databinding.FlashSaleItemBinding;
import com.velretix.project.databinding.FragmentHomeBinding;
import com.velretix.project.databinding.FragmentMeBinding;
import com.velretix.project.databinding.HistoryViewBinding;
import com.velretix.project.databinding.PromotionViewBinding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 15;

    public DataBinderMapper() {
    }

    /**
     * Dispatches on layoutId to the bind method of the matching binding class, passing the
     * component through. An id that matches none of the fourteen cases drops out of the switch, so
     * callers must treat a null result as "no binding for this layout".
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
            case R.layout.activity_bill:
                return ActivityBillBinding.bind(view, bindingComponent);
            case R.layout.activity_flash_sale:
                return ActivityFlashSaleBinding.bind(view, bindingComponent);
            case R.layout.activity_inner_browser:
                return ActivityInnerBrowserBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_order_detail:
                return ActivityOrderDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_product_detial:
                return ActivityProductDetialBinding.bind(view, bindingComponent);
            case R.layout.activity_settle_accounts:
                return ActivitySettleAccountsBinding.bind(view, bindingComponent);
            case R.layout.activity_since_mention_recipient:
                return ActivitySinceMentionRecipientBinding.bind(view, bindingComponent);
            case R.layout.activity_web_view:
                return ActivityWebViewBinding.bind(view, bindingComponent);
            case R.layout.flash_sale_item:
                return FlashSaleItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_home:
                return FragmentHomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_me:
                return FragmentMeBinding.bind(view, bindingComponent);
            case R.layout.history_view:
                return HistoryViewBinding.bind(view, bindingComponent);
            case R.layout.promotion_view:
                return PromotionViewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Multi-root variant: no layout here is handled as having several root views, so it returns
     * null for every id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a tag of the form "layout/<name>_0" to its resource id, and uses 0 as the not-found
     * value for a null tag or any unlisted string.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The hash switch jumps straight to at most one candidate case. The equals check inside
        // each case is still needed because two different strings can share a hash, and a mismatch
        // breaks out to the final return 0.
        final int code = tag.hashCode();
        switch(code) {
            case -2107089038:
                {
                    if(tag.equals("layout/activity_flash_sale_0")) {
                        return R.layout.activity_flash_sale;
                    }
                    break;
                }
            case -2071499896:
                {
                    if(tag.equals("layout/flash_sale_item_0")) {
                        return R.layout.flash_sale_item;
                    }
                    break;
                }
            case -1999534075:
                {
                    if(tag.equals("layout/activity_since_mention_recipient_0")) {
                        return R.layout.activity_since_mention_recipient;
                    }
                    break;
                }
            case -1676998221:
                {
                    if(tag.equals("layout/fragment_me_0")) {
                        return R.layout.fragment_me;
                    }
                    break;
                }
            case -1115993926:
                {
                    if(tag.equals("layout/fragment_home_0")) {
                        return R.layout.fragment_home;
                    }
                    break;
                }
            case -819046331:
                {
                    if(tag.equals("layout/activity_inner_browser_0")) {
                        return R.layout.activity_inner_browser;
                    }
                    break;
                }
            case 103299757:
                {
                    if(tag.equals("layout/activity_product_detial_0")) {
                        return R.layout.activity_product_detial;
                    }
                    break;
                }
            case 116308035:
                {
                    if(tag.equals("layout/activity_bill_0")) {
                        return R.layout.activity_bill;
                    }
                    break;
                }
            case 380339319:
                {
                    if(tag.equals("layout/promotion_view_0")) {
                        return R.layout.promotion_view;
                    }
                    break;
                }
            case 393169062:
                {
                    if(tag.equals("layout/history_view_0")) {
                        return R.layout.history_view;
                    }
                    break;
                }
            case 423753077:
                {
                    if(tag.equals("layout/activity_main_0")) {
                        return R.layout.activity_main;
                    }
                    break;
                }
            case 585220704:
                {
                    if(tag.equals("layout/activity_settle_accounts_0")) {
                        return R.layout.activity_settle_accounts;
                    }
                    break;
                }
            case 697109804:
                {
                    if(tag.equals("layout/activity_web_view_0")) {
                        return R.layout.activity_web_view;
                    }
                    break;
                }
            case 1509509342:
                {
                    if(tag.equals("layout/activity_order_detail_0")) {
                        return R.layout.activity_order_detail;
                    }
                    break;
                }
        }
        // Reached for unknown tags whatever their hash. For example, "layout/fragment_me_1" equals
        // none of the case strings, so it returns 0.
        return 0;
    }

    /**
     * Looks up a binding id's field name by indexing the table, and returns null instead of
     * throwing for ids outside 0 to length-1. With three entries, id 0 gives "_all", id 1 gives
     * "bean", and id 3 or -1 gives null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * The position of each name in the array is its id, so inserting or reordering entries changes
     * what every later id resolves to.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"bean"
            ,"last_second_num"};
    }
}
