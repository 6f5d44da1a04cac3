/*
 * Connects fourteen of the app's layout resources to their data-binding classes, and turns binding
 * variable ids into names. A caller with a layout id and an inflated root view calls
 * getDataBinder. It checks the view's tag against the one tag accepted for that layout, then
 * builds the matching binding. getLayoutId works the other way, from a tag string to a layout id.
 * It uses a map keyed by the same fourteen tag strings, so a tag accepted by getDataBinder
 * resolves back to the layout that accepts it. The two nested holder classes keep these shared
 * lookup tables.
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

import java.util.HashMap;

/**
 * Has no state of its own; every answer comes from the layout switch or from the static tables in
 * the nested holder classes.
 */
class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  /**
   * Looks up the layout id, then checks the root view's tag before building that layout's binding.
   * A wrong or missing tag throws rather than binding a view to the wrong generated fields.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Each case accepts exactly one tag string, the layout name wrapped as "layout/<name>_0".
    switch(layoutId) {
      case  R.layout.activity_bill: {
        // The tag is read from the root view handed in. For a view inflated from a different
        // layout it will not match and the case throws.
        final Object tag = view.getTag();
        // A missing tag gets its own message, separate from a wrong tag.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // For example, a view tagged "layout/activity_bill_0" passed with R.layout.activity_bill
        // yields an ActivityBillBinding. Calling equals on the literal means the tag needs no cast
        // from Object.
        if ("layout/activity_bill_0".equals(tag)) {
          return new ActivityBillBinding(bindingComponent, view);
        }
        // Any non-null tag that differs, such as "layout/activity_bill_1", lands here, with the
        // received tag in the message.
        throw new IllegalArgumentException("The tag for activity_bill is invalid. Received: " + tag);
      }
      case  R.layout.activity_flash_sale: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_flash_sale_0".equals(tag)) {
          return new ActivityFlashSaleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_flash_sale is invalid. Received: " + tag);
      }
      case  R.layout.activity_inner_browser: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_inner_browser_0".equals(tag)) {
          return new ActivityInnerBrowserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_inner_browser is invalid. Received: " + tag);
      }
      case  R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  R.layout.activity_order_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      // The tag keeps the layout's own spelling, product_detial, and must match the key used in
      // InnerLayoutIdLookup exactly.
      case  R.layout.activity_product_detial: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_product_detial_0".equals(tag)) {
          return new ActivityProductDetialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_detial is invalid. Received: " + tag);
      }
      case  R.layout.activity_settle_accounts: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_settle_accounts_0".equals(tag)) {
          return new ActivitySettleAccountsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settle_accounts is invalid. Received: " + tag);
      }
      case  R.layout.activity_since_mention_recipient: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_since_mention_recipient_0".equals(tag)) {
          return new ActivitySinceMentionRecipientBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_since_mention_recipient is invalid. Received: " + tag);
      }
      case  R.layout.activity_web_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // This layout and the three after it are not activity or fragment screens, yet they follow
      // the same single-tag check.
      case  R.layout.flash_sale_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/flash_sale_item_0".equals(tag)) {
          return new FlashSaleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for flash_sale_item is invalid. Received: " + tag);
      }
      case  R.layout.fragment_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  R.layout.fragment_me: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_me_0".equals(tag)) {
          return new FragmentMeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
      }
      case  R.layout.history_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/history_view_0".equals(tag)) {
          return new HistoryViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for history_view is invalid. Received: " + tag);
      }
      case  R.layout.promotion_view: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/promotion_view_0".equals(tag)) {
          return new PromotionViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for promotion_view is invalid. Received: " + tag);
      }
    }
    // Reached only for a layout id not in the switch; the caller gets null instead of an
    // exception.
    return null;
  }

  /**
   * Example: "layout/fragment_me_0" returns R.layout.fragment_me. "layout/fragment_me_1" returns
   * 0, because only the _0 tags are keys.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. 0 is also the answer for any unknown tag
    // below.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Treats the id as an index into InnerBrLookup.sKeys. Example: 1 gives "bean", 2 gives
   * "last_second_num", and 3 or -1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked, so a negative or too-large id returns null rather than throwing
    // ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Returns null for every layout id, so only the single-view overload above ever yields a binding
   * from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Each name's array position is its variable id, so inserting or reordering names changes which
   * id maps to which name.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all",
      "bean",
      "last_second_num" ,
    };
  }

  /**
   * Keys must equal, character for character, the tags accepted in getDataBinder, or getLayoutId
   * returns 0 for a tag that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Written only in the static block below. Since the holder class is private, no code outside
     * this mapper can reach it.
     */
    static HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      // The order of insertion has no effect, because lookups are by key in a HashMap.
      sKeys.put("layout/activity_flash_sale_0", com.velretix.project.R.layout.activity_flash_sale);
      sKeys.put("layout/flash_sale_item_0", com.velretix.project.R.layout.flash_sale_item);
      sKeys.put("layout/activity_since_mention_recipient_0", com.velretix.project.R.layout.activity_since_mention_recipient);
      sKeys.put("layout/fragment_me_0", com.velretix.project.R.layout.fragment_me);
      sKeys.put("layout/fragment_home_0", com.velretix.project.R.layout.fragment_home);
      sKeys.put("layout/activity_inner_browser_0", com.velretix.project.R.layout.activity_inner_browser);
      sKeys.put("layout/activity_product_detial_0", com.velretix.project.R.layout.activity_product_detial);
      sKeys.put("layout/activity_bill_0", com.velretix.project.R.layout.activity_bill);
      sKeys.put("layout/promotion_view_0", com.velretix.project.R.layout.promotion_view);
      sKeys.put("layout/history_view_0", com.velretix.project.R.layout.history_view);
      sKeys.put("layout/activity_main_0", com.velretix.project.R.layout.activity_main);
      sKeys.put("layout/activity_settle_accounts_0", com.velretix.project.R.layout.activity_settle_accounts);
      sKeys.put("layout/activity_web_view_0", com.velretix.project.R.layout.activity_web_view);
      sKeys.put("layout/activity_order_detail_0", com.velretix.project.R.layout.activity_order_detail);
    }
  }
}
