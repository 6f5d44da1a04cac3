/*
 * Shows one order's detail screen: it reads the order id and an entry code from the intent,
 * requests the order detail, and fills the order, goods, address, price, payment and shipping
 * views from the reply. Requests go through ApiManager, and replies arrive in the EventBus
 * handlers subscribed for each api type on the main thread. Each request is tagged with this
 * activity's hashCode so the handlers ignore replies meant for other screens. Confirming receipt
 * or cancelling the order sends its own request, and a success code of 200 triggers a fresh detail
 * request so the buttons and status follow the new state. The last detail reply is kept in
 * mOrderDetailData for the shipping-trace button, and mFrom decides where the back action goes.
 */
package com.velretix.project.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.velretix.project.R
import com.velretix.project.api.ConformReceiveApi
import com.velretix.project.api.OrderCancelApi
import com.velretix.project.api.OrderDetailApi
import com.velretix.project.base.api.ApiManager
import com.velretix.project.bean.BaseBean
import com.velretix.project.bean.OrderDetailBean
import com.velretix.project.bean.OrderPageBean
import com.velretix.project.bean.ReceiverInfoBean
import com.velretix.project.databinding.ActivityOrderDetailBinding
import com.velretix.project.ui.adapter.OrderDetailListAdapter
import com.velretix.project.ui.view.CustomListView
import com.velretix.project.util.JumpUtil
import com.velretix.project.util.LogUtil
import com.velretix.project.util.StringUtils
import com.velretix.project.util.ToastHelper
import com.velretix.project.util.Util

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 订单详情
 */
class OrderDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Set once in onCreate; every view below is looked up with findViewById rather than through
     * this binding.
     */
    private var binding: ActivityOrderDetailBinding? = null
    /**
     * Made visible when a detail or confirm request starts and hidden by their handlers; the
     * cancel request does not show it.
     */
    private var mProgressBar: View? = null
    private var mStateView: View? = null
    /**
     * Starts as the intent's "orderId" (-1 if absent) and is replaced by the order_id from each
     * detail reply, so later confirm, cancel, payment and trace actions use the server's id.
     */
    private var mOrderId: Int = 0
    /**
     * Stays -1 when the intent has no "from" extra; onBackClick treats 2 specially and passes
     * other values to JumpUtil.returnMainScreen.
     */
    private var mFrom: Int = -1
    private var mAdapter: OrderDetailListAdapter? = null
    private var mDialog: AlertDialog? = null
    private var builder: AlertDialog.Builder? = null
    /**
     * Holds the most recent detail reply, or null until the first one with data arrives.
     */
    private var mOrderDetailData: OrderDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow()
        // Registering before the first request means the detail reply has a subscriber; onDestroy
        // removes it.
        EventBus.getDefault().register(this)
        // The layout must be set before initTitleView and initView call findViewById.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail)
        // Runs before getOrderDetail so mOrderId holds the intent value; a missing extra means the
        // request is sent with "-1".
        parseIntent()
        initTitleView()
        initView()
        getOrderDetail(mOrderId.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * getOrderDetail
     */
    private fun getOrderDetail(orderId: String) {
        mProgressBar?.visibility = View.VISIBLE
        // The ownerId is set to this.hashCode() so that only this instance's handler acts on the
        // reply, even if another OrderDetailActivity is open.
        val api: OrderDetailApi = OrderDetailApi()
        //       OwnerId 标记自己
        api.ownerId = this.hashCode()
        api.orderId = orderId
        ApiManager.getInstance().doApi(api)
    }

    /**
     * getOrderDetail 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: OrderDetailApi?) {
        // The progress view is hidden before the owner check, so a reply for another owner also
        // hides it.
        mProgressBar?.visibility = View.GONE
        if (api == null || api.ownerId != this.hashCode()) {
            return
        }
        // With no data the views keep whatever they showed before, and mOrderDetailData is not
        // updated.
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data")
            return
        }
        // The let block below runs only when the reply's data is non-null.
        mOrderDetailData = api.getData() as OrderDetailBean
        mOrderDetailData?.data?.let {
            mOrderId = it.order_id
            // 订单状态
            setupOrderInfo(mOrderDetailData)
            // setAdapter
            setAdapter(mOrderDetailData)
            // 更新地址
            updateAddressInfo(mOrderDetailData)
            // price部分
            setupPricesData(mOrderDetailData)
            // 底部ButtonView
            initOrderView(mOrderDetailData)
            // Runs after initOrderView; it sets the payment, invoice and time rows, and
            // setupShippingData then shows or hides the shipping row.
            setupPayAndBill(mOrderDetailData)
            setupShippingData(mOrderDetailData)
        }
    }

    /**
     * conformReceive
     */
    private fun conformReceive(orderId: String) {
        mProgressBar?.visibility = View.VISIBLE
        val api: ConformReceiveApi = ConformReceiveApi()
        api.orderId = orderId
        //       OwnerId 标记自己
        api.ownerId = this.hashCode()
        ApiManager.getInstance().doApi(api)
    }

    /**
     * ConformReceiveApi 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: ConformReceiveApi?) {
        // Same owner filter as the detail handler, applied after the progress view is hidden.
        mProgressBar?.visibility = View.GONE
        if (api == null || api.ownerId != this.hashCode()) {
            return
        }
        // A reply that fails isStatusOK is only logged; a reply that passes still needs code 200
        // before the page is refreshed.
        if (!api.isStatusOK) {
            LogUtil.e("%s", "api has no data")
            return
        }
        val bean = api.getData() as BaseBean
        // The server message is shown whatever the code, so a refusal message still reaches the
        // user.
        if (!TextUtils.isEmpty(bean.msg)) {
            ToastHelper.showToast(bean.msg)
        }
        if (bean.code == 200) {
            // Refetching updates the status text and hides the confirm button once the order is no
            // longer "shipping".
            getOrderDetail(mOrderId.toString())
        }
    }

    /**
     * Only non-empty fields are written; empty ones leave the view's current text, which may be
     * from the layout or an earlier reply.
     */
    private fun setupOrderInfo(orderDetailBean: OrderDetailBean?) {
        if (orderDetailBean == null || orderDetailBean.data == null) {
            return
        }
        orderDetailBean.data?.let { data ->
            if (!TextUtils.isEmpty(data.sn)) {
                findViewById<TextView>(R.id.order_detail_id_tv).text = "订单号：" + data.sn
            }
            if (!TextUtils.isEmpty(data.pick_number)) {
                findViewById<TextView>(R.id.order_detail_receive_code_tv).text = "收货码：" + data.pick_number
            }
            // 待付款、待配送、完成、已取消
            if (!TextUtils.isEmpty(data.status)) {
                findViewById<TextView>(R.id.order_detail_state_tv).text = data.status;
            }
        }
    }

    /**
     * Unlike setupOrderInfo, each empty field resets its row to the bare label, so stale values
     * from a previous reply do not remain.
     */
    private fun setupPayAndBill(orderDetailBean: OrderDetailBean?) {
        if (orderDetailBean == null || orderDetailBean.data == null) {
            return
        }
        orderDetailBean.data?.let { data ->
            // 支付方式
            if (!TextUtils.isEmpty(data.pay_method)) {
                findViewById<TextView>(R.id.order_detail_payment_method_tv).text = "支付方式：" + data.pay_method
            } else {
                findViewById<TextView>(R.id.order_detail_payment_method_tv).text = "支付方式："
            }
            // 配送方式
            if (!TextUtils.isEmpty(data.ship_method)) {
                findViewById<TextView>(R.id.order_detail_delivery_method_tv).text = "配送方式：" + data.ship_method
            } else {
                findViewById<TextView>(R.id.order_detail_delivery_method_tv).text = "配送方式："
            }
            // 发票抬头
            if (!TextUtils.isEmpty(data.invoice_title)) {
                findViewById<TextView>(R.id.order_detail_bill_title_tv).text = "发票抬头：" + data.invoice_title
                // The tax id row is hidden only for a personal invoice title "个人"; any other
                // non-empty title shows it.
                if ("个人" == data.invoice_title) {
                    findViewById<TextView>(R.id.tax_id).visibility = View.GONE;
                } else {
                    findViewById<TextView>(R.id.tax_id).visibility = View.VISIBLE;
                }
            } else {
                // With no invoice title the title row is hidden, while the tax id row keeps its
                // current visibility.
                findViewById<TextView>(R.id.order_detail_bill_title_tv).text = "发票抬头："
                findViewById<TextView>(R.id.order_detail_bill_title_tv).visibility = View.GONE;
            }
            // 发票内容
            if (!TextUtils.isEmpty(data.invoice_content)) {
                findViewById<TextView>(R.id.order_detail_bill_detail_tv).text = "发票内容：" + data.invoice_content
            } else {
                // An empty invoice content hides its row; a later reply with content sets the text
                // but does not make the row visible again.
                findViewById<TextView>(R.id.order_detail_bill_detail_tv).text = "发票内容："
                findViewById<TextView>(R.id.order_detail_bill_detail_tv).visibility = View.GONE
            }
            // 税号
            if (!TextUtils.isEmpty(data.invoiceDutyParagraph)) {
                findViewById<TextView>(R.id.tax_id).text = "税号：" + data.invoiceDutyParagraph
            } else {
                findViewById<TextView>(R.id.tax_id).text = "税号："
            }
            // 创建订单时间
            if (!TextUtils.isEmpty(data.created)) {
                findViewById<TextView>(R.id.order_detail_order_time_tv).text = "下单时间：" + data.created
            } else {
                findViewById<TextView>(R.id.order_detail_order_time_tv).text = "下单时间："
            }
        }
    }

    private fun setupShippingData(bean: OrderDetailBean?) {
        // The row is shown only when express_no is non-null; an empty string still passes. For
        // example express "EMS" and express_no "123" give "EMS: 123".
        if (bean != null && bean.data != null && bean.data!!.express_no != null) {
            val txtShipping = findViewById<TextView>(R.id.order_detail_shipping_com)
            txtShipping.text = bean.data!!.express + ": " + bean.data!!.express_no
        } else {
            // 隐藏！！！
            val container = findViewById<RelativeLayout>(R.id.order_detail_shipping_container)
            // INVISIBLE keeps the container's space in the layout, unlike GONE.
            container.visibility = View.INVISIBLE
        }
    }

    /**
     * The paid total is formatted by Util.getPriceAll; goods total, shipping fee and coupon use
     * StringUtils.formatMoney with a "¥ " prefix.
     */
    private fun setupPricesData(bean: OrderDetailBean?) {
        if (bean == null || bean.data == null) {
            return
        }
        // 实售价格
        val real_price: Double = bean.data!!.total_price
        findViewById<TextView>(R.id.order_detail_real_price_tv).text = Util.getPriceAll(real_price)
        // 商品总价
        val total_price: Double? = bean.data?.total_goods_price
        // The non-null assertion means a null result from formatMoney throws here.
        findViewById<TextView>(R.id.order_detail_total_price_tv).text = "¥ " + StringUtils.formatMoney(total_price.toString())!!
        // 配送费
        findViewById<TextView>(R.id.order_detail_delivery_price_tv).text = "¥ " + StringUtils.formatMoney(bean.data!!.ship_fee.toString())!!
        // 优惠金额
        findViewById<TextView>(R.id.order_detail_coupon_price_tv).text = "- ¥ " + StringUtils.formatMoney(bean.data!!.use_coupon_total.toString())!!
        // 活动优惠：
        findViewById<TextView>(R.id.activity_fee).text = "- ¥ " + bean.data!!.activityFee
    }

    /**
     * 更新地址和联系人部分信息 用Bean的数据更新数据
     *
     * @param data Bean
     */
    private fun updateAddressInfo(data: OrderDetailBean?) {
        if (data == null || data.data == null) {
            return
        }
        // The receiver is read without a null check, so a reply with data but no receiver would
        // fail here.
        val receive: ReceiverInfoBean = data.data!!.receiver
        if (!TextUtils.isEmpty(receive.receiver_name)) {
            findViewById<TextView>(R.id.order_detail_receiver_name_tv).text = receive.receiver_name
        }
        if (!TextUtils.isEmpty(receive.full_address)) {
            findViewById<TextView>(R.id.order_detail_address_name_tv).text = receive.full_address
        }
        // 是否是自提门店订单
        if (receive.is_shop()) {
            // 如果是自提订单，显示自提人姓名和自提人电话
            // 收件人姓名
            findViewById<TextView>(R.id.name).text = "收件人:" + receive.consignee
            // 收件人电话
            findViewById<TextView>(R.id.phone).text = "电话:" + receive.consigneePhone
            // 显示地图view
            findViewById<RelativeLayout>(R.id.order_detail_map_container).visibility = View.VISIBLE
            // 显示联系店铺打电话
            findViewById<RelativeLayout>(R.id.order_detail_call_phone_container).visibility = View.VISIBLE
            // 显示自提收件人布局
            findViewById<LinearLayout>(R.id.sinceMentionRecipientLayout).visibility = View.VISIBLE
            // 营业时间段
            if (!TextUtils.isEmpty(receive.open_time)) {
                // For pickup orders this field shows the store's opening hours.
                findViewById<TextView>(R.id.order_detail_address_open_time_tv).text = "营业时间：" + receive.open_time
            }
        } else {
            // 隐藏地图view
            findViewById<RelativeLayout>(R.id.order_detail_map_container).visibility = View.GONE
            // 隐藏联系店铺打电话
            findViewById<RelativeLayout>(R.id.order_detail_call_phone_container).visibility = View.GONE
            // 隐藏自提收件人布局
            findViewById<LinearLayout>(R.id.sinceMentionRecipientLayout).visibility = View.GONE
            // 联系电话
            if (!TextUtils.isEmpty(receive.phone)) {
                // For delivery orders the same field is reused to show the receiver's phone.
                findViewById<TextView>(R.id.order_detail_address_open_time_tv).text = receive.phone
            }
        }
        // 联系店铺电话
        if (!TextUtils.isEmpty(receive.phone)) {
            // This text is what onClick reads when the call row is tapped, so the dial action uses
            // the last non-empty phone received.
            findViewById<TextView>(R.id.order_detail_call_phone_tv).text = receive.phone
        }
    }

    // 更新商品列表数据
    private fun setAdapter(orderDetailBean: OrderDetailBean?) {
        if (orderDetailBean == null || orderDetailBean.data == null) {
            return
        }
        val orderGoodsBeans: List<OrderPageBean.DataBean.OrderListBean.OrderItemsBean>? = orderDetailBean.data?.order_items
        // A missing or empty goods list leaves the list and its adapter unchanged.
        if (orderGoodsBeans == null || orderGoodsBeans.isEmpty()) {
            return
        }
        // The adapter is created and attached on the first reply with goods; later refreshes only
        // replace its list.
        if (mAdapter == null) {
            mAdapter = OrderDetailListAdapter(this@OrderDetailActivity)
            val lv = findViewById<CustomListView>(R.id.order_detail_lv)
            lv.adapter = mAdapter
        }
        mAdapter!!.setList(orderGoodsBeans)
        // 在设置List之后再设置View的显示状态
        val statusCode: String? = orderDetailBean.data?.status_code
        // The status code lets the adapter show row states that match the order status.
        mAdapter!!.setStateCode(statusCode)

    }

    // 初始化底部Button的View
    private fun initOrderView(bean: OrderDetailBean?) {
        // Only "unpay" shows pay and cancel, and only "shipping" shows confirm; "complete",
        // "canceled", "payed" and "system_complete" hide all three.
        if (bean == null || bean.data == null) {
            return
        }
        // 首先判断订单状态
        bean.data?.status_code?.let {
            // A status not listed here, or a null status_code, leaves the three buttons as they
            // were.
            when (it) {
            // 完成
                "complete" -> {
                    findViewById<TextView>(R.id.order_detail_goto_payment).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_cancel).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_conform).visibility = View.GONE
                }
            // 配送中
                "shipping" -> {
                    findViewById<TextView>(R.id.order_detail_goto_payment).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_cancel).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_conform).visibility = View.VISIBLE
                }
            // 已取消
                "canceled" -> {
                    findViewById<TextView>(R.id.order_detail_goto_payment).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_cancel).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_conform).visibility = View.GONE
                }
            // 已支付
                "payed" -> {
                    findViewById<TextView>(R.id.order_detail_goto_payment).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_conform).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_cancel).visibility = View.GONE
                }
            // 未支付
                "unpay" -> {
                    findViewById<TextView>(R.id.order_detail_goto_payment).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.order_detail_cancel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.order_detail_conform).visibility = View.GONE
                }
            // 完成
                "system_complete" -> {
                    findViewById<TextView>(R.id.order_detail_goto_payment).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_cancel).visibility = View.GONE
                    findViewById<TextView>(R.id.order_detail_conform).visibility = View.GONE
                }
            }
        }
    }

    private fun parseIntent() {
        // -1 marks a missing id; it is still sent to the server as "-1".
        mOrderId = intent.getIntExtra("orderId", -1)
        mFrom = intent.getIntExtra("from", -1)
    }

    private fun initView() {
        mProgressBar = findViewById(R.id.order_detail_progressbar)
        // Hidden until a request starts; giving it a click listener makes it clickable, so while
        // shown it takes taps that would otherwise reach views below, and onClick has no branch
        // for it.
        mProgressBar?.visibility = View.GONE
        mProgressBar?.setOnClickListener(this)
        // 隐藏取货码图标

        val imgCode = findViewById<ImageView>(R.id.order_detail_receive_code_img)
        // Kept invisible but not gone, so the code row keeps its layout space; its tap is ignored
        // in onClick.
        imgCode.visibility = View.INVISIBLE
        imgCode.setOnClickListener(this)
        findViewById<TextView>(R.id.order_detail_map_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.order_detail_call_phone_tv).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.order_detail_call_phone_container).setOnClickListener(this)
        findViewById<TextView>(R.id.order_detail_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.order_detail_goto_payment).setOnClickListener(this)
        findViewById<TextView>(R.id.order_detail_conform).setOnClickListener(this)
        findViewById<TextView>(R.id.order_detail_shipping_to_view).setOnClickListener(this)
    }

    private fun initTitleView() {
        mStateView = findViewById(R.id.common_state_bar)
        // Applies the title bar handling from BaseActivity to the state bar view.
        initTitleBarStatus(mStateView)
        findViewById<View>(R.id.common_back_iv).setOnClickListener(this)
        findViewById<TextView>(R.id.common_title_tv).text = "订单详情"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.common_back_iv -> onBackClick()
            R.id.order_detail_receive_code_img -> {
                // 取货码图标点击不做处理
            }
            R.id.order_detail_map_tv -> {
                // Opens the map screen with mode 2; no order or store data is passed from here.
                MapActivity.startActivity(this, 2)
            }
            R.id.order_detail_call_phone_container, R.id.order_detail_call_phone_tv -> {
                // The trim drops leading and trailing characters at or below a space; an empty
                // result means no dial happens.
                val phone = findViewById<TextView>(R.id.order_detail_call_phone_tv).text.toString().trim { it <= ' ' }
                if (!TextUtils.isEmpty(phone)) {
                    Util.callPhone(this, phone)
                }
            }
            R.id.order_detail_cancel -> {
                showCancelOrderDialog()
            }
            R.id.order_detail_goto_payment -> {
                // Payment is started with mOrderId, which after a reply is the server's order_id.
                PaymentActivity.startActivity(this, mOrderId.toString())
            }
            R.id.order_detail_conform -> {
                // Sends the confirm-receipt request; the result is handled by the
                // ConformReceiveApi handler.
                conformReceive(mOrderId.toString())
            }
            R.id.order_detail_shipping_to_view -> {
                // This needs mOrderDetailData and its data to be loaded. If the button is pressed
                // before the detail response arrives, or it brought no data, the tap does nothing.
                val data = mOrderDetailData?.data ?: return
                // Built the same way as the shipping row text, so a null express field shows as
                // "null".
                val shippingCom = data.express + ": " + data.express_no
                OrderShippingTracesActivity.startActivity(this, mOrderId.toString(), shippingCom)
            }
        }
    }

    /**
     * 取消订单对话框
     */
    private fun showCancelOrderDialog() {
        // A new builder and dialog are made on every tap, and mDialog always points to the latest
        // one.
        builder = AlertDialog.Builder(this)
        builder?.setTitle("您是否要取消订单？")
        builder?.setPositiveButton("是", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // The cancel request is sent first, then the dialog is closed.
                cancelOrder(mOrderId.toString())
                dismissDialog()
            }
        })
        builder?.setNegativeButton("否", object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                dismissDialog()
            }
        })
        builder?.setCancelable(true)
        mDialog = builder?.create()
        mDialog?.show()
    }

    private fun dismissDialog() {
        // Guards a tap before any dialog has been created.
        if (mDialog == null) {
            return
        }
        mDialog?.dismiss()
    }

    override fun onBackPressed() {
        // super.onBackPressed finishes the activity first; onBackClick may then start MainActivity
        // and call finish again.
        super.onBackPressed()
        onBackClick()
    }

    private fun onBackClick() {
        // Entry code 2 always goes to MainActivity; from the back icon this path does not finish
        // the activity.
        if (mFrom == 2) {
            MainActivity.startActivity(this)
            return
        }
        // For other codes JumpUtil decides whether MainActivity is opened first, and the activity
        // is finished either way.
        if (JumpUtil.returnMainScreen(this, mFrom)) {
            MainActivity.startActivity(this)
        }
        finish()
    }

    private fun cancelOrder(orderId: String) {
        // Unlike the other requests, cancelling does not show the progress view.
        val api: OrderCancelApi = OrderCancelApi()
        api.ownerId = this.hashCode()
        api.orderId = orderId
        ApiManager.getInstance().doApi(api)
    }

    /**
     * 取消订单，在此刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(api: OrderCancelApi?) {
        if (api == null || api.ownerId != this.hashCode()) {
            return
        }
        // A failed status is only logged; no message is shown.
        if (!api.isStatusOK) {
            LogUtil.e("%s", "api has no data")
            return
        }
        val bean = api.getData() as BaseBean
        if (!TextUtils.isEmpty(bean.msg)) {
            ToastHelper.showToast(bean.msg)
        }
        if (bean.code == 200) {
            // Refreshes with the id carried by the reply, so the status changes to the cancelled
            // view.
            getOrderDetail(api.orderId)
        }
    }

    companion object {
        /**
         * Without a "from" extra the opened screen keeps mFrom at -1.
         */
        fun startActivity(context: Context, orderId: Int) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, orderId: Int, from: Int) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            intent.putExtra("orderId", orderId)
            intent.putExtra("from", from)
            if (from == 1) {
                // Entry code 1 adds NEW_TASK and CLEAR_TOP, which also lets callers without an
                // activity context start this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }
}
