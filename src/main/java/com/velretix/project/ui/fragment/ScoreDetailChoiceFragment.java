/*
 * Lets the user choose the quantity and spec values of a points product, then add it to the cart
 * or buy it at once. newInstance stores a ScoreDetailBean and a product id as arguments, and
 * onCreate unpacks them and registers for EventBus. onCreateView builds the views, clears the spec
 * container and shows the first image and the price as money plus points. Attribute choices arrive
 * as ProductAttributeSelectedEvent and are kept by position. buildParams turns them into the spec
 * JSON sent by both the cart and the buy-now requests. Responses are accepted only when their
 * owner id equals this fragment's hashCode, and the close request is posted keyed by the host
 * activity's hashCode.
 */
package com.velretix.project.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velretix.project.R;
import com.velretix.project.api.AddToCartApi;
import com.velretix.project.api.BuyNowApi;
import com.velretix.project.api.CartProductNumApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.PayConfirmBean;
import com.velretix.project.bean.ProductAttributeBean;
import com.velretix.project.bean.ScoreDetailBean;
import com.velretix.project.ui.activity.LoginActivity;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.activity.SettleAccountsActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.NumberEditText;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.SafeParseUtil;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreDetailChoiceFragment extends BaseFragment implements View.OnClickListener, NumberEditText.INumberClickListener {

    private EMNetWorkImageView mImg;
    private TextView mPriceTV;
    private TextView mIntroTV;
    private View mDelete;
    private LinearLayout mProductAttributes;
    private View mAddToCart;
    private View mBuyNow;
    private View mRootView;

    /**
     * Holds the goods' money price string, which may be empty. The quantity callbacks multiply it
     * by the chosen count, and they change nothing in the price text while it is empty.
     */
    private String mCurrPrice;
    private NumberEditText mQuantity;
    /**
     * Starts at 1, matching the limit point set in initViews. It changes only through the add and
     * reduce callbacks with a positive count, and is sent as the goods quantity.
     */
    private int mCurrNum = 1;

    /**
     * A TreeMap keyed by attribute position, so values() iterates in ascending position order
     * whatever order the user picked in. Picking again at the same position replaces the earlier
     * choice.
     */
    private Map<Integer, ProductAttributeBean> mAttributeMap;
    private ScoreDetailBean mProductData;
    private String mProductId;

    public static ScoreDetailChoiceFragment newInstance(ScoreDetailBean data, String productId) {
        ScoreDetailChoiceFragment fragment = new ScoreDetailChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productData", data);
        // The id is stored under the key ProductDetailActivity defines, and onCreate reads it back
        // with that same key.
        bundle.putString(ProductDetailActivity.Companion.getPRODUCT_ID(), productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is unconditional, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Bundle b = getArguments();
        if (b != null) {
            mProductData = (ScoreDetailBean) b.getSerializable("productData");
            // A missing product id becomes the empty string.
            mProductId = b.getString(ProductDetailActivity.Companion.getPRODUCT_ID(), "");
        }
        // The map is created before the view exists, so attribute events never find it null.
        mAttributeMap = new TreeMap<>();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_score_detail_choice, container, false);
        initViews(v);
        // initViews must run first, because the fill and setup steps write into the views it looks
        // up.
        fillSpecData();
        setupImg();
        setupPrice();
        return v;

    }

    private void setupPrice() {
        if (mProductData == null || mProductData.getData() == null) return;
        if (mProductData.getData().getGoods() == null)
            return;

        mCurrPrice =mProductData.getData().getGoods().getPrice();
        if(!TextUtils.isEmpty(mCurrPrice)){
            // With price "10" and score 200, the text passed to Util.getPriceString is "10+200积分".
            // With an empty price, only "200积分" is shown.
            mPriceTV.setText(Util.getPriceString(mCurrPrice +"+"+ mProductData.getData().getGoods().getScore() + "积分"));
        }else {
            mPriceTV.setText(mProductData.getData().getGoods().getScore() + "积分");
        }

    }


    private void setupImg() {
        if (mProductData == null || mProductData.getData() == null || mProductData.getData().getGoods() == null)
            return;
        // Only the first image is shown. A null or empty image list leaves the image view
        // untouched.
        if (mProductData.getData().getGoods().getImages() == null || mProductData.getData().getGoods().getImages().size() <= 0)
            return;
        mImg.setImageUrl(mProductData.getData().getGoods().getImages().get(0), VolleyHelper.getInstance().getImageLoader());
    }

    /**
     * Recomputes the display after an attribute choice: it resets the price text and rebuilds the
     * "已选：" summary from the chosen value names in position order.
     */
    private void changeCombinationPrice() {
        if (mProductData == null || mProductData.getData() == null) return;

        if (mProductData.getData().getGoods() != null) {
            mCurrPrice = mProductData.getData().getGoods().getPrice();

            if (!TextUtils.isEmpty(mCurrPrice)) {
                // This shows the raw price string only, without the points part that setupPrice
                // adds.
                mPriceTV.setText(mProductData.getData().getGoods().getPrice());
            }
        }
        String key = "spec_";
        for (ProductAttributeBean bean : mAttributeMap.values()) {
            if (bean != null) {
                // With choices {0 → val 5, 1 → val 9}, the key becomes "spec_5_9_". The key is
                // only written to the log.
                key += (bean.getValId() + "_");
            }
        }
        // The substring drops the trailing underscore, so "spec_5_9_" is logged as "spec_5_9". An
        // empty map gives "spec".
        Log.e("zhl", "changeCombinationPrice: key = " + key.substring(0, key.length() - 1));

        String introStr = "已选：";
        for (ProductAttributeBean bean : mAttributeMap.values()) {
            if (bean != null) {
                // Each chosen name is quoted and followed by a space, so the picks Red and L give
                // 已选："Red" "L" .
                introStr += ("\"" + bean.getValName() + "\" ");
            }
        }
        mIntroTV.setText(introStr);
    }

    private void initViews(View v) {
        mRootView = v.findViewById(R.id.product_detail_choice_root_view);
        mRootView.setOnClickListener(this);
        mImg = (EMNetWorkImageView) v.findViewById(R.id.product_detail_choice_img);
        mPriceTV = (TextView) v.findViewById(R.id.product_detail_choice_price);
        mIntroTV = (TextView) v.findViewById(R.id.product_detail_choice_intro);

        mDelete = v.findViewById(R.id.product_detail_choice_delete);
        mDelete.setOnClickListener(this);
        mProductAttributes = (LinearLayout) v.findViewById(R.id.product_detail_combination_container);
        mAddToCart = v.findViewById(R.id.product_detail_choice_add_to_cart);
        mAddToCart.setOnClickListener(this);
        mBuyNow = v.findViewById(R.id.product_detail_choice_buy_now);
        mBuyNow.setOnClickListener(this);
        mQuantity = (NumberEditText) v.findViewById(R.id.product_detail_choice_num_et);
        // The quantity editor accepts values from 1 up to Integer.MAX_VALUE and starts showing the
        // lower limit, "1".
        mQuantity.setMotifyEditText(true);
        mQuantity.setNumberClickListener(this);
        mQuantity.setMaxPoint(Integer.MAX_VALUE);
        mQuantity.setLimitPoint(1);
        mQuantity.setText(String.valueOf(mQuantity.getLimitPoint()));


    }

    private void fillSpecData() {
        if (mProductData == null || mProductData.getData() == null) return;
        // With product data present, this only empties the spec container. Without it, the
        // container is left as inflated.
        mProductAttributes.removeAllViews();
    }

    @Override
    public void onClick(View view) {
        if (view == mAddToCart) {
            addToCart();
        } else if (view == mBuyNow) {
            onBuyNowClick();
        } else if (view == mDelete) {
            sendCloseFragmentEvent();
        } else if (view == mRootView) {
            // clicks on the root view are consumed without action
        }
    }

    private void sendCloseFragmentEvent() {
        Events.ProductDetailDeleteClickEvent event = new Events.ProductDetailDeleteClickEvent();
        // The owner id is the activity's hashCode, so only listeners tied to the hosting activity
        // act on this close request.
        event.setOwnerId(getActivity().hashCode());
        event.setType(ProductDetailActivity.Companion.getTYPE_CHOICE());
        EventBus.getDefault().post(event);
    }

    private void onBuyNowClick() {
        // The receiver id is sent empty. The quantity is mCurrNum and the spec JSON comes from the
        // current attribute map.
        buyNow(mProductId, "", String.valueOf(mCurrNum), buildParams());
    }

    private void addToCart() {
        AddToCartApi api = new AddToCartApi();
        // The response handler compares against this hashCode, so cart responses for other
        // fragments are ignored.
        api.setOwnerId(this.hashCode());
        api.setGoodsId(mProductId);
        api.setSpecJson(buildParams());
        api.setGoodsQty(String.valueOf(mCurrNum));
        ApiManager.getInstance().doApi(api);
    }

    private String buildParams() {
        JSONArray array = new JSONArray();
        try {
            // A null map yields "" while an empty map yields "[]". The choice {0 → spec 3, val 5}
            // yields [{"spec_id":3,"val_id":5}].
            if (mAttributeMap == null) return "";
            for (ProductAttributeBean bean : mAttributeMap.values()) {
                if (bean != null) {
                    JSONObject obj = new JSONObject();
                    obj.put("spec_id", bean.getSpecId());
                    obj.put("val_id", bean.getValId());
                    array.put(obj);
                }

            }
        } catch (JSONException e) {
            // If a put throws, the array built up to that point is still returned.
            e.printStackTrace();
        }
        return array.toString();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddToCartApi api) {
        if (api == null || api.getOwnerId() != this.hashCode())
            return;

        // Cart responses are gated on isStatusOK, whereas buy-now responses are gated on hasData.
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        BaseBean bean = (BaseBean) api.getData();
        if (bean == null) {
            return;
        }
        String msg = bean.getMsg();
        if (!TextUtils.isEmpty(msg))
            ToastHelper.showToast(msg);
        if (bean.getCode() == ApiManager.CODE_NOT_LOGIN) {
            //登录
            LoginActivity.startActivity(getActivity());

            // After sending the user to login, nothing more is done for this response.
            return;
        }

        // On code 200 the fragment confirms with a toast, requests a fresh cart count through
        // CartProductNumApi and asks the host to close it.
        if (bean.getCode() == 200) {
            Toast.makeText(getActivity(), "已添加到购物车", Toast.LENGTH_LONG).show();
            ApiManager.getInstance().doApi(new CartProductNumApi());
            sendCloseFragmentEvent();
        }

    }


    //购买
    private void buyNow(String goodsId, String addressId, String quantity, String specJson) {
        // The request is tagged with this fragment's hashCode so that only this instance's handler
        // continues the flow.
        BuyNowApi api = new BuyNowApi();
        api.setOwnerId(this.hashCode());
        api.setGoodsId(goodsId);
        api.setReceiverId(addressId);
        api.setGoodsQty(quantity);
        api.setSpecJson(specJson);

        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuyNowApi api) {
        if (api == null || api.getOwnerId() != this.hashCode())
            return;

        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        PayConfirmBean bean = (PayConfirmBean) api.getData();
        if (bean == null) {
            return;
        }
        String msg = bean.getMsg();
        if (!TextUtils.isEmpty(msg))
            ToastHelper.showToast(msg);
        if (bean.getCode() == ApiManager.CODE_NOT_LOGIN) {
            //登录
            LoginActivity.startActivity(getActivity());
            return;
        }
        // Settlement opens only with both a data payload and code 200. The spec JSON is rebuilt
        // from the map as it is at response time.
        if (bean.getData() != null && bean.getCode() == 200) {
            SettleAccountsActivity.Companion.startActivity(getActivity(), bean, mProductId, String.valueOf(mCurrNum), buildParams());
        }
    }


    @Override
    public void onAddClick(int num) {
        if (num > 0) {
            mCurrNum = num;
            if (TextUtils.isEmpty(mCurrPrice))
                return;
            double price = SafeParseUtil.parseDouble(mCurrPrice);
            // A price of "12.5" and a count of 3 give 37.5, shown as money only with no points
            // part.
            mPriceTV.setText(String.valueOf(Util.keepOneDecimal(price * num)));
        }
    }

    @Override
    public void onReduceClick(int num) {
        // This mirrors onAddClick: non-positive counts are ignored, and the price text is
        // recomputed from the count passed in.
        if (num > 0) {
            mCurrNum = num;
            if (TextUtils.isEmpty(mCurrPrice))
                return;
            double price = SafeParseUtil.parseDouble(mCurrPrice);
            mPriceTV.setText(String.valueOf(Util.keepOneDecimal(price * num)));
        }
    }

    @Override
    public void onDeleteClick() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.ProductAttributeSelectedEvent event) {
        // Events are matched on the activity's hashCode, so choices made in another activity's
        // screen are ignored.
        if (event == null || event.getOwnerId() != getActivity().hashCode())
            return;

        int pos = event.getPos();
        ProductAttributeBean bean = event.getBean();
        // Putting at an existing position overwrites that attribute's earlier choice before the
        // display is recomputed.
        mAttributeMap.put(pos, bean);
        changeCombinationPrice();
    }

}
