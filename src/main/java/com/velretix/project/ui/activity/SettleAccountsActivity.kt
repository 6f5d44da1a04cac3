/*
 * Runs the checkout screen: it shows the delivery address, product lines and price breakdown from
 * a PayConfirmBean passed in the launching Intent, then submits the order. Other screens report
 * the user's coupon, invoice and pickup-recipient choices back through EventBus events, and the
 * handlers here update the shared fields and views. Requests go out through ApiManager tagged with
 * this instance's hashCode(), and their responses come back as EventBus events that each handler
 * filters by that tag. A successful OrderSubmitApi response refreshes the cart, opens
 * PaymentActivity and closes this screen. Buy-now checkouts also re-request BuyNowApi when the
 * address changes and redraw from the response.
 */
package com.velretix.project.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.velretix.project.R
import com.velretix.project.api.BuyNowApi
import com.velretix.project.api.OrderSubmitApi
import com.velretix.project.base.api.ApiManager
import com.velretix.project.base.data.ConstantData
import com.velretix.project.bean.CouponDataBean
import com.velretix.project.bean.OrderSubmitBean
import com.velretix.project.bean.PayConfirmBean
import com.velretix.project.databinding.ActivitySettleAccountsBinding
import com.velretix.project.ui.adapter.SettleAccountProductListAdapter
import com.velretix.project.ui.event.Events
import com.velretix.project.ui.view.CustomListView
import com.velretix.project.util.LogUtil
import com.velretix.project.util.StringUtils
import com.velretix.project.util.ToastHelper
import com.velretix.project.util.Util
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 结算信息页面
 */
class SettleAccountsActivity : BaseActivity(), View.OnClickListener {

    private var mAddressContainer: View? = null
    private var mReceiverName: TextView? = null
    private var mCallPhoneContainer: View? = null
    private var mListView: CustomListView? = null
    private var mTotalPriceTV: TextView? = null
    private var mDeliveryPriceTV: TextView? = null
    private var mServicePriceTV: TextView? = null
    private var mCouponPriceTV: TextView? = null
    private var mCouponTV: TextView? = null
    private var mCouponIntroTV: TextView? = null
    private var mIsBillTV: TextView? = null
    private var mPriceTV: TextView? = null
    private var mSubmit: TextView? = null
    /**
     * Holds only the data from the launching Intent; BuyNowApi responses redraw the screen from
     * their own bean and never replace this field.
     */
    private var mPayConfirmData: PayConfirmBean? = null

    private var mAdapter: SettleAccountProductListAdapter? = null
    /**
     * Only one of mCartIds and mItemParames is read per submit path; whichever is non-empty
     * selects the cart or buy-now request through isFromCart and isFromBuyNow.
     */
    private var mCartIds: String? = null
    private var mItemParames: String? = null
    /**
     * Computed as total_amount + ship_fee - activityFee, without the coupon. For example, 100 + 10
     * - 5 = 105, and a 20 coupon then shows 85 payable.
     */
    private var mTotalAmount: Double = 0.0
    private var mCurrCouponName: String? = null
    /**
     * The coupon price and id stay 0 until a ChoiceCouponEvent arrives, so an order without a
     * coupon sends couponId "0".
     */
    private var mCurrCouponPrice: Double = 0.0
    private var mCurrCouponId: Int = 0
    /**
     * The title and content are only replaced together, by a BillChoiceEvent that carries both;
     * otherwise empty strings are sent.
     */
    private var mCurrBillTitle: String = ""
    private var mCurrBillContent: String = ""
    /**
     * Set from receiver_info each time updateAddressInfo runs, so a buy-now reload can change it.
     * It stays 0 when there is no receiver.
     */
    private var mCurrReceiverID: Int = 0
    private var mOrderSubmitData: OrderSubmitBean? = null
    private var binding: ActivitySettleAccountsBinding? = null

    /**
     * 判断是否从购物车进来的商品
     * @return
     */
    private val isFromCart: Boolean
        get() = !TextUtils.isEmpty(mCartIds)

    /**
     * 判断是否从立即购买进来的商品
     * @return
     */
    private val isFromBuyNow: Boolean
        get() = !TextUtils.isEmpty(mItemParames)

    /**
     * Call order matters here. Registering before any request ensures the response events are
     * received, and parseIntent must fill mPayConfirmData before saveKeyWord reads it. initView
     * must bind the view fields before the update methods dereference them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        EventBus.getDefault().register(this)
        parseIntent()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settle_accounts)
        initView()
        saveKeyWord(mPayConfirmData)
        updateAddressInfo(mPayConfirmData)
        setAdapter(mPayConfirmData)
        setupPricesData(mPayConfirmData)
    }


    /**
     * 保存支付所需要的关键字
     * @param bean
     */
    private fun saveKeyWord(bean: PayConfirmBean?) {
        // When this returns early, both mode keys stay null, so neither isFromCart nor
        // isFromBuyNow holds and submit sends no request.
        if (bean == null || bean.data == null) {
            return
        }
        // Reads the field rather than the parameter; onCreate passes that same field in, so both
        // refer to one object.
        mCartIds = mPayConfirmData!!.data!!.cart_ids
        mItemParames = mPayConfirmData!!.data!!.item_params
    }

    /**
     * 调用服务器下单接口
     * @param cart_ids
     * @param itemParams
     * @param receiver_id
     */
    private fun orderSubmit(cart_ids: String?, itemParams: String?, receiver_id: String?, coupon_id: String?) {
        val api = OrderSubmitApi()
        // Tags the request so that onEventMainThread(OrderSubmitApi) can ignore responses meant
        // for another instance, since EventBus delivers them to every registered subscriber.
        api.ownerId = hashCode()
        api.cartIds = cart_ids
        api.itemParams = itemParams
        api.receiverId = receiver_id
        api.couponId = coupon_id
        // The invoice title, content and taxId are sent as currently held; they are empty unless a
        // BillChoiceEvent has set them.
        api.invoiceTitle = mCurrBillTitle
        api.taxId = taxId
        api.invoiceContent = mCurrBillContent
        ApiManager.getInstance().doApi(api)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: OrderSubmitApi?) {
        // Drops null events and responses whose ownerId does not match this instance's hashCode().
        if (api == null || api.ownerId != hashCode()) {
            return
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data")
            return
        }
        mOrderSubmitData = api.data as OrderSubmitBean
        if (mOrderSubmitData == null) {
            return
        }
        var msg = mOrderSubmitData!!.msg
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showToast(msg)
        }
        // Posts the cart refresh before navigating. finish() runs even when gotoNextPage returns
        // early because no order data came back.
        EventBus.getDefault().post(Events.RefreshCartList())
        gotoNextPage()
        finish()
    }

    private fun gotoNextPage() {
        if (mOrderSubmitData == null || mOrderSubmitData!!.data == null) {
            return
        }
        // Converts the numeric order_id to a String, the form PaymentActivity.startActivity takes.
        val orderID = mOrderSubmitData!!.data!!.order_id.toString()
        PaymentActivity.startActivity(this, orderID)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private var taxId: String = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Events.BillChoiceEvent?) {
        if (event == null) {
            return
        }
        val content = event.content
        val title = event.title
        val taxId = event.taxId
        // Both content and title must be non-empty for the choice to be kept; taxId is copied
        // alongside them and may itself be empty.
        if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)) {
            mCurrBillTitle = title
            mCurrBillContent = content
            this.taxId = taxId
        }

    }

    /**
     * 计算价格数据
     * @param bean
     */
    private fun setupPricesData(bean: PayConfirmBean?) {
        if (bean == null || bean.data == null) {
            return
        }
        // The payable base is recomputed from scratch on every call, so a buy-now reload replaces
        // it rather than adding to it.
        mTotalAmount = bean.data!!.total_amount + bean.data!!.ship_fee
        mTotalAmount -= bean.data!!.activityFee
        // Formats only total_amount, the goods subtotal, for the total and actually-paid labels;
        // shipping and the activity discount appear on their own rows.
        val totalPrice = StringUtils.formatMoney(bean.data!!.total_amount.toString())

        /** 优化金额显示
         */
        findViewById<TextView>(R.id.actually_paid).text = Util.getPriceAll(totalPrice)
        mTotalPriceTV!!.text = "¥ ${totalPrice!!}"
        mDeliveryPriceTV!!.text = "¥ " + bean.data!!.ship_fee
        // Shows the coupon currently held, so a coupon chosen before a buy-now reload stays
        // applied in the new total.
        mCouponPriceTV!!.text = "- ¥ $mCurrCouponPrice"
        findViewById<TextView>(R.id.activity_fee).text = "- ¥ " + bean.data!!.activityFee
        // A disabled view gets no clicks, so with an empty or null coupon_list the coupon picker
        // cannot be opened.
        if (bean.data!!.coupon_list != null && bean.data!!.coupon_list!!.size > 0) {
            if (TextUtils.isEmpty(mCurrCouponName)) {
                mCouponIntroTV!!.text = "查看可用优惠券"
            } else {
                mCouponIntroTV!!.text = mCurrCouponName
            }
            mCouponIntroTV!!.isEnabled = true
        } else {
            mCouponIntroTV!!.text = "暂无可用优惠券"
            mCouponIntroTV!!.isEnabled = false
        }
        // Payable = mTotalAmount - mCurrCouponPrice; with the figures above, 105 - 20 = 85 is
        // passed to Util.getPriceString.
        mPriceTV!!.text = Util.getPriceString(mTotalAmount - mCurrCouponPrice)
    }

    /**
     * 刷新底部的价格显示
     * @param bean
     */
    private fun refreshPriceView(bean: CouponDataBean.DataBean.CouponListBean?) {
        if (bean == null) {
            return
        }
        // Stores the chosen coupon and recomputes the payable amount from the mTotalAmount already
        // held, without asking the server again.
        mCurrCouponId = bean.coupon_id
        mCurrCouponPrice = bean.coupon_price
        mCouponPriceTV!!.text = "- ¥ $mCurrCouponPrice"
        mPriceTV!!.text = Util.getPriceString(mTotalAmount - mCurrCouponPrice)
        mCurrCouponName = bean.name
        // An empty coupon name leaves the previous intro text in place.
        if (!TextUtils.isEmpty(mCurrCouponName)) {
            mCouponIntroTV!!.text = mCurrCouponName
        }
    }

    private fun setAdapter(data: PayConfirmBean?) {
        if (data == null || data.data == null) {
            return
        }
        val cart_list = data.data!!.cart_list
        // A null or empty cart_list returns without touching the list, so any earlier adapter
        // keeps showing.
        if (cart_list == null || cart_list.size <= 0) {
            return
        }
        mAdapter = SettleAccountProductListAdapter(this, cart_list)
        mListView!!.adapter = mAdapter
    }

    /**
     * 解析传进来的intent
     */
    private fun parseIntent() {
        // Requires the "data" extra, which both companion starters put. goodsId, qty and specJson
        // are only set by the five-argument starter and are null otherwise.
        mPayConfirmData = intent.getSerializableExtra("data") as PayConfirmBean
        mGoodsId = intent.getStringExtra("goodsId")
        mQty = intent.getStringExtra("qty")
        mSpecJson = intent.getStringExtra("specJson")
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        // Every view given a click listener below is routed to onClick, which tells them apart by
        // reference identity.
        initTitleBarStatus(findViewById(R.id.common_state_bar))
        mBack = findViewById(R.id.common_back_iv)
        mBack.setOnClickListener(this)
        mTitle = findViewById(R.id.common_title_tv)
        mTitle!!.text = "结算付款"
        findViewById<TextView>(R.id.settle_account_map_tv).setOnClickListener(this)
        //since mention recipient
        findViewById<RelativeLayout>(R.id.sinceMentionRecipientLayout).setOnClickListener(this)
        mAddressContainer = findViewById(R.id.settle_account_address_container)
        mAddressContainer!!.setOnClickListener(this)
        mReceiverName = findViewById(R.id.settle_account_address_tv)
        mCallPhoneContainer = findViewById(R.id.settle_account_phone_container)
        findViewById<TextView>(R.id.settle_account_call_phone_tv).setOnClickListener(this)
        mListView = findViewById(R.id.settle_account_lv)
        mTotalPriceTV = findViewById(R.id.settle_account_total_price_tv)
        mDeliveryPriceTV = findViewById(R.id.settle_account_delivery_price_tv)
        mServicePriceTV = findViewById(R.id.settle_account_service_price_tv)
        mCouponPriceTV = findViewById(R.id.settle_account_coupon_price_tv)
        mCouponTV = findViewById(R.id.settle_account_coupon_tv)
        mCouponIntroTV = findViewById(R.id.settle_account_vice_text)
        mCouponIntroTV!!.setOnClickListener(this)
        mIsBillTV = findViewById(R.id.settle_account_is_bill_tv)
        mIsBillTV!!.setOnClickListener(this)
        mPriceTV = findViewById(R.id.settle_account_price_tv)
        mSubmit = findViewById(R.id.settle_account_submit)
        mSubmit!!.setOnClickListener(this)
    }

    /**
     * Handles three cases: no receiver, a pickup point (buyer_id 0) and the user's own address
     * (buyer_id > 0). For a negative buyer_id, only the name and address text are updated.
     */
    private fun updateAddressInfo(mPayConfirmData: PayConfirmBean?) {
        if (mPayConfirmData == null || mPayConfirmData.data == null) {
            return
        }
        val receiverInfo = mPayConfirmData.data!!.receiver_info
        if (receiverInfo == null) {
            // With no receiver, the address row becomes a prompt, and the map and phone rows are
            // hidden.
            mReceiverName!!.text = "点这里选择地址"
            findViewById<RelativeLayout>(R.id.settle_account_goto_map_container).visibility = View.GONE
            mCallPhoneContainer!!.visibility = View.GONE
            return
        }
        mCurrReceiverID = receiverInfo.receiver_id
        if (!TextUtils.isEmpty(receiverInfo.receiver_name)) {
            mReceiverName!!.text = receiverInfo.receiver_name
        }
        if (!TextUtils.isEmpty(receiverInfo.province) && !TextUtils.isEmpty(receiverInfo.city) && !TextUtils.isEmpty(receiverInfo.address)) {
            findViewById<TextView>(R.id.settle_account_address_name_tv).text = receiverInfo.province + receiverInfo.city + receiverInfo.address
        }
        if (receiverInfo.buyer_id == 0) {
            //店长信息 == 网点信息
            findViewById<RelativeLayout>(R.id.sinceMentionRecipientLayout).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.settle_account_goto_map_container).visibility = View.VISIBLE
            mCallPhoneContainer!!.visibility = View.VISIBLE
            // In pickup mode, the open-time view stays hidden even though its text is filled just
            // below.
            findViewById<TextView>(R.id.settle_account_address_open_time_tv).visibility = View.GONE
            if (!TextUtils.isEmpty(receiverInfo.open_time)) {
                findViewById<TextView>(R.id.settle_account_address_open_time_tv).text = "营业时间：" + receiverInfo.open_time
            }
            if (!TextUtils.isEmpty(receiverInfo.phone)) {
                findViewById<TextView>(R.id.settle_account_call_phone_tv).text = receiverInfo.phone
            }
            // The placeholder text set here is the exact string the submit check in onClick
            // compares against, so changing one requires changing the other.
            if (!TextUtils.isEmpty(receiverInfo.consignee) && !TextUtils.isEmpty(receiverInfo.consigneePhone)) {
                findViewById<TextView>(R.id.sinceMentionRecipient).text = receiverInfo.consignee + "    " + receiverInfo.consigneePhone
            } else {
                findViewById<TextView>(R.id.sinceMentionRecipient).text = "请输入收件人信息"
            }
        } else if (receiverInfo.buyer_id > 0) {
            //用户自己的地址
            findViewById<RelativeLayout>(R.id.sinceMentionRecipientLayout).visibility = View.GONE
            // The visibility changes only happen when a phone is present; otherwise the views keep
            // their earlier state.
            if (!TextUtils.isEmpty(receiverInfo.phone)) {
                findViewById<TextView>(R.id.settle_account_address_open_time_tv).text = receiverInfo.phone
                findViewById<TextView>(R.id.settle_account_address_open_time_tv).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.settle_account_goto_map_container).visibility = View.GONE
                mCallPhoneContainer!!.visibility = View.GONE
            }
        }

    }

    override fun onClick(v: View) {
        if (v === mBack) {
            // These views are looked up again on every click and compared by reference.
            finish()
        } else if (v === findViewById<TextView>(R.id.settle_account_map_tv) || v === findViewById<TextView>(R.id.settle_account_call_phone_tv)) {
            // no action for these views
        } else if (v === findViewById<RelativeLayout>(R.id.sinceMentionRecipientLayout)) {
            //跳转到收件人界面
            val intent = Intent(this@SettleAccountsActivity, SinceMentionRecipientActivity::class.java)
            startActivityForResult(intent, ConstantData.SINCE_MENTION_RECIPIENT)
        } else if (v === mIsBillTV) {
            BillActivity.startActivity(this@SettleAccountsActivity, mCurrBillTitle, mCurrBillContent, taxId)
        } else if (v === mSubmit) {
            // Submit is blocked for a pickup point whose recipient still shows the placeholder text.
            if (findViewById<RelativeLayout>(R.id.sinceMentionRecipientLayout).visibility == View.VISIBLE && findViewById<TextView>(R.id.sinceMentionRecipient).text == "请输入收件人信息") {
                showToast("请输入收件人信息")
                return
            }
            // Each non-empty key sends its own request. The cart path passes empty itemParams, and
            // the buy-now path passes empty cartIds.
            if (isFromCart) {
                orderSubmit(mCartIds, "", mCurrReceiverID.toString(), mCurrCouponId.toString())
            }
            if (isFromBuyNow) {
                orderSubmit("", mItemParames, mCurrReceiverID.toString(), mCurrCouponId.toString())
            }
        } else if (v === mAddressContainer) {
            // Only buy-now checkouts open the receiver list; tapping the address on a cart
            // checkout does nothing.
            if (isFromBuyNow) {
                ReceiverListActivity.startActivity(this, 1)
            }
        } else if (v === mCouponIntroTV) {
            // Passes the amount before any coupon, so coupon eligibility is judged on the
            // uncouponed total.
            CouponActivity.startActivity(this, "settle", mTotalAmount)
        }
    }

    private var mGoodsId: String? = null
    /**
     * Starts at 0 and is set only by CartAddressChangedEvent; onActivityResult reuses whatever
     * value it holds.
     */
    private var mReceiverId: Int? = 0
    private var mQty: String? = null
    private var mSpecJson: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request and result code must be SINCE_MENTION_RECIPIENT before the buy-now data
        // is reloaded, and only a buy-now checkout has that data. It reuses mReceiverId, which
        // stays 0 until an address change event sets it.
        if (requestCode == ConstantData.SINCE_MENTION_RECIPIENT && resultCode == ConstantData.SINCE_MENTION_RECIPIENT && isFromBuyNow) {
            // Sends "0" as receiverId if no address change event has arrived yet.
            buyNow(mGoodsId, mReceiverId.toString(), mQty, mSpecJson)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Events.SinceMentionRecipientEvent?) {
        if (null == event) return
        val recipientInfo = event.bean
        if (null != recipientInfo) {
            // A missing name or phone puts the placeholder back, which blocks submit again for a
            // pickup point.
            if (!TextUtils.isEmpty(recipientInfo.name) && !TextUtils.isEmpty(recipientInfo.phone)) {
                findViewById<TextView>(R.id.sinceMentionRecipient).text = recipientInfo.name + "    " + recipientInfo.phone
            } else {
                findViewById<TextView>(R.id.sinceMentionRecipient).text = "请输入收件人信息"
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Events.CartAddressChangedEvent?) {
        if (event == null) {
            return
        }
        val bean = event.bean
        if (null != bean) {
            // Cart checkouts ignore address changes.
            if (!isFromBuyNow) {
                return
            }
            mReceiverId = bean.receiver_id
            // The response arrives in onEventMainThread(BuyNowApi), which redraws the address,
            // list and prices.
            buyNow(mGoodsId, mReceiverId.toString(), mQty, mSpecJson)
        }

    }

    private fun buyNow(goodsId: String?, receiverId: String?, qty: String?, specJson: String?) {
        val api = BuyNowApi()
        // Tagged the same way as orderSubmit, so only this instance's handler consumes the
        // response.
        api.ownerId = hashCode()
        api.goodsId = goodsId
        api.receiverId = receiverId
        api.goodsQty = qty
        api.specJson = specJson
        ApiManager.getInstance().doApi(api)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: BuyNowApi?) {
        if (api == null || api.ownerId != hashCode()) {
            return
        }
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data")
            return
        }
        // Redraws from the response bean, but mPayConfirmData, mCartIds and mItemParames keep
        // their values from the Intent.
        val bean = api.data as PayConfirmBean
        if (bean.data == null) {
            return
        }
        // updateAddressInfo also refreshes mCurrReceiverID, so a later submit uses the reloaded
        // receiver.
        updateAddressInfo(bean)
        setAdapter(bean)
        setupPricesData(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: Events.ChoiceCouponEvent?) {
        if (event == null) {
            return
        }
        val bean = event.bean
        // A null coupon bean leaves the current coupon and prices unchanged.
        if (null != bean) {
            refreshPriceView(bean)
        }
    }

    /**
     * The two starters differ only in the buy-now reload parameters. After the three-argument
     * call, mGoodsId, mQty and mSpecJson stay null, and any reload sends nulls.
     */
    companion object {

        /**
         * 跳转到结算页面
         * @param context
         * @param data
         */
        fun startActivity(context: Context, data: PayConfirmBean) {
            val intent = Intent(context, SettleAccountsActivity::class.java)
            // The cast selects the putExtra(String, Serializable) overload, so PayConfirmBean must
            // be Serializable for this to succeed.
            intent.putExtra("data", data as Serializable)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, data: PayConfirmBean, goodsId: String, qty: String, specJson: String) {
            val intent = Intent(context, SettleAccountsActivity::class.java)
            intent.putExtra("data", data as Serializable)
            // These extras are read back by parseIntent and reused in every buyNow reload request.
            intent.putExtra("goodsId", goodsId)
            intent.putExtra("qty", qty)
            intent.putExtra("specJson", specJson)
            context.startActivity(intent)
        }
    }
}
