/*
 * Shows one product's detail page: it reads a product id from the launch intent or from a link's
 * "id" query parameter, sends detail and cart-count requests through ApiManager, and receives the
 * answers as EventBus events on the main thread. Most handlers accept only events whose ownerId
 * equals this activity's hashCode. The detail response fills the banner, title, prices, promotion
 * countdown, intro, web content, stock buttons, favorite icon and gift rows. Clicks all go through
 * one onClick, and the choice and service panels share one fragment container whose visibility
 * also drives back handling. Events are received only between onStart and onStop.
 */
package com.velretix.project.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.velretix.project.R
import com.velretix.project.api.CartProductNumApi
import com.velretix.project.api.FavoriteAddApi
import com.velretix.project.api.FavoriteDeleteApi
import com.velretix.project.api.ProductDetailAPI
import com.velretix.project.base.api.ApiManager
import com.velretix.project.base.volley1.GlideImageLoader
import com.velretix.project.bean.BaseBean
import com.velretix.project.bean.CartProductBean
import com.velretix.project.bean.FavoriteBean
import com.velretix.project.bean.ProductDetailBean
import com.velretix.project.bean.PromotionGiftBean
import com.velretix.project.databinding.ActivityProductDetialBinding
import com.velretix.project.ui.event.Events
import com.velretix.project.ui.fragment.ProductDetailChoiceFragment
import com.velretix.project.ui.fragment.ProductDetailServiceFragment
import com.velretix.project.ui.view.ServiceTextItem
import com.velretix.project.util.LogUtil
import com.velretix.project.util.ToastHelper
import com.velretix.project.util.Util
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import q.rorbin.badgeview.QBadgeView

/**
 * Serves as the click listener for every button and gift row, and as the banner's click listener.
 */
class ProductDetailActivity : BaseActivity(), View.OnClickListener, OnBannerListener {

    /**
     * Set in onCreate; every later access uses !!, so nothing may touch it before setContentView
     * has run.
     */
    private var binding: ActivityProductDetialBinding? = null

    private var mSupportFragmentManager: FragmentManager? = null;
    private var mFragmentOfChoice: ProductDetailChoiceFragment? = null
    /**
     * Starts from the intent and is replaced in fillTopInfoData by the id in the server response.
     * It is then used for favorite adds, the choice panel and the gift-click comparison.
     */
    private var mProductId: String? = null

    /**
     * Copied from the goods total stock in updateStock; zero or below hides add-to-cart.
     */
    private var mTotalStock: Int = 0


    companion object {
        /**
         * Extra keys for the launch intent; THUMB_PIC is optional, as the second overload shows.
         */
        val PRODUCT_ID = "productId"
        val THUMB_PIC = "picUrl"
        fun startActivity(context: Context, productId: String, picUrl: String) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra(PRODUCT_ID, productId);
            intent.putExtra(THUMB_PIC, picUrl)
            context.startActivity(intent)
        }

        /**
         * Without a picture, mThumbImg stays null until the detail response supplies the goods
         * main picture.
         */
        fun startActivity(context: Context, productId: String) {
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra(PRODUCT_ID, productId);
            context.startActivity(intent)
        }

        /**
         * Compared against the type carried by ProductDetailDeleteClickEvent when a panel asks to
         * close.
         */
        val TYPE_CHOICE = 1
        val TYPE_SERVICE = 2
    }

    private var mThumbImg: String? = null
    private var mServiceFragment: ProductDetailServiceFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detial)
        mSupportFragmentManager = supportFragmentManager
        // Must run before getProductData, which reads mProductId; initViews must create badgeView
        // before the cart-count answer can be shown.
        parseIntent()
        initViews()
        getCartProductNum()
        getProductData(mProductId)
        setupServicePromiseData()
    }

    private fun parseIntent() {
        val intent = getIntent()
        mProductId = intent.getStringExtra(PRODUCT_ID)
        val uri = intent.data
        // The link is used only when the extra is missing or empty, e.g. a URI ending in "?id=42"
        // yields "42".
        if (TextUtils.isEmpty(mProductId) && uri != null) {
            mProductId = uri.getQueryParameter("id")
        }
        mThumbImg = intent.getStringExtra(THUMB_PIC)
    }

    override fun onStart() {
        super.onStart()
        binding!!.productDetailBanner.startAutoPlay()
        // The subscriber methods below get events only while registered here, until the unregister
        // in onStop.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        binding!!.productDetailBanner.stopAutoPlay()
        EventBus.getDefault().unregister(this)
    }

    private fun getProductData(productId: String?) {
        var api = ProductDetailAPI()
        // Tags the request so that onEventMainThread can drop answers meant for another activity,
        // such as a second detail page opened from a gift row.
        api.ownerId = hashCode()
        api.setId(productId)
        ApiManager.getInstance().doApi(api)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: ProductDetailAPI?) {
        if (api == null) {
            return
        }
        if (api.ownerId != hashCode()) return
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data")
            return
        }
        // From here on mProductDetailData holds the response, which onClick, loadChoiceFragment
        // and onActivityResult read with !!.
        mProductDetailData = api.data as ProductDetailBean
        if (mProductDetailData == null) {
            return
        }
        val bean = mProductDetailData!!.getData();
        val mGoodsBean = bean.goods
        // The server's main picture replaces any thumbnail from the intent, and it is later handed
        // to the choice panel.
        mThumbImg = mGoodsBean.mainPic
        // fillTopInfoData also overwrites mProductId, and updateStock sets favorite_id and the
        // collect icon.
        fillBannerData(mProductDetailData)
        fillTopInfoData(mProductDetailData)
        setupIntro(mProductDetailData)
        setupWebView(mProductDetailData)
        updateStock(mProductDetailData)
        if (mProductDetailData?.data !=null && mProductDetailData?.data?.goods != null ){
            // A null flag compares unequal to true, so pick-now is hidden unless the server says
            // true.
            if (mProductDetailData?.data?.goods?.isSuport_user_stock == true){
                binding!!.productDetailPickNow.visibility = View.VISIBLE
            }else{
                binding!!.productDetailPickNow.visibility = View.GONE
            }
        }

        val promotionsGiftList = mProductDetailData?.data?.promotion_gifts
        // A missing gift list is treated as empty, so no rows are added.
        var mList: List<PromotionGiftBean> = promotionsGiftList ?: ArrayList()
        val mGiftContainerLayout = findViewById<LinearLayout>(R.id.product_detail_linearly)
        for (bean in mList) {
            mGiftContainerLayout.addView(genGiftItemView(bean))
        }
    }

    /**
     * Puts the gift product id into a hidden TextView so that onClick can read it back from the
     * clicked row. The row's click goes through this activity's onClick.
     */
    private fun genGiftItemView(gift: PromotionGiftBean): View {
        val rootItem = LayoutInflater.from(this).inflate(R.layout.product_detail_gift_item, null)
        val giftNameTv = rootItem.findViewById<TextView>(R.id.gift_item_name_tv)
        giftNameTv.text = gift.name
        val giftIdTv = rootItem.findViewById<TextView>(R.id.gift_item_hidden_tv)
        giftIdTv.text = gift.gift_product_id
        val giftBt = rootItem.findViewById<RelativeLayout>(R.id.gift_item_rl)
        giftBt.setOnClickListener(this)
        return rootItem
    }

    /**
     * Besides the stock state, it takes favorite_id from the response and redraws the collect icon
     * to match.
     */
    private fun updateStock(data: ProductDetailBean?) {
        if (data == null || data?.getData() == null) {
            return
        }
        favorite_id = data?.getData()?.favorite_id
        refreshCollectIcon(isCollected())
        val goods = data?.getData()?.goods ?: return
        mTotalStock = goods.getTotal_stock()
        // With total stock 0, add-to-cart is hidden and the buy button shows the out-of-stock
        // label. That button still opens the choice panel when clicked.
        if (mTotalStock <= 0) {
            binding!!.productDetailAddToCart.visibility = View.GONE
            binding!!.productDetailBuyNow.text = "商品无货"
        } else {
            binding!!.productDetailAddToCart.visibility = View.VISIBLE
            binding!!.productDetailBuyNow.text = "立即购买"
        }
    }

    /**
     * Swaps the top drawable of the collect button between the selected and plain icons.
     */
    private fun refreshCollectIcon(isSelected: Boolean) {
        if (isSelected) {
            binding!!.productDetailCollect.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_product_detail_collect_sellected), null, null)
        } else {
            binding!!.productDetailCollect.setCompoundDrawablesWithIntrinsicBounds(null, resources.getDrawable(R.drawable.ic_product_detail_collect), null, null)
        }
    }

    /**
     * Sends the goods id; the answer arrives in the FavoriteAddApi handler below.
     */
    private fun FavoriteAdd(goodsId: String?) {
        var api = FavoriteAddApi()
        api.ownerId = hashCode()
        api.goodsId = goodsId
        ApiManager.getInstance().doApi(api)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: FavoriteAddApi?) {
        if (api == null) {
            return
        }
        if (api.ownerId != hashCode()) return
        if (!api.isStatusOK) {
            LogUtil.e("%s", "api has no data")
            return
        }
        val favoriteBean = api.data as FavoriteBean
        if (favoriteBean != null) {
            // Code 200 counts as success, and the returned favorite_id is stored so that the next
            // collect click deletes this entry. Any other code shows the server's message.
            if (favoriteBean.code == 200) {
                favorite_id = favoriteBean.data.favorite_id
                ToastHelper.showToast("收藏成功")
                refreshCollectIcon(true)
            } else {
                ToastHelper.showToast(favoriteBean!!.msg)
            }
        }
    }

    /**
     * A non-empty value means the product is collected. It is set by the detail and add responses
     * and cleared to "" by the delete response.
     */
    private var favorite_id: String? = null

    private fun isCollected(): Boolean = !TextUtils.isEmpty(favorite_id)


    /**
     * Hides the intro container when the goods description is empty.
     */
    private fun setupIntro(data: ProductDetailBean?) {
        if (data == null || data.getData() == null) {
            return
        }
        val goods = data.getData().goods ?: return
        val intro = goods.getDesc()
        if (TextUtils.isEmpty(intro)) {
            binding!!.productDetailIntroContainer.visibility = View.GONE
            return
        }
        binding!!.productDetailIntroContainer.visibility = View.VISIBLE
        intro.replace("\n".toRegex(), "\\\n")
        binding!!.productDetailIntroTv.text = intro
    }

    private fun setupWebView(data: ProductDetailBean?) {
        if (data == null || data.getData() == null) {
            return
        }
        val goods = data.getData().goods ?: return
        // The goods content_url is loaded into the WebView as the long description.
        var mDetailHtml = goods.content_url
        binding!!.productDetailWebview.loadUrl(mDetailHtml)
    }

    private fun fillTopInfoData(data: ProductDetailBean?) {

        if (data == null || data.getData() == null) {
            return
        }
        val goods = data.getData().goods ?: return
        if (goods.is_promotion) {
            binding!!.productDetailState.visibility = View.VISIBLE
            // The promotion length comes in seconds and CountDownTimer wants milliseconds, e.g. 90
            // becomes 90000.
            startTimer((goods.promotion_last_second_num.toLong() * 1000L))
        } else {
            binding!!.productDetailState.visibility = View.GONE
        }
        val promotions: ProductDetailBean.DataBean.PromotionsBean? = data.data.promotions
        // Rules are joined after a leading space, each followed by "\n\r", e.g. ["A","B"] gives "
        // A\n\rB\n\r".
        if (promotions != null && promotions.activityRule != null && promotions.activityRule.size > 0) {
            var s: String? = " "
            for (rule: String in promotions.activityRule) {
                s = s + rule + "\n\r"
            }
            binding!!.promotionsLayoutText.text = s
            binding!!.promotionsLayout.visibility = View.VISIBLE
        } else {
            binding!!.promotionsLayout.visibility = View.GONE
        }
        // Reads mProductDetailData rather than data; both refer to the same response when called
        // from onEventMainThread.
        mProductId = mProductDetailData!!.getData().getGoods().getId()
        if (!TextUtils.isEmpty(goods.name)) {
            binding!!.productDetailTitle.text = goods.name
        }
        if (!TextUtils.isEmpty(goods.full_name)) {
            binding!!.productDetailIntro.text = goods.full_name
        }
        if (!TextUtils.isEmpty(goods.price)) {
            binding!!.productDetailPrice.text = Util.getPriceString(goods.price)
        }
        if (!TextUtils.isEmpty(goods.market_price)) {
            binding!!.productDetailMarketPrice.text = Util.getMarketPriceString(goods.market_price)
        }
        // This is a string comparison, so "99.00" against "99.00" hides the market price while
        // "99" against "99.00" keeps it.
        if (goods.price == goods.market_price) {
            val marketPrice = findViewById<TextView>(R.id.product_detail_market_price)
            marketPrice.setVisibility(View.GONE)

        }
        if (!TextUtils.isEmpty(goods.brand)) {
            binding!!.productDetailBrand.text = "品牌：" + goods.brand
            binding!!.productDetailBrand.visibility = View.VISIBLE
        } else {
            binding!!.productDetailBrand.visibility = View.GONE
        }
        // Picks the delivery label from isStock; a result from PickStyleActivity can change it
        // later in onActivityResult.
        if (goods.isStock) {
            binding!!.tvIsStock.text = "随时提货";
        } else {
            binding!!.tvIsStock.text = "一次配送";
        }

    }

    /**
     * Ticks with a non-positive remainder leave the previous text in place.
     */
    private fun refreshTime(millisUntilFinished: Long) {
        if (millisUntilFinished > 0) {
            binding!!.productDetailTime.text = "距离结束：" + Util.tranToTimeDesc(millisUntilFinished)
        }
    }


    private fun fillBannerData(data: ProductDetailBean?) {
        if (data == null || data.getData() == null) {
            return
        }
        val goods = data.getData().goods
        // Without images the banner is never set up, so it shows nothing.
        if (goods == null || goods.images == null || goods.images.size <= 0) {
            return
        }


        mImages = goods.images as ArrayList<String>

        initBanner(binding!!.productDetailBanner)

    }

    /**
     * Pages advance every 5000 ms; onStart and onStop start and stop the auto play.
     */
    private fun initBanner(mBanner: Banner) {
        //设置样式
        mBanner.setBannerStyle(2)
        mBanner.setImageLoader(GlideImageLoader())
        mBanner.setImages(mImages!!)
        mBanner.setBannerAnimation(Transformer.Default)
        //自动轮播
        mBanner.isAutoPlay(true)
        mBanner.setDelayTime(5000)
        mBanner.setIndicatorGravity(7)
        mBanner.setOnBannerListener(this)
        mBanner.start()
    }

    private var mImages: ArrayList<String>? = null

    override fun OnBannerClick(position: Int) {

    }

    /**
     * The fragment container starts hidden, and onBackPressed checks that visibility to decide
     * whether a panel is open.
     */
    private fun initViews() {
        binding!!.productDetailBack.setOnClickListener(this);
        binding!!.productDetailShare.setOnClickListener(this);
        binding!!.productDetailChoice.setOnClickListener(this)
        binding!!.productDetailPickNow.setOnClickListener(this)
        binding!!.productDetailServicePromiseContainer.setOnClickListener(this)
        binding!!.productDetailReturnHome.setOnClickListener(this)
        binding!!.productDetailCollect.setOnClickListener(this);
        binding!!.productDetailAddToCart.setOnClickListener(this);
        binding!!.productDetailBuyNow.setOnClickListener(this);
        binding!!.productDetailShoppingCarIv.setOnClickListener(this);
        binding!!.productDetailReturnTopIv.setOnClickListener(this);
        val mFragmentContainer = binding!!.fragmentContainer
        mFragmentContainer.visibility = View.GONE
        badgeView = QBadgeView(this)
        badgeView!!.bindTarget(binding!!.productDetailShoppingCarIv)
        // The cart count badge sits at the top end of the cart icon.
        badgeView!!.badgeGravity = Gravity.END or Gravity.TOP
        badgeView!!.setBadgePadding(2f, true)
        badgeView!!.setBadgeTextSize(10f, true)
    }

    private var badgeView: QBadgeView? = null

    private fun setupServicePromiseData() {
        // Clearing first keeps repeated calls from stacking copies of the four fixed service
        // labels.
        binding!!.productDetailServicePromiseContainer.removeAllViews();
        var promiseTV = ServiceTextItem(this)
        promiseTV.setData("正品保证")
        var promiseTV1 = ServiceTextItem(this)
        promiseTV1.setData("赠送运费")
        var promiseTV2 = ServiceTextItem(this)
        promiseTV2.setData("极速退款")
        var promiseTV3 = ServiceTextItem(this)
        promiseTV3.setData("7天退换")
        binding!!.productDetailServicePromiseContainer.addView(promiseTV);
        binding!!.productDetailServicePromiseContainer.addView(promiseTV1);
        binding!!.productDetailServicePromiseContainer.addView(promiseTV2);
        binding!!.productDetailServicePromiseContainer.addView(promiseTV3);
    }

    /**
     * Known views are matched by identity against the binding. Anything else falls through to the
     * gift-row check at the end.
     */
    override fun onClick(v: View) {
        if (v == binding!!.productDetailBack) {
            this.finish();
        } else if (v == binding!!.productDetailShare) {
            ShareActivity.startActivity(this)
        } else if (v == binding!!.productDetailChoice) {
            loadChoiceFragment()
        } else if (v == binding!!.productDetailReturnHome) {
            MainActivity.startActivity(this)
        } else if (v == binding!!.productDetailCollect) {
            // Toggles the favorite: a stored favorite_id deletes, otherwise the current product id
            // is added.
            if (isCollected()) {
                favoriteDelete(favorite_id)
            } else {
                FavoriteAdd(mProductId)
            }
        } else if (v == binding!!.productDetailAddToCart) {
            // Add-to-cart and buy-now both open the same choice panel; the panel is handed the
            // full product data.
            loadChoiceFragment();
        } else if (v == binding!!.productDetailBuyNow) {
            loadChoiceFragment();
        } else if (v == binding!!.productDetailShoppingCarIv) {
            CartActivity.startActivity(this);
        } else if (v == binding!!.productDetailReturnTopIv) {
            binding!!.productDetailScrolview.smoothScrollTo(0, 0)
        } else if (v == binding!!.productDetailServicePromiseContainer) {
            loadServiceFragment()
        } else if (v == binding!!.productDetailPickNow) {
            // Sends the current stock flag under the key "stoke" to PickStyleActivity; the choice
            // comes back in onActivityResult.
            val bean = mProductDetailData!!.getData()
            val goods = bean.goods
            val stock = goods.isStock

            val mIntent = Intent(this, PickStyleActivity::class.java)
            mIntent.putExtra("stoke",stock)
            startActivityForResult(mIntent,0)

        }else if (v.findViewById<View>(R.id.gift_item_hidden_tv) != null){
            // A gift item was clicked; open the gift product unless it is the current one
            val giftIdTv = v.findViewById<TextView>(R.id.gift_item_hidden_tv)
            // mProductId here is the id from the server response, so a gift row pointing to the
            // current product does nothing.
            if (giftIdTv.text != mProductId){
                // Resolves to the companion overload without a picture, so the new page gets its
                // thumbnail from its own detail response.
                startActivity(this,"${giftIdTv.text}")
            }
        }
    }

    /**
     * Sets no ownerId, and the matching handler checks none, so any posted cart-count answer
     * updates this badge.
     */
    fun getCartProductNum() {
        val api = CartProductNumApi()
        ApiManager.getInstance().doApi(api)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: CartProductNumApi?) {
        if (api == null) {
            return
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data")
            return
        }
        if (badgeView != null) {
            val bean = api.data as CartProductBean
            // The cart's total quantity becomes the badge number.
            var number = bean.data!!.totalQty!!
            badgeView!!.setBadgeNumber(number)
        }

    }

    private var mProductDetailData: ProductDetailBean? = null

    /**
     * Does nothing until the detail response has arrived. Otherwise it builds a new choice
     * fragment each time, and that fragment replaces whatever the container held.
     */
    private fun loadChoiceFragment() {
        val transaction = mSupportFragmentManager!!.beginTransaction()
        if (mProductDetailData == null) {
            return
        }
        mFragmentOfChoice = ProductDetailChoiceFragment.newInstance(mProductDetailData, mThumbImg, mProductId)
        transaction.replace(R.id.fragment_container, mFragmentOfChoice!!)
        // commitAllowingStateLoss lets the commit go through even after the activity state has
        // been saved.
        transaction.commitAllowingStateLoss()
        val mFragmentContainer = binding!!.fragmentContainer
        mFragmentContainer.visibility = View.VISIBLE
    }

    private fun loadServiceFragment() {
        val transaction = mSupportFragmentManager!!.beginTransaction()
        mServiceFragment = ProductDetailServiceFragment()
        transaction.replace(R.id.fragment_container, mServiceFragment!!)
        transaction.commitAllowingStateLoss()
        val mFragmentContainer = binding!!.fragmentContainer
        mFragmentContainer.visibility = View.VISIBLE
    }

    /**
     * Closing is requested by an event from the panel; both panel types close the same way, by
     * popping and hiding the container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Events.ProductDetailDeleteClickEvent?) {
        if (event == null) {
            return
        }
        if (event.ownerId != hashCode()) return
        val type = event.getType()
        if (type == TYPE_CHOICE) {
            mSupportFragmentManager!!.popBackStack()
            val mFragmentContainer = binding!!.fragmentContainer
            mFragmentContainer.visibility = View.GONE
        } else if (type == TYPE_SERVICE) {
            mSupportFragmentManager!!.popBackStack()
            val mFragmentContainer = binding!!.fragmentContainer
            mFragmentContainer.visibility = View.GONE
        }
    }

    /**
     * Back closes an open panel first and leaves the activity only when the container is hidden.
     */
    override fun onBackPressed() {
        var mFragmentContainer = binding!!.fragmentContainer
        if (mFragmentContainer.visibility == View.VISIBLE) {
            mSupportFragmentManager!!.popBackStack()
            val mFragmentContainer = binding!!.fragmentContainer
            mFragmentContainer.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    private var timer: CountDownTimer? = null
    /**
     * The view updates once a second through refreshTime; onFinish is empty, so the last shown
     * time stays.
     */
    private fun startTimer(lastSec: Long) {
        timer = object : CountDownTimer(lastSec, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                refreshTime(millisUntilFinished)
            }

            override fun onFinish() {

            }

        }
        timer!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks that would otherwise keep writing to the views after destroy.
        if (timer != null) {
            timer!!.cancel()
        }
    }

    private fun favoriteDelete(ids: String?) {
        var api = FavoriteDeleteApi()
        api.ownerId = hashCode()
        // The stored favorite_id is sent as the ids to delete.
        api.ids = ids
        ApiManager.getInstance().doApi(api)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: FavoriteDeleteApi?) {
        if (api == null) {
            return
        }
        if (api.ownerId != hashCode()) return
        if (!api.isStatusOK) {
            LogUtil.e("%s", "api has no data")
            return
        }
        val favoriteBean = api.data as BaseBean
        if (favoriteBean != null && favoriteBean?.code == 200) {
            // Setting the empty string makes isCollected false, so the next collect click adds
            // again.
            favorite_id = ""
            ToastHelper.showToast("取消收藏")
            refreshCollectIcon(false)
        }
    }

    /**
     * Reads only the boolean under PickStyleActivity.TAG, defaulting to false. It shows the
     * matching delivery label and writes the choice back into goods, the same object later handed
     * to the choice panel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null)
            return
        val choiceStockStyle = data.getBooleanExtra(PickStyleActivity.TAG, false);
        if (choiceStockStyle) {
            binding!!.tvIsStock.text = "随时提货";
        } else {
            binding!!.tvIsStock.text = "一次配送";
        }
        val bean = mProductDetailData!!.getData()
        val goods = bean.goods
        goods.setStock(choiceStockStyle)
    }
}
