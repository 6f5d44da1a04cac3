/*
 * Home screen fragment that sends its data requests through ApiManager and fills its data-bound
 * layout when the results come back as EventBus events on the main thread. The home page request
 * goes out from onCreateView and on a home-tab refresh event. The near-shop, cart-count and
 * browsing-history requests go out on every onResume. Results arrive through the overloaded
 * onEventMainThread subscribers; the home page and near-shop handlers drop any result whose
 * ownerId is not this fragment's hashCode. Ads from the home data are kept in the fields one to
 * seven, so onClick can send taps on the seven fixed image slots to the matching ad.
 */
package com.velretix.project.ui.fragment

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ImageView
import com.android.volley.toolbox.ClearCacheRequest
import com.android.volley.toolbox.DiskBasedCache
import com.velretix.project.R
import com.velretix.project.api.CartProductNumApi
import com.velretix.project.api.HistoryApi
import com.velretix.project.api.HomePageApi
import com.velretix.project.api.ReceiverNearShopApi
import com.velretix.project.base.BaseApplication
import com.velretix.project.base.api.ApiManager
import com.velretix.project.base.data.ConstantData
import com.velretix.project.base.volley1.GlideImageLoader
import com.velretix.project.base.volley1.VolleyHelper
import com.velretix.project.bean.AdBean
import com.velretix.project.bean.CartProductBean
import com.velretix.project.bean.HistoryBean
import com.velretix.project.bean.HomePageBean
import com.velretix.project.bean.NearShopBean
import com.velretix.project.bean.model.GoodHistory
import com.velretix.project.databinding.FragmentHomeBinding
import com.velretix.project.ui.activity.CartActivity
import com.velretix.project.ui.activity.CheckInActivity
import com.velretix.project.ui.activity.FlashSaleActivity
import com.velretix.project.ui.activity.LoginActivity
import com.velretix.project.ui.activity.MsgActivity
import com.velretix.project.ui.activity.ProductDetailActivity
import com.velretix.project.ui.activity.ReceiverListActivity
import com.velretix.project.ui.activity.ScoreShopActivity
import com.velretix.project.ui.activity.SearchActivity
import com.velretix.project.ui.activity.WebViewActivity
import com.velretix.project.ui.adapter.GoodsHistoryAdapter
import com.velretix.project.ui.adapter.HistoryAdapter
import com.velretix.project.ui.event.Events
import com.velretix.project.ui.view.BrandView
import com.velretix.project.ui.view.CateModView
import com.velretix.project.ui.view.EMNetWorkImageView
import com.velretix.project.ui.view.SmartScrollView
import com.velretix.project.ui.view.TimeToBuyView
import com.velretix.project.util.BezierCurveUtil
import com.velretix.project.util.JumpUtil
import com.velretix.project.util.LogUtil
import com.velretix.project.util.OnImageViewClickListener
import com.velretix.project.util.SharedPreferenceUtils
import com.velretix.project.util.Util
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import java.io.File
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import q.rorbin.badgeview.QBadgeView

/**
 * 首页
 */
class HomeFragment : BaseFragment(), OnBannerListener, View.OnClickListener {

    /**
     * Assigned in onCreateView and never cleared; every method below reads it with !!, so each one
     * expects the view to have been inflated already.
     */
    private var binding: FragmentHomeBinding? = null//fragment_home.xml
    /**
     * Stays 0 until the first global layout. Until then, any scroll offset above 0 counts as past
     * the header.
     */
    private var mTopToolsContainerHeight: Int = 0//整个头部的高度
    /**
     * One to seven hold the ads behind the image slots: one and two come from act_list_2[0..1],
     * three from act_list_3[0], and four to seven from act_list_4[0..3]. onClick reads them when
     * timeToBuyProduct1 to timeToBuyProduct7 are tapped.
     */
    private var one: AdBean? = null//活动广告
    private var two: AdBean? = null//活动广告
    private var three: AdBean? = null//活动广告
    private var four: AdBean? = null//活动广告
    private var five: AdBean? = null//活动广告
    private var six: AdBean? = null//活动广告
    private var seven: AdBean? = null//活动广告
    /**
     * Kept so OnBannerClick can turn a banner position back into its ad. It is stored even when
     * the list is null or empty.
     */
    private var mFlash_list: List<AdBean>? = null//轮播广告
    /**
     * Created in initView and bound to the cart icon. The cart-count handler skips the update
     * while this is null.
     */
    private var badgeView: QBadgeView? = null//购物车角标
    /**
     * Feeds the two-column recyclerView. It also receives each non-empty history list, although
     * setHistoryAdapter hides recyclerView at the same time.
     */
    private var adapter: GoodsHistoryAdapter? = null//最近浏览的商品
    /**
     * Replaced with a new adapter each time a non-empty history arrives; the homeReadHistoryGv
     * click handler indexes into its list.
     */
    private var mHistoryAdapter: HistoryAdapter? = null
    /**
     * Lets the home-data handler scroll to the top only after the first result, so later refreshes
     * keep the user's scroll position.
     */
    private var isFirst = true//是不是首次显示

    /**
     * Registration spans onCreate to onDestroy, so the subscribers stay live across view
     * recreation. The isRegistered guard matters because EventBus throws when the same subscriber
     * registers twice.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * initView runs before getData, so the listeners and the badge already exist when the home
     * result comes back.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        initView()
        getData()
        return binding!!.root
    }

    /**
     * These three requests repeat on every resume. Near-shop data uses the coordinates last stored
     * in BaseApplication; a later location event can replace them.
     */
    override fun onResume() {
        super.onResume()
        //经纬度
        getNearShopData(BaseApplication.longitude, BaseApplication.latitude)
        //购物车数量
        getCartProductNum()
        //最近浏览
        getHistory()

    }

    /**
     * Banner auto-play follows the visible lifecycle: it starts in onStart and stops in onStop.
     */
    override fun onStart() {
        super.onStart()
        //开始轮播
        binding!!.homeBanner.startAutoPlay()
    }

    override fun onStop() {
        super.onStop()
        //停止轮播
        binding!!.homeBanner.stopAutoPlay()
    }

    /**
     * Unregisters only if registered, which pairs with the guarded register in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * 获取首页数据
     */
    fun getData() {
        // The owner id is this fragment's hashCode; the HomePageApi subscriber compares against it
        // to ignore results requested by other owners.
        val api = HomePageApi()
        api.setOwnerId(this.hashCode())
        ApiManager.getInstance().doApi(api)
    }

    /**
     * 浏览历史
     */
    private fun getHistory() {
        // Each call queues, on the app's Volley queue, a ClearCacheRequest on the "volley"
        // folder in the app cache dir, with an empty completion callback. The history request
        // itself goes through ApiManager, not through this queue.
        val mQueue = VolleyHelper.getInstance().requestQueue
        val cache = DiskBasedCache(File(activity!!.cacheDir, "volley"))//缓存数据
        mQueue.add(ClearCacheRequest(cache, Runnable { }))
        val mHistoryApi = HistoryApi()
        // The history request is tagged with setHash, not an owner id, and its subscriber checks
        // no tag, so any HistoryApi result posted on the bus is applied here.
        mHistoryApi.setHash("" + this.hashCode())
        ApiManager.getInstance().doApi(mHistoryApi)
    }

    /**
     * 浏览记录
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: HistoryApi?) {
        // A result with no data leaves the current history views untouched; a null list is handed
        // on, and setHistoryAdapter ignores it.
        if (api == null || !api.hasData()) return
        val mHistoryBean = api.data as HistoryBean
        setHistoryAdapter(mHistoryBean.data?.historyGoodsList)
    }

    /**
     * 获取购物车数量
     */
    private fun getCartProductNum() {
        val api = CartProductNumApi()
        api.setVerificationToken(false)
        ApiManager.getInstance().doApi(api)
    }

    /**
     * 购物车数量
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: CartProductNumApi?) {
        // No owner check here, so any posted CartProductNumApi result updates the badge.
        if (api == null) return
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data")
            return
        }
        if (badgeView != null) {
            val bean = api.data as CartProductBean
            // The badge shows the server's totalQty for the cart.
            badgeView!!.setBadgeNumber(bean.data!!.totalQty!!)
        }
    }

    /**
     * 首页数据
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: HomePageApi?) {
        //判断用户ID
        if (api == null || api.ownerId != this.hashCode()) return
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data")
            return
        }
        // Sections are filled in a fixed order: brands, banner, flash sale, ad slots, category
        // modules. Each setup method decides on its own whether an empty list clears or keeps its
        // section.
        val bean = api.data as HomePageBean
        if (bean.data == null) return
        //品牌列表
        setupBrandData(bean.data!!.act_list_1)
        //轮播广告
        setupBannerData(bean.data!!.flash_list)
        //限时抢购
        setupTimeToBuyData(bean.data!!.promotion_goods_list)
        //活动广告
        setupAct2To4(bean.data!!)
        setCateModData(bean.data!!.cate_mods)
        // The first time data arrives, the rebuilt content is scrolled back to the top. Because
        // isFirst is cleared here, tab refreshes do not jump the view.
        if (isFirst) {
            isFirst = false
            binding!!.homeSv.smoothScrollTo(0, 0)
        }
    }

    /**
     * A null or empty list returns early and keeps the modules already shown. Otherwise the
     * container is emptied and rebuilt, skipping null items.
     */
    private fun setCateModData(cate_mods: List<HomePageBean.DataBean.CateModsBean>?) {
        if (cate_mods == null || cate_mods.size <= 0) {
            return
        }

        binding!!.homeModCateContainer.removeAllViews()
        for (item in cate_mods) {
            if (item == null) continue
            val cateModView = CateModView(activity)
            // Tapping an image inside a module runs addCart with that image, which animates a
            // curve from the image to the cart icon.
            cateModView.setOnImageViewClickListener(object : OnImageViewClickListener {
                override fun onClick(imageView: ImageView) {
                    addCart(imageView)
                }
            })
            cateModView.setData(item)
            binding!!.homeModCateContainer.addView(cateModView)

        }
    }

    /**
     * 限时抢购xml
     *
     * @param promotion_goods_list
     */
    private fun setupTimeToBuyData(promotion_goods_list: List<HomePageBean.DataBean.PromotionGoodsListBean>?) {
        // Unlike the brand and category sections, an empty flash-sale list hides both the title
        // row and the horizontal scroller.
        if (promotion_goods_list == null || promotion_goods_list.isEmpty()) {
            binding!!.homeTimeToBuyTitleContainer.visibility = View.GONE
            binding!!.homeTimeToBuyContainerHsv.visibility = View.GONE
            return
        }


        binding!!.homeTimeToBuyTitleContainer.visibility = View.VISIBLE
        binding!!.homeTimeToBuyContainerHsv.visibility = View.VISIBLE

        // The old views are cleared first so that a repeated refresh does not append duplicates.
        binding!!.homeTimeToBuyContainerLl.removeAllViews()
        for (bean in promotion_goods_list) {
            if (bean == null) continue
            val timeToBuyView = TimeToBuyView(activity!!)
            timeToBuyView.setData(bean)
            // The listener captures this bean, so each card opens product detail with its own id
            // and main picture.
            timeToBuyView.setOnClickListener { ProductDetailActivity.startActivity(activity!!, bean.getId(), bean.getMain_pic()) }

            binding!!.homeTimeToBuyContainerLl.addView(timeToBuyView)
        }

    }

    /**
     * 初始化页面
     *
     */
    private fun initView() {

        //监听滚动事件
        binding!!.homeSv.setScanScrollChangedListener(object : SmartScrollView.ISmartScrollChangedListener {
            // top is the scroll offset. For example, with a 300 px header, top 301 shows the
            // floating toolbar and top 300 hides it. homeReturnTopIv is hidden in both branches.
            override fun onCustomScrollChange(top: Int) {
                if (top > mTopToolsContainerHeight) {
                    binding!!.homeSuspensionContainer.visibility = View.VISIBLE
                    binding!!.homeReturnTopIv.visibility = View.GONE
                } else {
                    binding!!.homeSuspensionContainer.visibility = View.GONE
                    binding!!.homeReturnTopIv.visibility = View.GONE
                }
            }
        })
        //监听头部工具条容器大小
        binding!!.homeTopContainer.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // The height is read once, after the first layout pass, and the listener then
                    // removes itself; later changes in header size are not picked up.
                    override fun onGlobalLayout() {
                        mTopToolsContainerHeight = binding!!.homeTopContainer.height
                        binding!!.homeTopContainer.viewTreeObserver
                                .removeGlobalOnLayoutListener(this)
                    }
                })

        binding!!.homeSearchIv.setOnClickListener(this)
        binding!!.homeMsgIv.setOnClickListener(this)
        binding!!.homeTools.setOnClickListener(this)
        binding!!.homeGame.setOnClickListener(this)
        binding!!.homeCheckIn.setOnClickListener(this)
        binding!!.homeSuspensionContainer.setOnClickListener(this)
        binding!!.homeSuspensionSearchIv.setOnClickListener(this)
        binding!!.homeSuspensionToolsIv.setOnClickListener(this)
        binding!!.homeSuspensionGameIv.setOnClickListener(this)
        binding!!.homeSuspensionCheckInIv.setOnClickListener(this)
        binding!!.homeSuspensionMsgIv.setOnClickListener(this)
        // The floating message dot stays invisible until a RefreshMsgNumEvent with a non-zero
        // count arrives.
        binding!!.homeSuspensionMsgRedPointTv.visibility = View.INVISIBLE

        binding!!.homeNearbyShopLocationContainer.setOnClickListener(this)
        binding!!.homeTimeToBuyMoreTv.setOnClickListener(this)
        binding!!.timeToBuyProduct1.setOnClickListener(this)
        binding!!.timeToBuyProduct2.setOnClickListener(this)
        binding!!.timeToBuyProduct3.setOnClickListener(this)
        binding!!.timeToBuyProduct4.setOnClickListener(this)
        binding!!.timeToBuyProduct5.setOnClickListener(this)
        binding!!.timeToBuyProduct6.setOnClickListener(this)
        binding!!.timeToBuyProduct7.setOnClickListener(this)

        // Two columns: the adapter's items fill the grid row by row, two per row.
        binding!!.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = GoodsHistoryAdapter(context!!)

        adapter!!.onItemClickListener = object : GoodsHistoryAdapter.OnItemClickListener {
            override fun onItemClick(id: String, url: String) {
                ProductDetailActivity.startActivity(activity!!, id, url)
            }
        }
        binding!!.recyclerView.adapter = adapter

        // Returns early while no history has arrived or the list is empty. Otherwise position
        // indexes straight into the adapter's list, and a null entry is skipped.
        binding!!.homeReadHistoryGv.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (mHistoryAdapter == null) return
                val list = mHistoryAdapter!!.list

                if (list == null || list.size <= 0) return

                val goodHistory = list[position] ?: return
                ProductDetailActivity.startActivity(activity!!, goodHistory.id, goodHistory.main_pic)
            }
        }

        binding!!.homeReturnTopIv.setOnClickListener(this)
        binding!!.homeShoppingCarIv.setOnClickListener(this)
        // The badge is pinned to the top-end corner of the cart icon. The true flags mark padding
        // and text size as dp values.
        badgeView = QBadgeView(context)
        badgeView!!.bindTarget(binding!!.homeShoppingCarIv)
        badgeView!!.setBadgeGravity(Gravity.END or Gravity.TOP)
        badgeView!!.setBadgePadding(2f, true)
        badgeView!!.setBadgeTextSize(10f, true)
    }

    /**
     * 给顶部活动设置数据
     *
     * @param data
     */
    private fun setupAct2To4(data: HomePageBean.DataBean) {
        // act_list_3 is read only when act_list_2 is non-empty, and act_list_4 only when
        // act_list_3 is non-empty. A slot whose list is skipped keeps its previous ad and image; a
        // slot past the end of a shorter list gets no ad, as a null entry does.
        val act_list_2 = data.act_list_2
        if (act_list_2 != null && act_list_2.size > 0) {
            // Index 0 is safe because the size check above passed. Later slots use getOrNull: for
            // example, an act_list_4 of size 2 sets four and five and makes six and seven null,
            // and slots six and seven keep whatever image they showed before.
            one = act_list_2[0]
            if (one != null)
                setImage(binding!!.timeToBuyProduct1, one!!.pic_url)
            two = act_list_2.getOrNull(1)
            if (two != null)
                setImage(binding!!.timeToBuyProduct2, two!!.pic_url)

            val act_list_3 = data.act_list_3
            if (act_list_3 != null && act_list_3.size > 0) {
                three = act_list_3[0]
                if (three != null)
                    setImage(binding!!.timeToBuyProduct3, three!!.pic_url)

                val act_list_4 = data.act_list_4
                if (act_list_4 != null && act_list_4.size > 0) {
                    four = act_list_4[0]
                    if (four != null)
                        setImage(binding!!.timeToBuyProduct4, four!!.pic_url)
                    five = act_list_4.getOrNull(1)
                    if (five != null)
                        setImage(binding!!.timeToBuyProduct5, five!!.pic_url)
                    six = act_list_4.getOrNull(2)
                    if (six != null)
                        setImage(binding!!.timeToBuyProduct6, six!!.pic_url)
                    seven = act_list_4.getOrNull(3)
                    if (seven != null)
                        setImage(binding!!.timeToBuyProduct7, seven!!.pic_url)
                }
            }
        }
    }

    /**
     * 图片加载
     *
     * @param netWorkImageView
     * @param url
     */
    private fun setImage(netWorkImageView: EMNetWorkImageView, url: String) {
        // Every slot loads through the shared Volley ImageLoader held by VolleyHelper.
        netWorkImageView.setImageUrl(url, VolleyHelper.getInstance().imageLoader)
    }

    /**
     * 适配
     *
     * @param history_goods_list
     */
    private fun setHistoryAdapter(history_goods_list: List<GoodHistory>?) {
        // A null or empty history keeps whatever is shown now. A non-empty one shows the grid,
        // hides recyclerView and also passes the list to that hidden adapter.
        if (history_goods_list == null || history_goods_list.size <= 0) return
        mHistoryAdapter = HistoryAdapter(activity, history_goods_list)
        binding!!.homeReadHistoryGv.adapter = mHistoryAdapter
        binding!!.homeReadHistoryGv.visibility = View.VISIBLE
        binding!!.recyclerView.visibility = View.GONE
        adapter!!.list = history_goods_list
    }

    /**
     * 设置品牌数据
     *
     * @param act_list_1
     */
    private fun setupBrandData(act_list_1: List<AdBean>?) {

        // An empty brand list returns before removeAllViews, so the previous brand views stay.
        if (act_list_1 == null || act_list_1.size <= 0) return

        binding!!.homeBrandContainer.removeAllViews()
        for (bean in act_list_1) {
            if (bean == null) continue
            val brandView = BrandView(activity)
            brandView.setData(bean)
            brandView.setOnClickListener { JumpUtil.jumpRightPage(bean, activity) }
            binding!!.homeBrandContainer.addView(brandView)
        }


        //设置首尾间距
        val px = Util.dip2px(activity, 15f)
        // Margins are applied after all views are added. The first child gets a 15 dp left margin
        // and every child a 15 dp right margin, so three brands give 15 dp before the first, 15 dp
        // between neighbours and 15 dp after the last.
        val childCount = binding!!.homeBrandContainer.childCount
        for (i in 0 until childCount) {
            val child = binding!!.homeBrandContainer.getChildAt(i)
            if (child != null)
                Util.setLayoutMargin(child, if (i == 0) px else 0, 0, px, 0)
        }
    }

    /**
     * 设置轮播图数据
     *
     * @param flash_list
     */
    private fun setupBannerData(flash_list: List<AdBean>?) {
        // Stored before the empty check, so an empty result still replaces the list used for
        // banner clicks, while the banner keeps its old images.
        mFlash_list = flash_list
        if (flash_list == null || flash_list.size <= 0) return
        // Null ads are skipped, so only non-null pic_url values reach the banner.
        val images = ArrayList<String>()
        for (bean in flash_list) {
            if (bean != null)
                images.add(bean.pic_url)
        }
        initBanner(images)
    }

    /**
     * 初始化轮播
     *
     * @param mImages
     */
    private fun initBanner(mImages: List<String>) {
        //设置banner的样式
        binding!!.homeBanner.setBannerStyle(1)
        //设置图片加载器
        binding!!.homeBanner.setImageLoader(GlideImageLoader())
        //设置图片集合
        binding!!.homeBanner.setImages(mImages)
        //设置banner动画效果
        binding!!.homeBanner.setBannerAnimation(Transformer.Default)
        //设置自动轮播
        binding!!.homeBanner.isAutoPlay(true)
        //设置轮播时间
        binding!!.homeBanner.setDelayTime(5000)
        //设置指示器位置（当banner模式中有指示器时）
        binding!!.homeBanner.setIndicatorGravity(7)
        //设置图片点击监听
        binding!!.homeBanner.setOnBannerListener(this)
        //banner设置方法全部调用完毕时最后调用
        binding!!.homeBanner.start()
    }

    /**
     * position comes from the banner and is used directly as an index into mFlash_list; a null ad
     * at that index is ignored.
     */
    override fun OnBannerClick(position: Int) {
        if (mFlash_list != null && mFlash_list!!.size > 0) {
            val bean = mFlash_list!![position]
            if (bean != null) {
                JumpUtil.jumpRightPage(bean, activity)
            }
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    override fun onClick(v: View) {
        // Views are matched by identity against the binding's views, in order; a tap on a view not
        // listed here does nothing.
        if (v === binding!!.homeReturnTopIv) {
            if (binding!!.homeSv != null) {
                binding!!.homeSv.smoothScrollTo(0, 0)
            }

        } else if (v === binding!!.homeTools) {//工具
            // Tools, game and check-in all require a non-empty "token" preference; without one
            // they open the login screen instead.
            if (!TextUtils.isEmpty(SharedPreferenceUtils.getString("token", ""))) {
                ScoreShopActivity.startActivity(activity)
            } else {
                LoginActivity.startActivity(activity)
            }
        } else if (v === binding!!.homeSuspensionToolsIv) {
            if (!TextUtils.isEmpty(SharedPreferenceUtils.getString("token", ""))) {
                ScoreShopActivity.startActivity(activity)
            } else {
                LoginActivity.startActivity(activity)
            }

        } else if (v === binding!!.homeGame || v === binding!!.homeSuspensionGameIv) {//游戏
            if (TextUtils.isEmpty(SharedPreferenceUtils.getString("token", ""))) {
                LoginActivity.startActivity(activity)
            } else {
                // The game entry opens WebViewActivity with a plain Intent and no extras.
                startActivity(Intent(activity, WebViewActivity::class.java))
            }
        } else if (v === binding!!.homeCheckIn) {  //签到
            if (!TextUtils.isEmpty(SharedPreferenceUtils.getString("token", ""))) {
                CheckInActivity.startActivity(activity, 1)
            } else {
                LoginActivity.startActivity(activity)
            }
        } else if (v === binding!!.homeSuspensionCheckInIv) {//悬浮签到
            if (!TextUtils.isEmpty(SharedPreferenceUtils.getString("token", ""))) {
                CheckInActivity.startActivity(activity, 1)
            } else {
                LoginActivity.startActivity(activity)
            }
        } else if (v === binding!!.homeMsgIv || v === binding!!.homeSuspensionMsgIv) {//消息
            // Messages, search, cart, flash sale and nearby shops open without any token check.
            MsgActivity.startActivity(activity)
        } else if (v === binding!!.homeTimeToBuyMoreTv) {//更多
            FlashSaleActivity.startActivity(activity)
        } else if (v === binding!!.homeSearchIv) {//搜索
            SearchActivity.startActivity(activity)
        } else if (v === binding!!.homeSuspensionSearchIv) {
            SearchActivity.startActivity(activity)
        } else if (v === binding!!.homeShoppingCarIv) {//购物车
            CartActivity.startActivity(activity)
        } else if (v === binding!!.homeNearbyShopLocationContainer) {
            //附近
            ReceiverListActivity.startActivity(activity, 2)
        } else if (v === binding!!.timeToBuyProduct1) {
            // The slot fields are passed as they are; a slot that got no ad hands JumpUtil a null.
            JumpUtil.jumpRightPage(one, activity)

        } else if (v === binding!!.timeToBuyProduct2) {
            JumpUtil.jumpRightPage(two, activity)
        } else if (v === binding!!.timeToBuyProduct3) {
            JumpUtil.jumpRightPage(three, activity)
        } else if (v === binding!!.timeToBuyProduct4) {
            JumpUtil.jumpRightPage(four, activity)

        } else if (v === binding!!.timeToBuyProduct5) {
            JumpUtil.jumpRightPage(five, activity)
        } else if (v === binding!!.timeToBuyProduct6) {

            JumpUtil.jumpRightPage(six, activity)
        } else if (v === binding!!.timeToBuyProduct7) {
            JumpUtil.jumpRightPage(seven, activity)
        }
    }

    /**
     * 获取附近店铺数据
     *
     * @param longitude
     * @param latitude
     */
    private fun getNearShopData(longitude: Double, latitude: Double) {
        // Coordinates are sent as strings made with toString, for example 120.15 becomes "120.15".
        // The request is tagged with this fragment's hashCode.
        val api = ReceiverNearShopApi()
        api.setOwnerId(this.hashCode())
        api.setLatitude(latitude.toString())
        api.setLongitude(longitude.toString())
        ApiManager.getInstance().doApi(api)
    }

    /**
     * 附近店铺数据
     *
     * @param api
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: ReceiverNearShopApi?) {
        // Only results tagged by this fragment are applied.
        if (api == null || api.ownerId != this.hashCode()) return
        if (!api.hasData()) return
        val bean = api.data as NearShopBean
        if (bean.data == null) return
        val near_shop = bean.data!!.near_shop
        if (near_shop != null) {
            val receiver_name = near_shop.receiver_name
            // An empty or missing shop name keeps the label's current text.
            if (!TextUtils.isEmpty(receiver_name)) {
                binding!!.homeNearbyShopTv.setText(receiver_name)
            }
        }
    }

    /**
     * 定位成功的广播
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Events.GetLocationInfoEvent?) {
        // Unlike the API results, the location event is matched against the host activity's
        // hashCode, not the fragment's.
        if (event == null || event.ownerId != activity!!.hashCode()) return
        getNearShopData(event.longitude, event.latitude)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Events.RefreshMsgNumEvent?) {
        if (event == null) return
        // A count of 0 hides both dots. Any other value, negatives included, is written as text
        // into both dots, which are then shown.
        if (event.msgNum == 0) {
            binding!!.homeMsgRedPointTv.visibility = View.INVISIBLE
            binding!!.homeSuspensionMsgRedPointTv.visibility = View.INVISIBLE
        } else {
            binding!!.homeMsgRedPointTv.text = event.msgNum.toString()
            binding!!.homeMsgRedPointTv.visibility = View.VISIBLE
            binding!!.homeSuspensionMsgRedPointTv.text = event.msgNum.toString()
            binding!!.homeSuspensionMsgRedPointTv.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Events.RefreshTabEvent?) {
        if (event == null) return
        // Only a refresh for the home tab sends the home request again.
        if (event.tab == ConstantData.TAB_HOME) {
            getData()
        }
    }

    /**
     * Both points are measured relative to rl's window position. For example, with rl at (0,100),
     * the image at (40,600) and a 100 px wide cart icon at (900,80), the start is (40,500) and the
     * end is (920,-20), shifted right by a fifth of the icon width.
     */
    fun addCart(iv: ImageView) {
        val globalLocation = IntArray(2)
        binding!!.rl.getLocationInWindow(globalLocation)
        //起始位置
        val startLocation = IntArray(2)
        iv.getLocationInWindow(startLocation)
        val ex = startLocation[0] - globalLocation[0]
        val ey = startLocation[1] - globalLocation[1]

        //结束位置
        val endLocation = IntArray(2)
        binding!!.homeShoppingCarIv.getLocationInWindow(endLocation)
        val kx = endLocation[0] - globalLocation[0] + binding!!.homeShoppingCarIv.width / 5
        val ky = endLocation[1] - globalLocation[1]


        // The animation is drawn inside rl, between the start and end points computed above.
        BezierCurveUtil.getInstance()!!.quadraticBezierCurve(activity!!, binding!!.rl, ex.toFloat(), ey.toFloat(), kx.toFloat(), ky.toFloat())
    }

}
