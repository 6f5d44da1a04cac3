/*
 * Fills my_order_item_view rows for OrderBean entries through CommonAdapter: the order id field
 * gets the bean's title, while the state, receive-code state and money fields are set to empty
 * text.
 */
package com.velretix.project.ui.adapter;

import android.content.Context;

import com.velretix.project.R;
import com.velretix.project.bean.OrderBean;

import java.util.List;

public class OrderHistoryListAdapter extends CommonAdapter<OrderBean> {

    public OrderHistoryListAdapter(Context mContext, List datas) {
        super(mContext, datas, R.layout.my_order_item_view);
    }

    @Override
    public void paddingData(BaseViewHolder holder, OrderBean orderBean, int position) {
        holder.setText(R.id.my_order_id,orderBean.getTitle()).
                setText(R.id.my_order_state,"").
                setText(R.id.my_order_receive_code_state,"").
                setText(R.id.my_order_money,"");
    }
}
