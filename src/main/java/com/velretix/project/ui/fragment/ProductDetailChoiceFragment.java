/*
 * Bottom panel for choosing a product's spec values and quantity, then adding it to the cart or
 * buying it now. Arguments from newInstance supply the product bean, thumbnail URL and id.
 * onCreateView adds one ProductChoiceItemView per spec and shows the goods price. Each
 * ProductAttributeSelectedEvent stores the chosen value by spec position, and
 * changeCombinationPrice looks up the matching spec_price_list entry, while the quantity buttons
 * rescale the shown price. Cart and buy requests carry the fragment's hashCode as owner id so only
 * this fragment handles their EventBus results, and the panel closes itself by posting a
 * delete-click event tagged with the activity's hashCode.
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
import com.velretix.project.bean.ProductDetailBean;
import com.velretix.project.ui.activity.LoginActivity;
import com.velretix.project.ui.activity.ProductDetailActivity;
import com.velretix.project.ui.activity.SettleAccountsActivity;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.view.EMNetWorkImageView;
import com.velretix.project.ui.view.NumberEditText;
import com.velretix.project.ui.view.ProductChoiceItemView;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.SafeParseUtil;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailChoiceFragment extends BaseFragment implements View.OnClickListener, NumberEditText.INumberClickListener {

    private View mRootView;
    private ProductDetailBean mProductData;
    private String mThumbImg;
    private String mProductId;
    private EMNetWorkImageView mImg;
    private TextView mPriceTV;
    private TextView mIntroTV;
    private View mDelete;
    private LinearLayout mProductAttributes;
    private View mAddToCart;
    private View mBuyNow;
    private NumberEditText mQuantity;

    //0-------当前单价,可能是商品价格,也可能是所选规格组合对应的价格
    private String mCurrPrice;
    /**
     * Quantity last reported by the quantity buttons. It starts at 1 to match the text initViews
     * puts in the field, and it is the quantity both requests and the settle page receive.
     */
    private int mCurrNum = 1;

    /**
     * Chosen spec value per spec position. A TreeMap keeps the keys ascending, so the
     * spec_price_list key and the JSON from buildParams list values in spec order. Choosing again
     * at the same position replaces the earlier value.
     */
    private Map<Integer,ProductAttributeBean> mAttributeMap;

    /**
     * Packs the values that onCreate reads back: the bean goes in as a Serializable, and the
     * thumbnail and id go under the activity's key constants.
     */
    public static ProductDetailChoiceFragment newInstance(ProductDetailBean bean, String thumbPic, String productId) {
        ProductDetailChoiceFragment fragment = new ProductDetailChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("productData",bean);
        bundle.putString(ProductDetailActivity.Companion.getTHUMB_PIC(),thumbPic);
        bundle.putString(ProductDetailActivity.Companion.getPRODUCT_ID(),productId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; the three @Subscribe handlers below only receive
        // events between these two calls.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if(bundle != null){
            mProductData = (ProductDetailBean) bundle.getSerializable("productData");
            // Missing keys fall back to empty strings, which setupImg treats as having no image.
            mThumbImg = bundle.getString(ProductDetailActivity.Companion.getTHUMB_PIC(),"");
            mProductId = bundle.getString(ProductDetailActivity.Companion.getPRODUCT_ID(),"");
        }
        mAttributeMap = new TreeMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_detail_choice,container,false);
        // initViews must run first, because the fill and setup steps below write into the views it
        // looks up.
        initViews(view);
        fillSpecData();
        setupImg();
        setupPrice();
        return view;
    }

    private void setupPrice(){
        if(mProductData == null || mProductData.getData() == null || mProductData.getData().getGoods() == null){
            return;
        }
        // mCurrPrice starts as the goods price; quantity and combination changes later scale or
        // replace it.
        mCurrPrice = mProductData.getData().getGoods().getPrice();
        if(!TextUtils.isEmpty(mCurrPrice)){
            mPriceTV.setText(mProductData.getData().getGoods().getPrice());
        }
    }

    private void setupImg(){
        if(TextUtils.isEmpty(mThumbImg)){
            return;
        }
        mImg.setImageUrl(mThumbImg,VolleyHelper.getInstance().getImageLoader());
    }

    //0-------------确认组合,改变价格

    private void changeCombinationPrice(){
        if(mProductData == null || mProductData.getData() == null){
            return;
        }
        // Reset to the goods price first, so the base price (times a quantity above one, as the
        // quantity buttons show it) stays shown when no combination entry matches.
        if(mProductData.getData().getGoods() != null){
            mCurrPrice = mProductData.getData().getGoods().getPrice();
            if(!TextUtils.isEmpty(mCurrPrice)){
                showCurrPrice();
            }
        }

        Map<String, ProductDetailBean.DataBean.SpecBean> spec_price_list = mProductData.getData().getSpec_price_list();
        if(spec_price_list == null || spec_price_list.size() <= 0){
            return;
        }
        // The key is "spec_" followed by each chosen value id in position order, each followed by
        // an underscore. With value ids 12 at position 0 and 7 at position 1, the loop gives
        // "spec_12_7_", and the substring drops the final underscore to leave "spec_12_7".
        String key = "spec_";
        for(ProductAttributeBean bean : mAttributeMap.values()){
            if(bean == null){
                continue;
            }
            key = key + bean.getValId() + "_";
        }
        // With no non-null selections the key is just "spec_", which this line turns into "spec",
        // and that is looked up like any other key.
        key = key.substring(0,key.length() - 1);
        Log.e("ProductDetailChoice","changeCombinationPrice: key = "+ key);
        ProductDetailBean.DataBean.SpecBean bean = spec_price_list.get(key);
        // When there is no entry for this combination, the goods price stays shown and the intro
        // text is left unchanged.
        if(bean == null){
            return;
        }
        mCurrPrice = bean.getPrice();
        if(!TextUtils.isEmpty(mCurrPrice)){
            showCurrPrice();
        }
        // The intro lists each chosen value name in quotes, in spec order, with a trailing space.
        // For example, names Red and XL give 已选："Red" "XL" .
        String intro = "已选：";
        for(ProductAttributeBean attribute : mAttributeMap.values()){
            if(attribute == null){
                continue;
            }
            intro = intro + "\"" + attribute.getValName() + "\" ";
        }
        mIntroTV.setText(intro);
    }

    private void initViews(View view) {
        mRootView = view.findViewById(R.id.product_detail_choice_root_view);
        // Setting a listener makes the root clickable; onClick takes no action for it.
        mRootView.setOnClickListener(this);

        mImg = (EMNetWorkImageView) view.findViewById(R.id.product_detail_choice_img);
        mPriceTV = (TextView) view.findViewById(R.id.product_detail_choice_price);
        mIntroTV = (TextView) view.findViewById(R.id.product_detail_choice_intro);
        mDelete = view.findViewById(R.id.product_detail_choice_delete);
        mDelete.setOnClickListener(this);
        mProductAttributes = (LinearLayout) view.findViewById(R.id.product_detail_combination_container);
        mAddToCart = view.findViewById(R.id.product_detail_choice_add_to_cart);
        mAddToCart.setOnClickListener(this);
        mBuyNow = view.findViewById(R.id.product_detail_choice_buy_now);
        mBuyNow.setOnClickListener(this);

        mQuantity = (NumberEditText) view.findViewById(R.id.product_detail_choice_num_et);
        mQuantity.setMotifyEditText(true);
        mQuantity.setNumberClickListener(this);
        // Quantity ranges from a floor of 1 up to Integer.MAX_VALUE, and the field starts at that
        // floor, which matches mCurrNum's initial 1.
        mQuantity.setMaxPoint(Integer.MAX_VALUE);
        mQuantity.setLimitPoint(1);
        mQuantity.setText(String.valueOf(mQuantity.getLimitPoint()));
    }

    private void fillSpecData(){
        if(mProductData == null || mProductData.getData() == null){
            return;
        }
        ProductDetailBean.DataBean.GoodsBean goods = mProductData.getData().getGoods();
        if(goods == null || goods.getSpec_list() == null || goods.getSpec_list().size() <= 0){
            return;
        }
        List<ProductDetailBean.DataBean.GoodsBean.SpecListBean> spec_list = goods.getSpec_list();
        // Clearing old rows first means a repeat call does not duplicate them. The loop index is
        // handed to each row with setData, so a skipped null entry leaves that index unused.
        mProductAttributes.removeAllViews();
        for(int i = 0; i < spec_list.size(); i++){
            ProductDetailBean.DataBean.GoodsBean.SpecListBean bean = spec_list.get(i);
            if(bean == null){
                continue;
            }
            ProductChoiceItemView v = new ProductChoiceItemView(getActivity());
            v.setData(i,bean);
            mProductAttributes.addView(v);
        }
    }

    @Override
    public void onClick(View v) {
        if(v == mAddToCart){
            addToCart();
        }else if(v == mBuyNow){
            onBuyNowClick();
        }else if(v == mDelete){
            sendCloseFragmentEvent();
        }else if(v == mRootView){

        }
    }

    /**
     * Asks the host to close this panel. The event carries the activity's hashCode as owner and
     * TYPE_CHOICE as type.
     */
    private void sendCloseFragmentEvent(){
        Events.ProductDetailDeleteClickEvent e = new Events.ProductDetailDeleteClickEvent();
        e.setOwnerId(getActivity().hashCode());
        e.setType(ProductDetailActivity.Companion.getTYPE_CHOICE());
        EventBus.getDefault().post(e);
    }

    //0-------------确认下单
    private void onBuyNowClick(){
        // The receiver id is sent empty; the quantity and spec JSON come from the current
        // selection.
        buyNow(mProductId,"",String.valueOf(mCurrNum),buildParams());
    }

    //0-------------确认添加到购物车
    private void addToCart(){

        AddToCartApi api = new AddToCartApi();
        // The fragment's hashCode lets onEventMainThread(AddToCartApi) ignore results of requests
        // sent by other owners.
        api.setOwnerId(hashCode());
        api.setGoodsId(mProductId);
        api.setSpecJson(buildParams());
        api.setGoodsQty(String.valueOf(mCurrNum));
        if(mProductData != null && mProductData.getData() != null && mProductData.getData().getGoods() != null){
            api.setStock(mProductData.getData().getGoods().isStock());
        }
        ApiManager.getInstance().doApi(api);
    }

    /**
     * Serializes the chosen values in spec order as a JSON array of objects with spec_id and
     * val_id. With nothing chosen the result is "[]". A JSONException stops the loop, and the
     * items built so far are still returned; "" comes back only before onCreate has created the
     * map.
     */
    private String buildParams(){
        JSONArray array = new JSONArray();
        JSONObject object;
        try{
            if(mAttributeMap == null){
                return "";
            }
            for(ProductAttributeBean bean : mAttributeMap.values()){
                if(bean == null){
                    continue;
                }
                object = new JSONObject();
                object.put("spec_id",bean.getSpecId());
                object.put("val_id",bean.getValId());
                array.put(object);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        return array.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddToCartApi api) {
        // Skips results of requests that this fragment did not send, matched by hashCode.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        BaseBean data = (BaseBean) api.getData();
        if(data == null){
            return;
        }

        // The server message is toasted before the code is checked, so it shows for failures and
        // success alike.
        String msg = data.getMsg();
        if(!TextUtils.isEmpty(msg)){
            ToastHelper.showToast(msg);
        }

        // When not logged in, it opens the login screen and stops, leaving the panel open.
        if(data.getCode() == ApiManager.CODE_NOT_LOGIN){
            LoginActivity.startActivity(getActivity());
            return;
        }

        // On code 200 the cart count is refreshed through CartProductNumApi and the panel closes
        // itself.
        if(data.getCode() == 200){
            Toast.makeText(getActivity(),"已添加到购物车",Toast.LENGTH_LONG).show();

            ApiManager.getInstance().doApi(new CartProductNumApi());

            sendCloseFragmentEvent();
        }
    }

    /**
     * Sends a BuyNowApi tagged with this fragment's hashCode; the reply is handled by
     * onEventMainThread(BuyNowApi).
     */
    private void buyNow(String goodsId,String receiverId,String num,String specJson){
        BuyNowApi api = new BuyNowApi();
        api.setOwnerId(hashCode());
        api.setGoodsId(goodsId);
        api.setReceiverId(receiverId);
        api.setGoodsQty(num);
        api.setSpecJson(specJson);
        if(mProductData != null && mProductData.getData() != null && mProductData.getData().getGoods() != null){
            api.setStock(mProductData.getData().getGoods().isSuport_user_stock());
        }
        ApiManager.getInstance().doApi(api);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BuyNowApi api) {
        // Same owner filter as the cart handler: results from other requesters are ignored.
        if (api == null || api.getOwnerId() != hashCode()) {
            return;
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        PayConfirmBean data = (PayConfirmBean) api.getData();
        if(data == null){
            return;
        }
        String msg = data.getMsg();
        if(!TextUtils.isEmpty(msg)){
            ToastHelper.showToast(msg);
        }
        if(data.getCode() == ApiManager.CODE_NOT_LOGIN){
            LoginActivity.startActivity(getActivity());
            return;
        }
        // Only a code of 200 with a data payload goes on. The settle page then gets the product
        // id, the current quantity and spec JSON rebuilt from the selection at this moment.
        if(data.getData() == null || data.getCode() != 200){
            return;
        }
        //跳转,展示结算页
        SettleAccountsActivity.Companion.startActivity(getActivity(),data,mProductId,String.valueOf(mCurrNum),buildParams());
    }

    /**
     * Shows mCurrPrice, times the quantity when it is above one, as the quantity buttons show it.
     */
    private void showCurrPrice() {
        // Example: price "12.5" with quantity 1 is shown unchanged; with quantity 3 it shows
        // getRightDecimal(37.5) as a string.
        mPriceTV.setText(mCurrNum > 1 ? String.valueOf(Util.getRightDecimal(SafeParseUtil.parseDouble(mCurrPrice) * mCurrNum)) : mCurrPrice);
    }

    @Override
    public void onAddClick(int num) {
        // Counts of zero or below are ignored, so mCurrNum stays at 1 or more. Otherwise the shown
        // price becomes mCurrPrice times the new count, so after a combination change the total
        // follows the new unit price.
        if(num <= 0){
            return;
        }
        mCurrNum = num;
        if(!TextUtils.isEmpty(mCurrPrice)){
            double price = SafeParseUtil.parseDouble(mCurrPrice);
            mPriceTV.setText(String.valueOf(Util.getRightDecimal(price * num)));
        }
    }

    @Override
    public void onReduceClick(int num) {
        // Works like onAddClick: the new count replaces mCurrNum, and the price is rescaled from
        // the unit price rather than from the previous total.
        if(num <= 0){
            return;
        }
        mCurrNum = num;
        if(!TextUtils.isEmpty(mCurrPrice)){
            double price = SafeParseUtil.parseDouble(mCurrPrice);
            mPriceTV.setText(String.valueOf(Util.getRightDecimal(price * num)));
        }
    }

    @Override
    public void onDeleteClick() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.ProductAttributeSelectedEvent e) {
        if (e == null) {
            return;
        }
        // Only selections from rows in the same activity are accepted, matched by the activity's
        // hashCode.
        if(e.getOwnerId() != getActivity().hashCode()){
            return;
        }
        int pos = e.getPos();
        ProductAttributeBean bean = e.getBean();
        // Replaces any earlier choice at this position, then recomputes the price from the whole
        // selection.
        mAttributeMap.put(pos, bean);

        //0-------改变组合价格
        changeCombinationPrice();
    }
}
