/*
 * Shows one order as a list row. setData fills in the order number, status, item count, total
 * price and pick-up code state, then rebuilds a strip of product thumbnails from the order's
 * items. createProductPic clears the container and adds one OrderInnerView, built by buildImage,
 * for each item that has a non-empty image URL.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.OrderPageBean;
import com.velretix.project.util.Util;

import java.util.List;

public class MyOrderItem extends LinearLayout implements ViewBinder {

    private final Context mContext;

    private TextView mOrderId;
    private TextView mOrderProductCount;
    private TextView mOrderReceicedCode;
    private TextView mOrderState;
    private TextView mMoneyTV;
    private LinearLayout mOrderProductContainer;

    public MyOrderItem(Context context) {
        super(context);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.my_order_item_view, this);

        initView();
    }

    private void initView() {
        mOrderId = (TextView) findViewById(R.id.my_order_id);
        mOrderProductCount = (TextView) findViewById(R.id.my_order_product_count);
        mOrderReceicedCode = (TextView) findViewById(R.id.my_order_receive_code_state);
        mOrderState = (TextView) findViewById(R.id.my_order_state);
        mMoneyTV = (TextView) findViewById(R.id.my_order_money);
        mOrderProductContainer = (LinearLayout) findViewById(R.id.my_order_product_container);
    }

    @Override
    public void onReleaseResource() {

    }

    /**
     * A null order returns before any view is touched. The item count reads as 共N件, so an order of
     * 3 items shows 共3件.
     */
    public void setData(OrderPageBean.DataBean.OrderListBean data) {
        if (data == null) {
            return;
        }

        // order_id
        mOrderId.setText("订单号：" + data.getSn());

        // 订单状态
        mOrderState.setText(data.getStatus());

        // 商品数量
        mOrderProductCount.setText("共" + data.getTotal_qty() + "件");

        // 总金额
        mMoneyTV.setText(Util.getPriceReal(data.getTotal_price()));

        // 券码状态
        String codeState = data.getPick_status_code();
        if (!TextUtils.isEmpty(codeState)) {
            // Maps the codes "unuse" and "used" to their labels; any other non-empty value leaves
            // the previous label in place.
            if (codeState.equals("unuse")) {
                mOrderReceicedCode.setText("未使用");
            } else if (codeState.equals("used")) {
                mOrderReceicedCode.setText("已使用");
            }
        } else {
            // An empty or null code clears the label so that a reused row does not show an old
            // state.
            mOrderReceicedCode.setText("");
        }

        createProductPic(data.getOrder_items());
    }

    private void createProductPic(List<OrderPageBean.DataBean.OrderListBean.OrderItemsBean> data) {
        // A null list returns before the container is cleared, so thumbnails from earlier data
        // stay.
        if (data == null) {
            return;
        }
        // Clearing first stops thumbnails from piling up when setData runs again on the same row.
        mOrderProductContainer.removeAllViews();

        int size = data.size();

        for (int i = 0; i < size; i++) {
            OrderPageBean.DataBean.OrderListBean.OrderItemsBean item = data.get(i);
            // Null items are skipped, so an order of 4 items where one has no URL shows 3
            // thumbnails.
            if (item != null) {
                String url = item.getGoods_img();
                OrderInnerView imageView = buildImage(url);
                // 没有图片地址的商品不添加
                if (imageView != null) {
                    mOrderProductContainer.addView(imageView);
                }
            }
        }
    }

    private OrderInnerView buildImage(String url) {
        // Returns null for a null or empty URL, which tells createProductPic to skip that item.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        OrderInnerView imageView = new OrderInnerView(mContext);
        imageView.setData(url);
        return imageView;
    }

}
