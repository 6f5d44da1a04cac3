/*
 * Runs the shopping cart screen: it loads the cart and receiver address from the server, lets the
 * user select items, change quantities or delete them, and submits the selected items for payment
 * confirmation. Every request goes through ApiManager tagged with this activity's hashCode() as
 * owner id, and the matching response returns as an EventBus event on the main thread, where
 * handlers drop any event whose owner id differs. mCartData holds the last loaded cart, and its
 * select-all flag is kept in step with the per-item selected flags in the adapter's list. The
 * price total is always recomputed from the selected items. EventBus registration in onCreate
 * comes before the first request, and onDestroy unregisters.
 */
package com.velretix.project.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.api.CartApi;
import com.velretix.project.api.CartDeleteApi;
import com.velretix.project.api.CartEditApi;
import com.velretix.project.api.PayConfirmApi;
import com.velretix.project.base.api.ApiManager;
import com.velretix.project.bean.CartBean;
import com.velretix.project.bean.PayConfirmBean;
import com.velretix.project.bean.ReceiverInfoBean;
import com.velretix.project.ui.adapter.CartProductListAdapter;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.LogUtil;
import com.velretix.project.util.ToastHelper;
import com.velretix.project.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车页面
 */
public class CartActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private View mBack;
    private View mGotoMap;
    private TextView mSubmit; // 提交
    private TextView mTotalAmountTV; // 总价格
    private ImageView mSelectAllIV; // 全选

    private TextView mReceiverName;
    private TextView mAddressName;
    private TextView mAddressOpenTime;
    private TextView mPhoneNumTV;
    private View mCallPhone;
    private ListView mListView;
    /**
     * Map and phone rows that are shown or hidden together, depending on what kind of address is
     * displayed.
     */
    private View mCallPhoneContainer, mGotoMapContainer;
    private View mAddressContainer;// 收货地址容器

    private CartProductListAdapter mAdapter;
    /**
     * Last delete-confirmation dialog, kept so either dialog button can dismiss it.
     */
    private AlertDialog mDialog;

    /**
     * Null until the first successful load; its DataBean select-all flag is also flipped locally
     * by the select-all icon.
     */
    private CartBean mCartData; // 购物车数据
    /**
     * Receiver id of the shown address; while it is 0, submitting is refused.
     */
    private int mCurrReceiverID;

    /**
     * Starts the screen with no extras, because it loads all of its data itself.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_cart);
        EventBus.getDefault().register(this);
        initViews();
        getCartData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getCartData() {
        CartApi api = new CartApi();
        // The owner id lets each response handler below pick out replies to this instance's own
        // requests by comparing it with hashCode().
        api.setOwnerId(hashCode());
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartApi api) {
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        // The response payload is cast to CartBean, so this request type must deliver that type.
        mCartData = (CartBean) api.getData();
        if (mCartData == null) {
            return;
        }
        // The address is filled in before the list because the two are independent parts of the
        // same response.
        if (mCartData.getData() != null) updateAddressInfo(mCartData.getData().getReceiver_info());
        setAdapter(mCartData);
        // This overwrites any per-item selection with the server's select-all flag, and the
        // select-all icon follows it.
        if (mCartData.getData() != null) updateCartListState(mCartData.getData().isSelectedAll());
        // Counts the items again after they were forced to the server flag. For example, with the
        // flag false and 3 items, the count is 0 of 3, so the flag stays false. An empty list
        // returns early and leaves the icon unchanged.
        updateSelectAllView();
    }

    /**
     * The id string comes from DeleteOrEditCartEvents. A successful reply reloads the whole cart.
     */
    private void deleteCartData(String id) {
        CartDeleteApi api = new CartDeleteApi();
        api.setOwnerId(hashCode());
        api.setId(id);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartDeleteApi api) {
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        ToastHelper.showToast("删除成功");
        // Reloading, rather than removing the row locally, makes the list, the select-all state
        // and the total reflect the server.
        getCartData();
    }

    private void editCartData(String id, int qty) {
        CartEditApi api = new CartEditApi();
        api.setOwnerId(hashCode());
        api.setId(id);
        api.setQty(qty);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CartEditApi api) {
        // A successful edit needs no action here; a failure is only logged.
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.isStatusOK()) {
            LogUtil.e("%s", "api has no data");
        }
    }

    /**
     * Fields that arrive empty keep whatever text they already showed. A null bean shows the
     * prompt and hides the map and phone rows, but leaves mCurrReceiverID unchanged.
     */
    private void updateAddressInfo(ReceiverInfoBean bean) {
        if (bean == null) {
            mReceiverName.setText("点这里选择地址");
            mGotoMapContainer.setVisibility(View.GONE);
            mCallPhoneContainer.setVisibility(View.GONE);
            return;
        }
        // The id is taken before any text checks, so an address with a blank name still makes
        // submit possible.
        mCurrReceiverID = bean.getReceiver_id();
        if (!TextUtils.isEmpty(bean.getReceiver_name())) {
            mReceiverName.setText(bean.getReceiver_name());
        }
        if (!TextUtils.isEmpty(bean.getProvince()) && !TextUtils.isEmpty(bean.getCity())
                && !TextUtils.isEmpty(bean.getAddress())) {
            // The parts are joined with no separator, so province "A", city "B" and address "C"
            // display as "ABC".
            mAddressName.setText(bean.getProvince() + bean.getCity() + bean.getAddress());
        }
        // With buyer_id 0 the second line shows opening hours, and the map and phone rows appear
        // only when opening hours exist. A positive buyer_id puts the phone number in that line
        // and hides both rows. A negative buyer_id changes nothing past the address.
        if (bean.getBuyer_id() == 0) {
            if (!TextUtils.isEmpty(bean.getOpen_time())) {
                mAddressOpenTime.setText("营业时间：" + bean.getOpen_time());
                mGotoMapContainer.setVisibility(View.VISIBLE);
                mCallPhoneContainer.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getPhone())) {
                mPhoneNumTV.setText(bean.getPhone());
            }
        } else if (bean.getBuyer_id() > 0) {
            if (!TextUtils.isEmpty(bean.getPhone())) {
                mAddressOpenTime.setText(bean.getPhone());
                mGotoMapContainer.setVisibility(View.GONE);
                mCallPhoneContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The adapter is created lazily on the first non-empty list. A null or empty list only clears
     * an adapter that already exists.
     */
    private void setAdapter(CartBean bean) {
        if (bean == null || bean.getData() == null) return;
        List<CartBean.DataBean.CartListBean> list = bean.getData().getCart_list();
        if (list != null && list.size() > 0) {
            if (mAdapter == null) {
                mAdapter = new CartProductListAdapter(this);
                mListView.setAdapter(mAdapter);
            }
            mAdapter.setList(list);
        } else {
            if (mAdapter != null) {
                mAdapter.setList(new ArrayList<CartBean.DataBean.CartListBean>());
                // Clearing the list makes the total 0, so the total label is refreshed here.
                updateTotalAmount();
            }
        }
    }

    private void initViews() {
        initTitleBarStatus(findViewById(R.id.common_state_bar));

        mBack = findViewById(R.id.common_back_iv);
        mBack.setOnClickListener(this);
        ((TextView) findViewById(R.id.common_title_tv)).setText("购物车");

        mGotoMapContainer = findViewById(R.id.cart_goto_map_container);
        mGotoMap = findViewById(R.id.cart_map_tv);
        mGotoMap.setOnClickListener(this);

        mAddressContainer = findViewById(R.id.cart_address_container);
        mAddressContainer.setOnClickListener(this);
        mReceiverName = (TextView) findViewById(R.id.cart_receiver_name_tv);
        mAddressName = (TextView) findViewById(R.id.cart_address_name_tv);
        mAddressOpenTime = (TextView) findViewById(R.id.cart_address_open_time_tv);

        mCallPhoneContainer = findViewById(R.id.cart_phone_container);
        mPhoneNumTV = (TextView) findViewById(R.id.cart_phone_num_tv);
        mCallPhone = findViewById(R.id.cart_call_phone_tv);
        mCallPhone.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.cart_product_list);
        mListView.setOnItemClickListener(this);

        mSubmit = (TextView) findViewById(R.id.cart_submit);
        mSubmit.setOnClickListener(this);
        mTotalAmountTV = (TextView) findViewById(R.id.cart_selected_total_amount_tv); // 总价
        mSelectAllIV = (ImageView) findViewById(R.id.cart_select_all_iv); // 全选
        mSelectAllIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBack) {
            finish();
        } else if (v == mSubmit) {
            onSubmitClick();
        } else if (v == mSelectAllIV) {
            onSelectAllRBClick();
        } else if (v == mAddressContainer) {
            ReceiverListActivity.startActivity(this, 1);
        } else if (v == mGotoMap) {
            MapActivity.startActivity(this, 1);
        } else if (v == mCallPhone) {
            // The number is read back from the text that updateAddressInfo put into the view.
            String phone = mPhoneNumTV.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.showToast("电话为空");
                return;
            }
            Util.callPhone(this, phone);
        }
    }

    /**
     * The checks run in order: address, then selection, then expired items. Only when all three
     * pass is the joined id list sent.
     */
    private void onSubmitClick() {
        if (mCurrReceiverID == 0) {
            ToastHelper.showToast("您还没有选择收货地址");
            return;
        } else if(TextUtils.isEmpty(getCartIds())){
            ToastHelper.showToast("请选择商品");
        } else if(hasExpired()){
            ToastHelper.showToast("有过期商品，请删除再确认");
        }else{
            payConfirm(getCartIds(), String.valueOf(mCurrReceiverID));
        }
    }

    /**
     * Only selected expired items block submission; unselected expired items are ignored.
     */
    private boolean hasExpired(){
        if(mAdapter == null) return false;
        List<CartBean.DataBean.CartListBean> list = mAdapter.getList();
        if (list == null || list.size() <= 0) {
            return false;
        }
        for(CartBean.DataBean.CartListBean bean:list){
            if(bean == null) continue;
            if(bean.isSelected() && bean.isIs_expired()){
                return true;
            }
        }
        return false;
    }

    /**
     * Collects the ids of the selected items. For example, selected ids 12 and 40 with one
     * unselected item give "12,40". No selection gives "", which onSubmitClick treats as nothing
     * chosen.
     */
    private String getCartIds() {
        String ids = "";
        if (mAdapter == null) return ids;
        List<CartBean.DataBean.CartListBean> list = mAdapter.getList();
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CartBean.DataBean.CartListBean bean = list.get(i);
                if (bean == null) continue;
                if (bean.isSelected()) {
                    int cart_id = bean.getCart_id();
                    // 以逗号分隔，不留多余的逗号
                    if (!ids.isEmpty()) {
                        ids += ",";
                    }
                    ids += cart_id;
                }
            }
        }
        return ids;
    }

    /**
     * Flips the stored flag instead of recounting the items, then pushes the new value to every
     * item, which also redraws the list and recomputes the total.
     */
    private void onSelectAllRBClick() {

        if (mSelectAllIV == null) return;

        if (mCartData == null || mCartData.getData() == null) return;

        CartBean.DataBean data = mCartData.getData();

        boolean isSelectAll = !data.isSelectedAll();
        data.setSelectedAll(isSelectAll);

        if (data.isSelectedAll()) {
            mSelectAllIV.setImageResource(R.drawable.ic_cart_select);
        } else {
            mSelectAllIV.setImageResource(R.drawable.ic_cart_unselect);
        }
        updateCartListState(data.isSelectedAll());
    }

    /**
     * The flag is true only when every item is selected, so 2 of 3 selected gives false.
     */
    private void updateSelectAllView() {

        if (mSelectAllIV == null) return;
        if (mAdapter == null) return;
        if (mCartData == null || mCartData.getData() == null) return;

        List<CartBean.DataBean.CartListBean> list = mAdapter.getList();
        if (list == null || list.size() <= 0) return;

        int selectAll = 0;
        for (CartBean.DataBean.CartListBean bean : list) {
            if (bean.isSelected()) selectAll++;
        }

        CartBean.DataBean data = mCartData.getData();
        if (selectAll == list.size()) {
            data.setSelectedAll(true);
        } else {
            data.setSelectedAll(false);
        }
        if (data.isSelectedAll()) {
            mSelectAllIV.setImageResource(R.drawable.ic_cart_select);
        } else {
            mSelectAllIV.setImageResource(R.drawable.ic_cart_unselect);
        }
    }

    /**
     * Sets every non-null item to the same state, redraws the rows and recomputes the total.
     */
    private void updateCartListState(boolean isSelectedAll) {
        if (mAdapter == null || mAdapter.getList() == null || mAdapter.getList().size() <= 0)
            return;

        List<CartBean.DataBean.CartListBean> list = mAdapter.getList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CartBean.DataBean.CartListBean bean = list.get(i);
            if (bean == null) continue;
            bean.setSelected(isSelectedAll);
        }
        notifyAdapterUpdate();

        // The total has to be recomputed because the set of selected items has just changed.
        updateTotalAmount();
    }

    private void notifyAdapterUpdate() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter == null) return;
        // Opens the product detail screen with the row's goods id and main picture.
        CartBean.DataBean.CartListBean item = mAdapter.getItem(position);
        if (item == null) return;
        ProductDetailActivity.Companion.startActivity(this, item.getGoods_id(), item.getMain_pic());
    }

    /***
     * 金额发生改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.AmountChangeEvent event) {
        // Only events carrying this activity's hashCode trigger a recalculation.
        if (event == null || event.getOwnerId() != hashCode()) return;
        updateTotalAmount();
    }

    /**
     * Besides updating the label, this also notifies the adapter, so every call redraws the rows.
     */
    private void updateTotalAmount() {
        if(mTotalAmountTV == null) return;

        double totalPrice = getTotalPrice();
        mTotalAmountTV.setText(Util.getPriceString(totalPrice));
        notifyAdapterUpdate();
    }

    /**
     * Adds up qty × price over the selected, non-null items. For example, 2 × 3.5 and 1 × 10, both
     * selected, give 17.0. A missing adapter or an empty list gives 0.0.
     */
    private double getTotalPrice() {
        if (mAdapter == null) return 0.0;
        List<CartBean.DataBean.CartListBean> list = mAdapter.getList();
        if (list != null && list.size() > 0) {
            double totalPrice = 0.0;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                CartBean.DataBean.CartListBean bean = list.get(i);
                if (bean != null && bean.isSelected()) {
                    totalPrice += bean.getQty() * bean.getPrice();
                }
            }
            return totalPrice;
        }
        return 0.0;
    }

    /**
     * 删除 或者 修改数量（数量为 0 时删除）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.DeleteOrEditCartEvents events) {
        // A quantity of 0 asks for confirmation and then deletes. Any other quantity is sent as an
        // edit right away. An empty id string is ignored.
        if (events == null || events.getOwnerId() != hashCode()) return;
        final String ids = events.getIds();
        int qty = events.getQty();
        if (TextUtils.isEmpty(ids)) {
            return;
        }
        if (qty == 0) {
            showSimpleDialog(ids);
        } else {
            editCartData(ids,qty);
        }
    }

    /**
     * Confirming sends the delete and closes the dialog, and cancelling only closes it. Because
     * the dialog is cancelable, the back key also dismisses it without deleting.
     */
    private void showSimpleDialog(final String ids) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除");
        builder.setMessage("是否要删除该商品？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCartData(ids);
                dismissDialog();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
            }
        });
        builder.setCancelable(true);
        mDialog = builder.create();
        mDialog.show();
    }

    private void dismissDialog() {
        if (mDialog == null) return;
        mDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.CartAddressChangedEvent event) {
        // This handler has no owner check, so an address change posted from anywhere updates this
        // screen, including mCurrReceiverID.
        if (event == null) return;
        ReceiverInfoBean bean = event.getBean();
        if (bean == null) return;
        updateAddressInfo(bean);
    }


    /**
     * The receiver id is sent as a string alongside the comma-joined cart ids.
     */
    private void payConfirm(String cartIds, String receiverId) {
        PayConfirmApi api = new PayConfirmApi();
        api.setOwnerId(hashCode());
        api.setCartIds(cartIds);
        api.setReceiverId(receiverId);
        ApiManager.getInstance().doApi(api);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayConfirmApi api) {
        if (api == null || api.getOwnerId() != hashCode()) return;
        if (!api.hasData()) {
            LogUtil.e("%s", "api has no data");
            return;
        }
        PayConfirmBean data = (PayConfirmBean) api.getData();
        // Any server message is shown as a toast, and then the whole response bean is passed on to
        // the settlement screen.
        if (data == null || data.getData() == null) return;
        if (!TextUtils.isEmpty(data.getMsg())) {
            ToastHelper.showToast(data.getMsg());
        }
        SettleAccountsActivity.Companion.startActivity(this,data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshCartList list) {
        if(list == null) return;
        getCartData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Events.RefreshCartSelectAllEvent event) {
        if(event == null) return;
        updateSelectAllView();
    }
}
