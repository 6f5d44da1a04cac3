/*
 * One product spec row, such as colour or size: a label and a radio group with one button per spec
 * value. setData records the spec name and id in a single shared ProductAttributeBean, builds the
 * buttons and checks the first one. Each selection change, and the end of setData, posts a
 * ProductAttributeSelectedEvent on the default EventBus. The event carries that bean, the row
 * position and the context's hash code, so receivers can tell which screen and which row it came
 * from. Because the first button is checked from code, one setData call normally posts two events
 * with the same values.
 */
package com.velretix.project.ui.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velretix.project.R;
import com.velretix.project.bean.ProductAttributeBean;
import com.velretix.project.bean.ProductDetailBean;
import com.velretix.project.ui.event.Events;
import com.velretix.project.util.Util;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductChoiceItemView extends LinearLayout {

    private final Context mContext;
    private TextView mChoiceTV;
    private RadioGroup mChoiceRG;
    /**
     * One instance is shared by every event this row posts, so a receiver holding an earlier event
     * sees later changes.
     */
    private ProductAttributeBean mProductAttributeBean;
    /**
     * The row index given to setData, copied into every event so receivers know which spec
     * changed.
     */
    private int mPos;

    public ProductChoiceItemView(Context context) {
        super(context);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.product_choice_item_view, this);
        mProductAttributeBean = new ProductAttributeBean();
        initView();
    }

    private void initView() {
        mChoiceTV = (TextView) findViewById(R.id.product_detail_choice_tv);

        mChoiceRG = (RadioGroup) findViewById(R.id.product_detail_choice_rg);
        // Button ids are the spec value ids, so checkedId is stored directly as the value id and
        // its text is found by matching ids.
        mChoiceRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                mProductAttributeBean.setValId(checkedId);
                for (int i=0;i<group.getChildCount();i++){
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.getId()==checkedId){
                        mProductAttributeBean.setValName(rb.getText().toString());
                    }
                }
                Events.ProductAttributeSelectedEvent event = new Events.ProductAttributeSelectedEvent(mProductAttributeBean);
                // The owner id is the context's hash code, which ties the event to the screen that
                // created this row.
                event.setOwnerId(mContext.hashCode());
                event.setPos(mPos);
                EventBus.getDefault().post(event);
            }
        });
    }

    public void setData(int pos,ProductDetailBean.DataBean.GoodsBean.SpecListBean bean){
        if (bean == null)
            return;
        // The position is set before any posting, because checking the first button in
        // setupChoiceGroup already posts an event.
        mPos = pos;
        String specName = bean.getSpec_name();
        if (!TextUtils.isEmpty(specName)){
            mChoiceTV.setText(specName);
            // The spec name is stored only when non-empty, but the spec id is always copied.
            mProductAttributeBean.setSpecName(specName);
        }
        int specId = bean.getSpec_id();
        mProductAttributeBean.setSpecId(specId);
        List<ProductDetailBean.DataBean.GoodsBean.SpecListBean.SpecValsBean> childBean = bean.getSpec_vals();
        setupChoiceGroup(childBean);
        Events.ProductAttributeSelectedEvent event = new Events.ProductAttributeSelectedEvent(mProductAttributeBean);
        event.setOwnerId(mContext.hashCode());
        event.setPos(mPos);
        // This event follows the one posted when the first button is checked. Example: values
        // {5,"Red"} and {7,"Blue"} give two buttons, Red checked, and both events carry val id 5,
        // "Red".
        EventBus.getDefault().post(event);
    }

    /**
     * Buttons are appended to the group, never cleared, so a second call adds a second set.
     */
    private void setupChoiceGroup(List<ProductDetailBean.DataBean.GoodsBean.SpecListBean.SpecValsBean> data){
        if (data==null||data.size()<=0){return;}
        for (int i=0;i<data.size();i++){
            ProductDetailBean.DataBean.GoodsBean.SpecListBean.SpecValsBean bean = data.get(i);
            if (bean == null)
                continue;
            String valName = bean.getVal_name();
            // Null entries and entries with no name get no button, so the button count can be
            // smaller than the list size.
            if (TextUtils.isEmpty(valName)){continue;}
            // Presets the value from the first entry only if that entry survives the checks above;
            // otherwise the listener fills it when the first button is checked.
            if (i==0){
                mProductAttributeBean.setValId(bean.getVal_id());
                mProductAttributeBean.setValName(valName);
            }
            RadioButton rb = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.product_detail_choice_rb,null);
            rb.setText(valName);
            rb.setId(bean.getVal_id());
            mChoiceRG.addView(rb);
        }
        for (int n=0;n<mChoiceRG.getChildCount();n++){
            // Every button gets a 20dp right margin, converted to pixels for this device.
            Util.setLayoutMargin(mChoiceRG.getChildAt(n),0,0, Util.dip2px(mContext,20),0);
        }
        // Checking the first button fires the group's listener, which sets the value and posts an
        // event; an empty group skips this.
        RadioButton rbFirst = (RadioButton) mChoiceRG.getChildAt(0);
        if (rbFirst != null)
            rbFirst.setChecked(true);
    }
}
