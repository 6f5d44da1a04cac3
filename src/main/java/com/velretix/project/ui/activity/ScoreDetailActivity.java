/*
 * Shows one points-redeemable product. The launch intent carries a product id, onCreate binds the
 * views and sends a ScoreDetailAPI request through ApiManager, and the reply comes back as an
 * EventBus event that fills the banner, title and price rows, description, web content and buy
 * button. Replies are matched to this screen by its hashCode, which is stored as the request's
 * owner id. The activity is subscribed only between onStart and onStop, so it handles only replies
 * posted in that window. Two overlay fragments share one container, and clicks, a close event and
 * the back key show or hide it.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.FavoriteAddApi;
import com.velretix.project.api.FavoriteDeleteApi;
import com.velretix.project.api.ScoreDetailAPI;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.base.volley1.GlideImageLoader;
import com.velretix.project.bean.BaseBean;
import com.velretix.project.bean.ScoreDetailBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.ui.fragment.ProductDetailServiceFragment;
import com.velretix.project.ui.fragment.ScoreDetailChoiceFragment;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreDetailActivity extends BaseActivity implements View.OnClickListener, OnBannerListener {

    /**
     * Type codes compared against ProductDetailDeleteClickEvent.getType(). Both codes lead to the
     * same closing of the overlay.
     */
    public static final int TYPE_CHOICE = 1;
    public static final int TYPE_SERVICE = 2;
    /**
     * Intent extra key. startActivity writes it and parseIntent reads it back.
     */
    public static final String PRODUCT_ID = "productId";

    // top banner
    private Banner mBanner;
    private ArrayList<String> mImages;

    // title
    private View mShare;
    private View mBack;

    private TextView mTitle;
    private TextView mIntro; // 描述
    private TextView mPriceTV;// 现在的价格。

    private TextView mMarketPriceTV;// 市场零售价（原价）
    private TextView mBrandTV; // 品牌

    private View mChoice; // 选择
    private LinearLayout mServicePromiseContainer;// 服务承诺容器。

    // bottom
    private TextView mBuyNow;
    private View mCar;
    private View mReturnTop;
    private ScrollView mScrollView;
    private FrameLayout mFragmentContainer;


    /**
     * Last product reply. It stays null until the first reply with data, and the buy branch of
     * onClick and loadChoiceFragment depend on it.
     */
    private ScoreDetailBean mProductDetailData;

    private FragmentManager mSupportFragmentManager;
    private String mProductId;
    private WebView mWebView;
    private View mDescContainer;
    private TextView mDescTV;
    /**
     * Stock from the last reply. It stays 0 until a reply arrives, so the buy button does nothing
     * before data loads.
     */
    private int mTotalStock;


    /**
     * Use this entry point so the product id goes under PRODUCT_ID, the key parseIntent reads.
     */
    public static void startActivity(Context context, String productId) {
        Intent intent = new Intent(context, ScoreDetailActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_score_detial);

        mSupportFragmentManager = getSupportFragmentManager();

        // parseIntent must run before getProductData, because the request is built from
        // mProductId.
        parseIntent();

        // initViews must run in onCreate, because onStart touches mBanner and the reply handlers
        // write to every bound view.
        initViews();
        getProductData(mProductId);
    }

    //解析Intent
    private void parseIntent() {
        mProductId = getIntent().getStringExtra(PRODUCT_ID);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop. This keeps event handling to the
        // visible lifetime and avoids registering twice across restarts.
        mBanner.startAutoPlay();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
        EventBus.getDefault().unregister(this);
    }

    /***
     * 请求商品的数据
     *
     * @param productId
     */
    private void getProductData(String productId) {

        ScoreDetailAPI api = new ScoreDetailAPI();
        // The owner id tags the request with this instance's hashCode. The handler then ignores
        // ScoreDetailAPI replies that belong to other screens.
        api.setOwnerId(this.hashCode());
        api.setId(productId);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScoreDetailAPI api) {
        if (api != null) {
            if (api.getOwnerId() != this.hashCode()) return;
            if (api.hasData()) {
                mProductDetailData = (ScoreDetailBean) api.getData();
                if (mProductDetailData == null) return;

                fillBannerData(mProductDetailData);
                fillTopInfoData(mProductDetailData);

                setupIntro(mProductDetailData);
                setupWebView(mProductDetailData);
                updateStock(mProductDetailData);

            } else {
                LogUtil.e("%s", "api has no data");
            }
        }
    }

    //更新库存
    private void updateStock(ScoreDetailBean mProductDetailData) {

        if (mProductDetailData == null || mProductDetailData.getData() == null)
            return;

        ScoreDetailBean.DataBean.GoodsBean goods = mProductDetailData.getData().getGoods();

        if (goods == null) return;

        mTotalStock = goods.getTotal_stock();
        if (mTotalStock <= 0) {
            mBuyNow.setText("商品无货");
        } else {
            mBuyNow.setText("立即兑换");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FavoriteAddApi api) {
        if (api != null) {
            if (api.getOwnerId() != this.hashCode()) return;
            if (api.isStatusOK()) {
                BaseBean data = (BaseBean) api.getData();
                if (data != null) {
                    if (data.getCode() == 200) {
                        ToastHelper.showToast("收藏成功");

                    } else {
                        ToastHelper.showToast(data.getMsg());
                    }
                }
            } else {
                LogUtil.e("%s", "api has no data");
            }
        }
    }


    /**
     * Hides the description block when desc is null or empty. Otherwise it makes the block visible
     * and shows the text.
     */
    private void setupIntro(ScoreDetailBean mProductDetailData) {

        if (mProductDetailData == null || mProductDetailData.getData() == null)
            return;

        ScoreDetailBean.DataBean.GoodsBean goods = mProductDetailData.getData().getGoods();
        if (goods == null) return;

        String desc = goods.getDesc();
        if (TextUtils.isEmpty(desc)) {
            mDescContainer.setVisibility(View.GONE);
        } else {
            mDescContainer.setVisibility(View.VISIBLE);
            desc.replaceAll("\n", "\\\n");
            mDescTV.setText(desc);
        }
    }


    // 设置WebView
    private void setupWebView(ScoreDetailBean mProductDetailData) {

        if (mProductDetailData == null || mProductDetailData.getData() == null)
            return;

        ScoreDetailBean.DataBean.GoodsBean goods = mProductDetailData.getData().getGoods();
        if (goods == null) return;


        String content_url = goods.getContent_url();

        mWebView.loadUrl(content_url);

    }


    // 填写商品详情的的数据
    private void fillTopInfoData(ScoreDetailBean productData) {
        if (productData == null || productData.getData() == null)
            return;

        ScoreDetailBean.DataBean.GoodsBean goods = productData.getData().getGoods();
        if (goods == null) return;

        // Replaces the id taken from the intent with the id in the reply, which loadChoiceFragment
        // later passes to the choice fragment.
        mProductId = mProductDetailData.getData().getGoods().getId();
        if (!TextUtils.isEmpty(goods.getName())) {
            mTitle.setText(goods.getName());
        }


        // mIntro is only ever hidden here and never made visible again, so when a full name is
        // present it keeps its visibility from the layout.
        if (TextUtils.isEmpty(goods.getFull_name())) {
            mIntro.setVisibility(View.GONE);
        } else {
            mIntro.setText(goods.getFull_name());
        }

        if (!TextUtils.isEmpty(goods.getPrice())) {
            // With a money price, the label joins the formatted price, "+", the score and the
            // points word. Without one, it shows only the score and the points word; for example,
            // an empty price and a score of 500 give 500 followed by the points word.
            mPriceTV.setText(Util.getPriceString(goods.getPrice()) + "+" + goods.getScore() + "积分");
        } else {
            mPriceTV.setText(goods.getScore() + "积分");
        }


        // The market price row is filled only when old_price is present; otherwise it keeps its
        // text from the layout.
        if (!TextUtils.isEmpty(goods.getOld_price())) {
            mMarketPriceTV.setText("售价:" + Util.getMarketPriceString(goods.getOld_price()));
        }


        if (!TextUtils.isEmpty(goods.getBrand())) {
            mBrandTV.setText("品牌：" + goods.getBrand());
            mBrandTV.setVisibility(View.VISIBLE);
        } else {
            mBrandTV.setVisibility(View.GONE);
        }
    }


    // 填充Banner数据
    private void fillBannerData(ScoreDetailBean productData) {

        if (productData == null || productData.getData() == null)
            return;

        ScoreDetailBean.DataBean.GoodsBean goods = productData.getData().getGoods();
        if (goods == null) return;


        // The banner is built only for a non-empty image list. The cast throws ClassCastException
        // unless the bean's list is an ArrayList at runtime.
        if (goods.getImages() != null && goods.getImages().size() > 0) {
            // 冗余存储data，以供交互显示使用
            mImages = (ArrayList<String>) goods.getImages();

            initBanner();
        }
    }

    /**
     * Every setter must come before start(), which builds the pages from mImages. Clicks come back
     * through OnBannerClick.
     */
    private void initBanner() {

        //设置banner样式
        mBanner.setBannerStyle(2);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mBanner.setImages(mImages);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);

        // With auto play on, onStart and onStop resume and pause the rotation, which turns every
        // 5000 ms.
        mBanner.isAutoPlay(true);
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        mBanner.setOnBannerListener(this);

        mBanner.start();

    }


    /**
     * Binds views and click listeners. The overlay container starts hidden, so the scrolling
     * product page shows first.
     */
    private void initViews() {
        initTitleBarStatus(findViewById(R.id.product_detail_state_bar));
        mBack = findViewById(R.id.product_detail_back);
        mBack.setOnClickListener(this);

        mShare = findViewById(R.id.product_detail_share);
        mShare.setOnClickListener(this);
        // banner
        mBanner = (Banner) findViewById(R.id.product_detail_banner);

        mTitle = (TextView) findViewById(R.id.product_detail_title);
        mIntro = (TextView) findViewById(R.id.product_detail_intro);
        mPriceTV = (TextView) findViewById(R.id.product_detail_price);

        mMarketPriceTV = (TextView) findViewById(R.id.product_detail_market_price_tv);
        mBrandTV = (TextView) findViewById(R.id.product_detail_brand);


        mChoice = findViewById(R.id.product_detail_choice);
        mChoice.setOnClickListener(this);

        View mAddressContainer = findViewById(R.id.product_detail_pick_now);
        mAddressContainer.setOnClickListener(this);

        // 服务承诺
        mServicePromiseContainer = (LinearLayout) findViewById(R.id.product_detail_service_promise_container);
        mServicePromiseContainer.setOnClickListener(this);

        mBuyNow = (TextView) findViewById(R.id.product_detail_buy_now);
        mBuyNow.setOnClickListener(this);

        mCar = findViewById(R.id.product_detail_shopping_car_iv);
        mCar.setOnClickListener(this);


        mReturnTop = findViewById(R.id.product_detail_return_top_iv);
        mReturnTop.setOnClickListener(this);

        mScrollView = (ScrollView) findViewById(R.id.product_detail_scrolview);
        mFragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        mFragmentContainer.setVisibility(View.GONE);

        mWebView = (WebView) findViewById(R.id.product_detail_webview);

        // 设置机型介绍的数据
        mDescContainer = findViewById(R.id.product_detail_intro_container);
        mDescTV = (TextView) findViewById(R.id.product_detail_intro_tv);

    }


    /**
     * Picks the branch by comparing the clicked view against the stored views. Buying needs stock
     * above zero, and that also proves a reply with goods has arrived, because mTotalStock is set
     * only after those null checks pass.
     */
    @Override
    public void onClick(View view) {
        if (view == mBack) {
            finish();

        } else if (view == mShare) {
            ShareActivity.startActivity(ScoreDetailActivity.this);

        } else if (view == mChoice) {
            loadChoiceFragment();

        } else if (view == mBuyNow) {
            if (mTotalStock > 0) {
                ScoreAccountsActivity.startActivity(this, mProductDetailData.getData().getGoods().getId());
            }

        } else if (view == mCar) {
            CartActivity.startActivity(this);

        } else if (view == mReturnTop) {
            if (mScrollView != null) {
                // Scrolls the product page back to its top-left corner.
                mScrollView.smoothScrollTo(0, 0);
            }
        } else if (view == mServicePromiseContainer) {
            loadServiceFragment();
        }
    }

    @Override
    public void OnBannerClick(int position) {

    }


    // 加载选择动态加载Fragment
    private void loadChoiceFragment() {
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();


        if (mProductDetailData == null) return;
        transaction.replace(R.id.fragment_container, ScoreDetailChoiceFragment.newInstance(mProductDetailData, mProductId));


        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        transaction.commitAllowingStateLoss();
        mFragmentContainer.setVisibility(View.VISIBLE);
    }

    // 加载服务动态加载Fragment
    private void loadServiceFragment() {
        FragmentTransaction transaction = mSupportFragmentManager.beginTransaction();

        transaction.replace(R.id.fragment_container, new ProductDetailServiceFragment());

        transaction.commitAllowingStateLoss();
        mFragmentContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final Events.ProductDetailDeleteClickEvent event) {

        if (event != null) {

            if (event.getOwnerId() != this.hashCode()) return;

            switch (event.getType()) {
                case TYPE_CHOICE:
                    mSupportFragmentManager.popBackStack();
                    mFragmentContainer.setVisibility(View.GONE);
                    break;

                case TYPE_SERVICE:
                    mSupportFragmentManager.popBackStack();
                    mFragmentContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {

        if (mFragmentContainer.getVisibility() == View.VISIBLE) {
            mSupportFragmentManager.popBackStack();
            mFragmentContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FavoriteDeleteApi api) {
        if (api != null) {
            if (api.getOwnerId() != this.hashCode()) return;
            if (api.isStatusOK()) {

            } else {
                LogUtil.e("%s", "api has no data");
            }
        }
    }
}
