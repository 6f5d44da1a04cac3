/*
 * Builds one month's block of pick-up history. The header holds the month, and setPickData adds a
 * PickDetailItem2 for every goods in every pick order of that month into a container, with a gray
 * divider line after each. The context is kept so those child rows and dividers can be inflated.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.PickDetailBean;

public class PickDetailItemView extends LinearLayout {

    private TextView mPickDate;
    private TextView mPickNum;
    private TextView mPickTime;
    private LinearLayout mContainer;
    private Context mContext;

    public PickDetailItemView(Context context) {
        this(context, null);
    }

    public PickDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, then added as this layout's only child; the container found
        // here receives the generated rows.
        View view = LayoutInflater.from(context).inflate(R.layout.pick_detal_item_view, null);
        mPickDate = (TextView) view.findViewById(R.id.pick_detail_date);
        mPickNum = (TextView) view.findViewById(R.id.pick_detail_num);
        mPickTime = (TextView) view.findViewById(R.id.pick_detail_time);
        mContainer = (LinearLayout) view.findViewById(R.id.pick_detail_item_container);
        addView(view);
    }

    /**
     * Rows are appended and never removed, so calling this twice on one view doubles the list.
     * Example: two pick orders with 2 and 1 goods give 3 rows and 3 dividers, so 6 children.
     */
    public void setPickData(PickDetailBean.LogListBean data) {
        if (data == null)
            return;

        mPickDate.setText(data.getMonth());
        // The outer index walks pick orders and the inner index walks the goods within one order.
        for (int i=0;i<data.getMonth_items().size();i++){
            for (int j=0;j<data.getMonth_items().get(i).getPick_list().size();j++){
                PickDetailBean.PickListBean pickListBean = data.getMonth_items().get(i).getPick_list().get(j);
                PickDetailItem2 pickDetailItem2;
                // only the first goods of a pick order shows its number and time
                if (j==0){
                    // The order's create time and pick number go to the first goods only; the ""
                    // passed for the others makes PickDetailItem2 hide its header.
                    pickDetailItem2 = new PickDetailItem2(mContext,data.getMonth_items().get(i).getCreate_time(),data.getMonth_items().get(i).getPick_sn());
                }else {
                    pickDetailItem2 = new PickDetailItem2(mContext,"","");
                }
                pickDetailItem2.setData(pickListBean);
                mContainer.addView(pickDetailItem2);
                mContainer.addView(LayoutInflater.from(mContext).inflate(R.layout.grayline, null));
            }
        }
    }
}
